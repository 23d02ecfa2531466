/*
 * Each emitted warning text replaces the value held in the view model's warning text live data.
 */
package com.caltenia.ixvizo.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FetchWarningMovingBarTextCollector(private val viewModel: MapViewModel) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel._warningTextLiveData.value = value
    }
}
