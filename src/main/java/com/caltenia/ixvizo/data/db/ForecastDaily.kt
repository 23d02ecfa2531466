/*
 * Holds one forecast row per station and instant, with the same measures as the six-hourly row
 * plus average total cloud cover; every measure is nullable, so gaps stay null.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class ForecastDaily(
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
) {
    /**
     * Only datetime gets a ColumnAdapter, storing the Instant as a String; the other fields are
     * already plain String and Double types.
     */
    class Adapter(
        val datetimeAdapter: ColumnAdapter<Instant, String>
    )
}
