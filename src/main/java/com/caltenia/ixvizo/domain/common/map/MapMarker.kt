/*
 * Carries one station marker's position, optional zoom and display readings as ready-made strings.
 * visible, stationId and coupledVirtualStationId are var, and since the class is a data class,
 * changing one also changes equals and hashCode.
 */
package com.caltenia.ixvizo.domain.common.map

data class MapMarker(
    val tag: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val mapZoom: Int?,
    var visible: Boolean = false,
    var stationId: String,
    val temperature: String,
    val humidity: String,
    val windSpeed: String,
    val windGust: String,
    val pressure: String,
    val pressureSeaLevel: String,
    val precipitation: String,
    val solarRadiation: String,
    val seaLevel: String,
    val seaTemperature: String,
    var coupledVirtualStationId: String?,
    val isForecastStation: Boolean,
    val daySelected: Int,
    val isTideStation: Boolean,
    val showWarning: Boolean = false,
)
