/*
 * Forwards each emitted current-weather marker list, unchanged and unfiltered, to the view model's
 * map marker handler.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.map.MapMarker
import kotlinx.coroutines.flow.FlowCollector

class FetchCurrentWeatherMarkersCollector(private val viewModel: MapViewModel) :
    FlowCollector<MutableList<MapMarker>> {
    override suspend fun emit(value: MutableList<MapMarker>) {
        viewModel.handleMapMarkers(value)
    }
}
