/*
 * Holds one six-hour forecast period decoded by kotlinx.serialization; every field is nullable and
 * defaults to null, so missing keys decode without error.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Only datetime gets a custom serializer, parsing an ISO-8601 string into an Instant; the other
 * figures stay raw doubles.
 */
@Serializable
data class Forecast6HourlyData(
    @Serializable(with = InstantIso8601Serializer::class)
    val datetime: Instant? = null,
    val weatherStatus: String? = null,
    val minTemperature: Double? = null,
    val maxTemperature: Double? = null,
    val minApparentTemperature: Double? = null,
    val maxApparentTemperature: Double? = null,
    val avgWindSpeed: Double? = null,
    val maxWindGust: Double? = null,
    val prevailingWindDirection: Double? = null,
    val maxRelativeHumidity: Double? = null,
    val avgPressure: Double? = null,
    val sumPrecipitation: Double? = null
)
