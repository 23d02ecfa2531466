/*
 * Models one hourly marine forecast row, keyed by region and instant, and holds the adapter that
 * stores that instant as text.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Directions carry only an average, while heights, periods and wind speed carry average, minimum
 * and maximum; any of these can be null.
 */
data class ForecastMarineHourly (
  val regionId: String,
  val datetime: kotlinx.datetime.Instant,
  val avgCombinedSigHeight: Double?,
  val minCombinedSigHeight: Double?,
  val maxCombinedSigHeight: Double?,
  val avgCombinedDir: Double?,
  val avgSwellPeriod: Double?,
  val minSwellPeriod: Double?,
  val maxSwellPeriod: Double?,
  val avgWindWavePeriod: Double?,
  val minWindWavePeriod: Double?,
  val maxWindWavePeriod: Double?,
  val avgSwellSigHeight: Double?,
  val minSwellSigHeight: Double?,
  val maxSwellSigHeight: Double?,
  val avgSwellDir: Double?,
  val avgWindWaveSigHeight: Double?,
  val minWindWaveSigHeight: Double?,
  val maxWindWaveSigHeight: Double?,
  val avgWindWaveDir: Double?,
  val avgWindSpeed: Double?,
  val minWindSpeed: Double?,
  val maxWindSpeed: Double?,
  val avgWindDir: Double?
) {
  /**
   * datetimeAdapter converts datetime to a String column value and back to an Instant.
   */
  class Adapter(
    val datetimeAdapter: ColumnAdapter<kotlinx.datetime.Instant, String>
  )
}
