/*
 * Forces each emitted station marker visible, mutating the object in place, then publishes it as
 * the view model's temporary marker.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.map.MapMarker
import kotlinx.coroutines.flow.FlowCollector

class UpdateTemporaryStationCollector(private val viewModel: MapViewModel) :
    FlowCollector<MapMarker> {
    override suspend fun emit(value: MapMarker) {
        value.isVisible = true
        viewModel._temporaryMapMarkerLiveData.value = value
    }
}
