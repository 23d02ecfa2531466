/*
 * Serializable model in which decoding requires createdAt, while a missing id, basedOn or
 * forecasts field becomes null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Forecast6HourlyMeteogramForStationResponse(
    val createdAt: String,
    val id: String? = null,
    val basedOn: String? = null,
    val forecasts: List<Forecast6HourlyData>? = null
)
