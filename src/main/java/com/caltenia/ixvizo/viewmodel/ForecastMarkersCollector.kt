/*
 * Passes each emitted marker list straight to the view model's handleMapMarkers, the same handler
 * the other marker collectors use.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.map.MapMarker

import kotlinx.coroutines.flow.FlowCollector

internal class ForecastMarkersCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<List<MapMarker>> {
    override suspend fun emit(markers: List<MapMarker>) {
        viewModel.handleMapMarkers(markers)
    }
}
