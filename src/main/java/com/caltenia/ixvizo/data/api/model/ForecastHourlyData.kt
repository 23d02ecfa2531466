/*
 * Describes one hour of a weather forecast as a serializable data class whose values are all
 * optional.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization decodes payloads that omit any key
 * instead of throwing.
 */
@Serializable
data class ForecastHourlyData(
    val datetime: Instant? = null,
    val weatherStatus: String? = null,
    val temperature: Double? = null,
    val apparentTemperature: Double? = null,
    val windSpeed: Double? = null,
    val windDirection: Double? = null,
    val relativeHumidity: Double? = null,
    val pressure: Double? = null,
    val precipitation: Double? = null,
    val windGust: Double? = null,
    val totalCloudCover: Double? = null,
)
