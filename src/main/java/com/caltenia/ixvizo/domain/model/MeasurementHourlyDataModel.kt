/*
 * One timestamped hourly reading in which each weather value is nullable, so any of them may be
 * missing on its own.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Instant

data class MeasurementHourlyDataModel(
    val id: String,
    val datetime: Instant,
    val temperature: Double?,
    val windSpeed: Double?,
    val windDirection: Double?,
    val relativeHumidity: Double?,
    val pressure: Double?,
    val precipitation: Double?,
)
