/*
 * Marks each emitted marker visible in place, then stores that same object as the view model's
 * temporary marker.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.map.MapMarker

import kotlinx.coroutines.flow.FlowCollector

internal class TemporaryStationCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<MapMarker> {
    override suspend fun emit(value: MapMarker) {
        value.visible = true
        viewModel.temporaryMapMarker = value
    }
}
