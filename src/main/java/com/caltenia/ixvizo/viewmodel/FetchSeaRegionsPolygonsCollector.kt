package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.MapPolygon
import kotlinx.coroutines.flow.FlowCollector

class FetchSeaRegionsPolygonsCollector(private val viewModel: MapViewModel) :
    FlowCollector<MutableList<MapPolygon>> {
    override suspend fun emit(value: MutableList<MapPolygon>) {
        // first request will show full sea polygons list
        // but other requests will add pieces of data
        // so we should append it to current data
        if (!viewModel.firstSeaPolygonsRequestCompleted) {
            viewModel._mapPolygonsLiveData.value = value
            // This flag is shared with the sea-warnings collector, so whichever emits first
            // replaces the list and later emissions append.
            viewModel.firstSeaPolygonsRequestCompleted = true
        } else {
            // Null is treated as empty, so the append still works.
            val currentList = viewModel._mapPolygonsLiveData.value ?: emptyList()

            val updatedList = currentList + value
            viewModel._mapPolygonsLiveData.value = updatedList
        }
    }
}
