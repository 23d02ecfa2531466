package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.MapPolygon
import kotlinx.coroutines.flow.FlowCollector

class FetchSeaWarningsPolygonsCollector(private val viewModel: MapViewModel) :
    FlowCollector<MutableList<MapPolygon>> {
    override suspend fun emit(value: MutableList<MapPolygon>) {
        // first request will show full sea_warnings polygons list
        // but other requests will add pieces of data
        // so we should append it to current data
        if (!viewModel.firstSeaPolygonsRequestCompleted) {
            viewModel._mapPolygonsLiveData.value = value
            // This uses the same flag as sea regions, so after either collector's first emission,
            // both only append.
            viewModel.firstSeaPolygonsRequestCompleted = true
        } else {
            val currentList = viewModel._mapPolygonsLiveData.value ?: emptyList()

            // Plus builds a new list, so observers receive a fresh value rather than a mutated
            // one.
            val updatedList = currentList + value
            viewModel._mapPolygonsLiveData.value = updatedList
        }
    }
}
