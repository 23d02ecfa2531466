package com.caltenia.ixvizo.domain.common

/**
 * Generic header data for station details screens.
 */
data class StationDetailsHeaderData(
    val date: String,
    val stationName: String,
    val weatherStatus: String?,
    val maxTemperature: String,
    val minTemperature: String,
    val feelsLikeTemperature: String?
)
