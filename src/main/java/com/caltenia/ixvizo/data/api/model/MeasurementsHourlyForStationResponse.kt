/*
 * Serializable hourly-measurement response where only createdAt must be present, and any other
 * missing field decodes as null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MeasurementsHourlyForStationResponse(
    val createdAt: String,
    val id: String? = null,
    val basedOn: String? = null,
    val measurements: List<MeasurementHourlyData>? = null,
)
