/*
 * Carries a single forecast reading for one station at one Instant as an immutable value, with
 * every measured field optional.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Instant

/**
 * As a data class, equality and copy span all twelve properties, so two readings differing only in
 * a null field are unequal.
 */
data class ForecastHourlyModel(
    val stationId: String,
    val datetime: Instant,
    val weatherStatus: String?,
    val temperature: Double?,
    val apparentTemperature: Double?,
    val windSpeed: Double?,
    val windDirection: Double?,
    val relativeHumidity: Double?,
    val pressure: Double?,
    val precipitation: Double?,
    val windGust: Double?,
    val totalCloudCover: Double?,
)
