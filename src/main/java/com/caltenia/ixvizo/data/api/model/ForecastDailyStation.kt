/*
 * One station's daily forecasts with its id; both are null when absent from the input.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ForecastDailyStation(
    val id: String? = null,
    val forecasts: List<ForecastDailyData>? = null
)
