/*
 * Provides legend items for a map layer named by a string, by suspending update or non-suspending
 * cached getter.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.MapLegendItemModel

interface MapLegendRepository {
    suspend fun getUpdatedMapLegend(layer: String): List<MapLegendItemModel>
    fun getCachedMapLegend(layer: String): List<MapLegendItemModel>
}
