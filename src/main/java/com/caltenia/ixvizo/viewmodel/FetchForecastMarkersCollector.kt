/*
 * Passes every emitted forecast marker list straight to the view model's marker handler, with no
 * filtering or logging.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.map.MapMarker
import kotlinx.coroutines.flow.FlowCollector

class FetchForecastMarkersCollector(private val viewModel: MapViewModel) :
    FlowCollector<MutableList<MapMarker>> {
    override suspend fun emit(value: MutableList<MapMarker>) {
        viewModel.handleMapMarkers(value)
    }
}
