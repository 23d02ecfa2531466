/*
 * Replaces the view model's polygons with every emitted list, unlike the sea collectors, which
 * append after their first response.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.MapPolygon

import kotlinx.coroutines.flow.FlowCollector

internal class WarningsPolygonsCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<List<MapPolygon>> {
    override suspend fun emit(polygons: List<MapPolygon>) {
        viewModel.mapPolygons = polygons
    }
}
