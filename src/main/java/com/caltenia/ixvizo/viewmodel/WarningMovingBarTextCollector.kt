/*
 * Maps each emitted text, null included, through mapToWarningBarState and stores the result as the
 * view model's warningBarState.
 */
package com.caltenia.ixvizo.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class WarningMovingBarTextCollector(private val viewModel: MapScreenViewModel) :
    FlowCollector<String?> {
    override suspend fun emit(text: String?) {
        viewModel.warningBarState = viewModel.mapToWarningBarState(text)
    }
}
