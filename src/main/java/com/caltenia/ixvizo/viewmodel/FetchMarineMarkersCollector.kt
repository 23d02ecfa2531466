/*
 * Logs the size and contents of each emitted marine marker list, then hands that same list to the
 * view model's marker handler.
 */
package com.caltenia.ixvizo.viewmodel

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.map.MapMarker
import kotlinx.coroutines.flow.FlowCollector

class FetchMarineMarkersCollector(private val viewModel: MapViewModel) :
    FlowCollector<MutableList<MapMarker>> {
    override suspend fun emit(value: MutableList<MapMarker>) {
        Logger.i {
            "Marine markers: ${value.size} data: $value"
        }
        viewModel.handleMapMarkers(value)
    }
}
