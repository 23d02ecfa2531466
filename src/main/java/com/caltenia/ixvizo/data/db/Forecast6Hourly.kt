/*
 * Holds one forecast row keyed by station and instant; every weather figure is nullable, so a
 * missing reading stays null rather than turning into zero.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class Forecast6Hourly(
    val stationId: String,
    val datetime: Instant,
    val weatherStatus: String?,
    val minTemperature: Double?,
    val maxTemperature: Double?,
    val minApparentTemperature: Double?,
    val maxApparentTemperature: Double?,
    val avgWindSpeed: Double?,
    val maxWindGust: Double?,
    val prevailingWindDirection: Double?,
    val maxRelativeHumidity: Double?,
    val avgPressure: Double?,
    val sumPrecipitation: Double?
) {
    /**
     * Carries the ColumnAdapter that turns the Instant datetime into its stored String form and
     * back.
     */
    class Adapter(
        val datetimeAdapter: ColumnAdapter<Instant, String>
    )
}
