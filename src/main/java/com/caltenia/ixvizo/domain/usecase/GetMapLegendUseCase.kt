/*
 * Emits the legend items for one layer exactly once, taken either from the repository's cache or,
 * when forceReload is true, from its updated source. The two sources are never combined in one
 * emission.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.model.MapLegendItemModel
import com.caltenia.ixvizo.domain.repository.MapLegendRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetMapLegendUseCase(private val mapLegendRepository: MapLegendRepository) {
    fun execute(layer: String, forceReload: Boolean = false): Flow<List<MapLegendItemModel>> =
        flow {
            if (!forceReload) {
                val cachedData =
                    mapLegendRepository.getCachedMapLegend(layer)
                emit(cachedData)
            } else {
                val updatedData =
                    mapLegendRepository.getUpdatedMapLegend(layer)
                emit(updatedData)
            }
        }
}
