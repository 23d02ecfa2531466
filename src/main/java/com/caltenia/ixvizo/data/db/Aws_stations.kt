/*
 * Row type for a station record in which every column may be null.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

data class Aws_stations(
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
) {
  /**
   * Converts the Int zoom level to and from the Long column type SQLite uses for integers.
   */
  class Adapter(
    val mapZoomAdapter: ColumnAdapter<Int, Long>,
  )
}
