/*
 * For each emitted layer list, parametrised layers set up the playback player's steps, bounds,
 * step length, start date and selection; then the whole list is published and a legend fetch
 * starts for it.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.LayerAndSourceParameters
import com.caltenia.ixvizo.domain.common.map.MapConfig
import kotlinx.coroutines.flow.FlowCollector

class UpdateLayersCollector(private val viewModel: MapViewModel) :
    FlowCollector<MutableList<LayerAndSourceParameters>> {
    override suspend fun emit(value: MutableList<LayerAndSourceParameters>) {
        // Every parametrised layer overwrites the same player fields, so if several are
        // parametrised the last one in the list wins.
        value.forEach { layerAndSourceParameters ->
            if (layerAndSourceParameters.isParametrised) {
                viewModel._playerStepsList.value = layerAndSourceParameters.parametersList
                // A null min or max index leaves the previous player bound in place.
                layerAndSourceParameters.minParamListIndex?.let {
                    viewModel._minPlayerValue.value = it
                }
                layerAndSourceParameters.maxParamListIndex?.let {
                    viewModel._maxPlayerValue.value = it
                }

                // Without a time step the player defaults to 60 minutes per step.
                viewModel._timeStepInMinutes.value =
                    layerAndSourceParameters.timeStepInMinutes ?: 60L
                viewModel._startPlayerDate.value = layerAndSourceParameters.defaultTimestamp
                viewModel._selectedPlayerValue.value = layerAndSourceParameters.currentParamIndex
                viewModel._currentDynamicLayer.value = layerAndSourceParameters
            }
        }

        viewModel._mapLayersLiveData.value = value

        // Both the legend layer and its unit are derived by MapConfig from this same layer list.
        viewModel.fetchMapLegend(
            MapConfig.getLegendLayer(value),
            MapConfig.getLegendUnit(value),
        )
    }
}
