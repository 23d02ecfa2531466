package com.caltenia.ixvizo.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Play clicks and layer loads both route the index, null included, through
 * handleNextDynamicLayerParameter.
 */
internal class PlayClickedCollector(private val viewModel: MapScreenViewModel) : FlowCollector<Int?> {
    override suspend fun emit(newIndex: Int?) {
        viewModel.handleNextDynamicLayerParameter(newIndex)
    }
}
