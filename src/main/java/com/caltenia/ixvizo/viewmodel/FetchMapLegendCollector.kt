/*
 * Publishes each emitted legend item list to the view model's legend live data, paired with the
 * unit fixed at construction.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.model.MapLegendItemModel
import kotlinx.coroutines.flow.FlowCollector

class FetchMapLegendCollector(
    private val viewModel: MapViewModel,
    private val unit: String?,
) : FlowCollector<MutableList<MapLegendItemModel>> {
    override suspend fun emit(value: MutableList<MapLegendItemModel>) {
        // The unit may be null and is sent as given.
        viewModel._mapLegendLiveData.value = Pair(value, unit)
    }
}
