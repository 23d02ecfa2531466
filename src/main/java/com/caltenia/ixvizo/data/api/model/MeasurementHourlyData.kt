/*
 * Holds one hourly weather measurement for kotlinx.serialization; every field is nullable and
 * defaults to null, so keys missing from the input decode as null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * The datetime field uses the serializer that kotlinx-datetime provides for Instant.
 */
@Serializable
data class MeasurementHourlyData(
    val datetime: Instant? = null,
    val temperature: Double? = null,
    val windSpeed: Double? = null,
    val windDirection: Double? = null,
    val relativeHumidity: Double? = null,
    val pressure: Double? = null,
    val precipitation: Double? = null
)
{
    companion object {
        private const val serialVersionUID = 123L
    }
}
