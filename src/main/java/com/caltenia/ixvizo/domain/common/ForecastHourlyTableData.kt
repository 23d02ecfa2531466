/*
 * Holds one forecast hour as display-ready strings, one per table column, with rounding and units
 * already applied by ForecastHourlyTableDataConverter.
 */
package com.caltenia.ixvizo.domain.common

data class ForecastHourlyTableData(
    val datetime: String,
    val temperature: String,
    val relativeHumidity: String,
    val windDirection: String,
    val windSpeed: String,
    val windGust: String,
    val pressure: String,
    val totalCloudCover: String,
    val precipitation: String
)
