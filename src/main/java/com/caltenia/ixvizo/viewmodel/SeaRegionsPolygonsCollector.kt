package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.MapPolygon

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shares firstSeaPolygonsRequestCompleted with the sea warnings collector, so whichever emits
 * first replaces mapPolygons and the other appends.
 */
internal class SeaRegionsPolygonsCollector(private val viewModel: MapScreenViewModel) :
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
