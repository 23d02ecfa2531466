/*
 * Describes a station with its two names, coordinates, optional map zoom, optional coupled station
 * id and forecast flag.
 */
package com.caltenia.ixvizo.domain.model

data class StationModel(
    val id: String,
    val name: String,
    val localName: String,
    val latitude: Double,
    val longitude: Double,
    val mapZoom: Int?,
    val coupledVirtualStationId: String?,
    val isForecastStation: Boolean,
)
