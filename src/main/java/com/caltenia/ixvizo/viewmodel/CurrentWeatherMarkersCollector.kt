/*
 * Hands every emitted marker list, empty lists included, unchanged to the view model's
 * handleMapMarkers, keeping no state of its own.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.map.MapMarker

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentWeatherMarkersCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<List<MapMarker>> {
    override suspend fun emit(data: List<MapMarker>) {
        viewModel.handleMapMarkers(data)
    }
}
