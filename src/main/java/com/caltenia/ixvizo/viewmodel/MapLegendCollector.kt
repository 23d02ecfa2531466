package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.model.MapLegendItemModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every emitted legend list, empty ones included, to mapLegendItems.
 */
internal class MapLegendCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<List<MapLegendItemModel>> {
    override suspend fun emit(items: List<MapLegendItemModel>) {
        viewModel.mapLegendItems = items
    }
}
