/*
 * Logs the size and contents of each emitted marker list, then hands the list unchanged to the
 * view model's handleMapMarkers.
 */
package com.caltenia.ixvizo.viewmodel

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.map.MapMarker

import kotlinx.coroutines.flow.FlowCollector

internal class MarineMarkersCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<List<MapMarker>> {
    override suspend fun emit(markers: List<MapMarker>) {
        Logger.i("Marine markers: ${markers.size} data: $markers")
        viewModel.handleMapMarkers(markers)
    }
}
