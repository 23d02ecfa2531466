/*
 * Holds one hourly forecast row keyed by station and instant, with every measurement nullable,
 * plus an adapter holder for converting the timestamp.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

data class ForecastHourly(
    val stationId: String,
    val datetime: kotlinx.datetime.Instant,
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
) {
    /**
     * Carries the ColumnAdapter that turns the datetime Instant into a String for storage and back
     * when read.
     */
    class Adapter(
        val datetimeAdapter: ColumnAdapter<kotlinx.datetime.Instant, String>,
    )
}
