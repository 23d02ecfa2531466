/*
 * Each emitted nullable value, null included, goes unchanged to the view model's next dynamic
 * layer parameter handler.
 */
package com.caltenia.ixvizo.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class OnPlayClickedCollector(private val viewModel: MapViewModel) :
    FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        viewModel.handleNextDynamicLayerParameter(value)
    }
}
