/*
 * Pairs a list of forecast dimension values with the one to use by default.
 */
package com.caltenia.ixvizo.domain.common.map

data class DimensionForecastInfo(
    val forecastList: List<Int>,
    val defaultForecast: Int
)
