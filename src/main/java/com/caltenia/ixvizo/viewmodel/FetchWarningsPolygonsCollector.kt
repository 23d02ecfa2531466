/*
 * Replaces the view model's polygon live data with each emitted warning polygon list, discarding
 * any polygons shown before.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.MapPolygon
import kotlinx.coroutines.flow.FlowCollector

class FetchWarningsPolygonsCollector(private val viewModel: MapViewModel) :
    FlowCollector<MutableList<MapPolygon>> {
    override suspend fun emit(value: MutableList<MapPolygon>) {
        viewModel._mapPolygonsLiveData.value = value
    }
}
