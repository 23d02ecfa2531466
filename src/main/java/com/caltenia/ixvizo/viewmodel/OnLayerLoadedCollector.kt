/*
 * Forwards each emitted nullable value, null included, to the view model's next dynamic layer
 * parameter handler.
 */
package com.caltenia.ixvizo.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class OnLayerLoadedCollector(private val viewModel: MapViewModel) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        viewModel.handleNextDynamicLayerParameter(value)
    }
}
