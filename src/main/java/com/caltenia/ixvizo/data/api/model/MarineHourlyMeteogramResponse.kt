/*
 * Hourly marine forecast payload where only createdAt is required; a missing id, basedOn or
 * forecasts decodes as null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MarineHourlyMeteogramResponse(
    val createdAt: String,
    val id: String? = null,
    val basedOn: String? = null,
    val forecasts: List<MarineHourlyData>? = null

)
