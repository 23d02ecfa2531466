/*
 * Holds one forecast card: a display date label, the status, and temperatures rounded to whole
 * numbers.
 */
package com.caltenia.ixvizo.domain.common

data class WeatherCardData(
    val date: String,
    val weatherStatus: String?,
    val minTemperature: Int,
    val maxTemperature: Int,
    val minApparentTemperature: Int,
    val maxApparentTemperature: Int
)
