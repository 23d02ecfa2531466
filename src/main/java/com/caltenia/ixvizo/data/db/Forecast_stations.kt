/*
 * Holds one forecast station row, where every column may be null.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

data class Forecast_stations (
    val id: String?,
    val name: String?,
    val localName: String?,
    val latitude: Double?,
    val longitude: Double?,
    val elevation: Double?,
    val mapZoom: Int?,
    val generateHourlyForecast: Boolean?,
    val generateDailyForecast: Boolean?,
    val coupledVirtualStation: String?,
){
    /**
     * Converts mapZoom between the Kotlin Int and the Long that the database stores for integers.
     */
    class Adapter (
        val mapZoomAdapter: ColumnAdapter<Int, Long>,
    )
}
