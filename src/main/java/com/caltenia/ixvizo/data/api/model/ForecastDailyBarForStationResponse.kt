/*
 * Same shape with ForecastDailyData entries: createdAt must be present, and an absent id, basedOn
 * or forecasts decodes as null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ForecastDailyBarForStationResponse(
    val createdAt: String,
    val id: String? = null,
    val basedOn: String? = null,
    val forecasts: List<ForecastDailyData>? = null
)
