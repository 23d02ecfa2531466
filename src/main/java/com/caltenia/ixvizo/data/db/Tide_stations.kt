/*
 * Holds one tide-station row as an immutable value with every column nullable.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

data class Tide_stations(
  val id: String?,
  val name: String?,
  val localName: String?,
  val latitude: Double?,
  val longitude: Double?,
  val elevation: Double?,
  val mapZoom: Int?,
  val generateHourlyForecast: Boolean?,
  val generateDailyForecast: Boolean?,
  val coupledVirtualStation: String?
) {
  /**
   * Only mapZoom gets an adapter, mapping its Int value to a stored Long.
   */
  public class Adapter(
    public val mapZoomAdapter: ColumnAdapter<Int, Long>
  )
}
