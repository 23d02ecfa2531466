/*
 * Forwards each emitted layer index, null included, to the view model's
 * handleNextDynamicLayerParameter without checking it.
 */
package com.caltenia.ixvizo.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class LayerLoadedCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<Int?> {
    override suspend fun emit(newIndex: Int?) {
        viewModel.handleNextDynamicLayerParameter(newIndex)
    }
}
