/*
 * Daily forecast map payload; only createdAt is required, and absent fields decode as null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ForecastDailyMapResponse(
    val createdAt: String,
    val basedOn: String? = null,
    val forecasts: List<ForecastDailyStation>? = null
)
