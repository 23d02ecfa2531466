/*
 * Applies a new set of map layers to the view model in order: player settings from parametrised
 * layers first, then the layer list, then a legend fetch for the whole list.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.LayerAndSourceParameters
import com.caltenia.ixvizo.domain.common.map.MapConfig

import kotlinx.coroutines.flow.FlowCollector

internal class LayersUpdateCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<List<LayerAndSourceParameters>> {
    override suspend fun emit(layers: List<LayerAndSourceParameters>) {
        layers.forEach { layer ->
            if (layer.isParametrised) {
                viewModel.playerStepsList = layer.parametersList
                // A null min or max index keeps the previous bound instead of clearing it.
                layer.minParamListIndex?.let { viewModel.minPlayerValue = it }
                layer.maxParamListIndex?.let { viewModel.maxPlayerValue = it }
                viewModel.timeStepInMinutes = layer.timeStepInMinutes ?: MapConfig.DEFAULT_TIME_STEP_MINUTES
                viewModel.startPlayerDate = layer.defaultTimestamp
                viewModel.selectedPlayerValue = layer.currentParamIndex
                viewModel.currentDynamicLayer = layer
            }
        }
        viewModel.mapLayers = layers
        viewModel.fetchMapLegend(
            layer = MapConfig.getLegendLayer(layers),
            unit = MapConfig.getLegendUnit(layers)
        )
    }
}
