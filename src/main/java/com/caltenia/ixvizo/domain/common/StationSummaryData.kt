package com.caltenia.ixvizo.domain.common

/**
 * Generic summary data for station details screens.
 */
data class StationSummaryData(
    val stationName: String,
    val temperature: String? = null,
    val temperatureMin: String? = null,
    val temperatureMax: String? = null,
    val humidity: String? = null,
    val solarRadiation: String? = null,
    val precipitation: String? = null,
    val windSpeed: String? = null,
    val windGust: String? = null,
    val windDirectionDegrees: Int? = null,
    val windDirectionCardinal: String? = null,
    val pressureSeaLvl: String? = null,
    val pressureStationLvl: String? = null,
    val visibility: String? = null,
    val totalClouds: String? = null,
    val seaLevel: String? = null,
    val seaTemperature: String? = null
)
