/*
 * Serializable response model where only createdAt is required; id, basedOn and the forecasts list
 * fall back to null when missing from the input.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ForecastHourlyMeteogramForStationResponse(
    val createdAt: String,
    val id: String? = null,
    val basedOn: String? = null,
    val forecasts: List<ForecastHourlyData>? = null
)
