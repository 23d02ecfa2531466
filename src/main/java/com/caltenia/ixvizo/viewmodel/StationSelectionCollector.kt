/*
 * Moves the camera to a selected station with a fixed station zoom and a position whose latitude
 * is shifted by a fixed offset while its longitude is unchanged.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.Point
import com.caltenia.ixvizo.domain.common.map.MapMarker
import com.caltenia.ixvizo.ui.MapDefaults

import kotlinx.coroutines.flow.FlowCollector

internal class StationSelectionCollector(
    private val isForecastStation: Boolean,
    private val viewModel: MapScreenViewModel
) :
    FlowCollector<MapMarker> {

    override suspend fun emit(station: MapMarker) {
        // Only collectors built with isForecastStation true also store the station as the
        // temporary marker.
        if (isForecastStation) {
            viewModel.temporaryMapMarker = station
        }
        viewModel.currentZoom = MapDefaults.stationZoomLevel
        viewModel.currentPosition = Point(
            station.latitude - MapDefaults.stationLatitudeOffset,
            station.longitude
        )
    }

}
