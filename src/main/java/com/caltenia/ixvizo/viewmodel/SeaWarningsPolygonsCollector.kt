package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.MapPolygon

import kotlinx.coroutines.flow.FlowCollector

/**
 * Mirrors the sea regions collector; the shared flag makes regions and warnings accumulate into
 * one mapPolygons list.
 */
internal class SeaWarningsPolygonsCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<List<MapPolygon>> {
    override suspend fun emit(polygons: List<MapPolygon>) {
        // The first sea polygons response replaces the list, later ones are appended
        if (!viewModel.firstSeaPolygonsRequestCompleted) {
            viewModel.mapPolygons = polygons
            viewModel.firstSeaPolygonsRequestCompleted = true
        } else {
            viewModel.mapPolygons += polygons
        }
    }
}
