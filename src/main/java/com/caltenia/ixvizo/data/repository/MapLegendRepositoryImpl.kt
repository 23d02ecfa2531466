/*
 * Provides the map legend items of one layer, from the database cache or from the API. A refresh
 * stores the raw response under the layer and maps it. On any exception it logs the message and
 * returns the cached legend instead, so callers get a list rather than an error.
 */
package com.caltenia.ixvizo.data.repository

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.MapLegendMapper
import com.caltenia.ixvizo.domain.model.MapLegendItemModel
import com.caltenia.ixvizo.domain.repository.MapLegendRepository

class MapLegendRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val mapLegendMapper: MapLegendMapper
) : MapLegendRepository {

    override fun getCachedMapLegend(layer: String): List<MapLegendItemModel> {
        // The database already returns domain models, so no mapper is needed here.
        return database.getMapLegendForLayer(layer)
    }

    override suspend fun getUpdatedMapLegend(layer: String): List<MapLegendItemModel> {
        return try {
            val result = api.getMapLegend(layer)
            database.clearAndInsertMapLegend(layer, result)
            mapLegendMapper.toMapLegendDomainModel(result)
        } catch (e: Exception) {
            Logger.e("getUpdatedMapLegend error: ${e.message}")
            getCachedMapLegend(layer)
        }
    }

}
