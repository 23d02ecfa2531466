/*
 * Holds one row of the weather_threshold_values table, with nullable REAL thresholds and a
 * created_at Instant stored as TEXT through its Adapter.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

public data class Weather_threshold_values(
  public val lowTemperature: Double?,
  public val highTemperature: Double?,
  public val wind: Double?,
  public val windGust: Double?,
  public val precipitation: Double?,
  public val created_at: Instant,
) {
  public class Adapter(
    public val created_atAdapter: ColumnAdapter<Instant, String>,
  )
}
