/*
 * Carries one station's aggregated forecast values (minimums, maximums, averages and a
 * precipitation sum) tied to a station id and an Instant, as an immutable value.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Instant

/**
 * Only stationId and datetime must be present; any of the other twelve values may be null, and
 * equals, hashCode and copy cover all fourteen properties.
 */
data class ForecastDailyModel(
    val stationId: String,
    val datetime: Instant,
    val minTemperature: Double?,
    val maxTemperature: Double?,
    val minApparentTemperature: Double?,
    val maxApparentTemperature: Double?,
    val maxRelativeHumidity: Double?,
    val avgWindSpeed: Double?,
    val maxWindGust: Double?,
    val prevailingWindDirection: Double?,
    val weatherStatus: String?,
    val sumPrecipitation: Double?,
    val avgTotalCloudCover: Double?,
    val avgPressure: Double?
)
