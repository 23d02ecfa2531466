/*
 * Logs the markers, flags data as loaded and publishes the list, then refreshes marker visibility
 * only when a zoom level is already known.
 */
package com.caltenia.ixvizo.viewmodel

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.map.MapMarker

class HandleMapMarkersAction(
    private val mapMarkers: MutableList<MapMarker>,
    private val viewModel: MapViewModel,
) {
    suspend operator fun invoke(): Unit? {
        Logger.i {
            "handleMapMarkers markers: ${mapMarkers.size} data: $mapMarkers"
        }
        viewModel._isDataLoaded.value = true
        viewModel._mapMarkersLiveData.value = mapMarkers

        // While the zoom live data is still null, this returns null and skips the visibility
        // update.
        return viewModel._currentZoom.value?.let { currentZoom ->
            viewModel.updateMarkerVisibility(currentZoom)
        }
    }
}
