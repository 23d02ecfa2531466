/*
 * Holds one day of forecast figures decoded from serialized data, covering temperature ranges,
 * humidity, wind, weather status, precipitation, cloud cover and pressure.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes as null instead of failing, and
 * datetime is read as an ISO 8601 instant.
 */
@Serializable
data class ForecastDailyData(
    @Serializable(with = InstantIso8601Serializer::class)
    val datetime: Instant? = null,
    val minTemperature: Double? = null,
    val maxTemperature: Double? = null,
    val minApparentTemperature: Double? = null,
    val maxApparentTemperature: Double? = null,
    val maxRelativeHumidity: Double? = null,
    val avgWindSpeed: Double? = null,
    val maxWindGust: Double? = null,
    val prevailingWindDirection: Double? = null,
    val weatherStatus: String? = null,
    val sumPrecipitation: Double? = null,
    val avgTotalCloudCover: Double? = null,
    val avgPressure: Double? = null,
)
