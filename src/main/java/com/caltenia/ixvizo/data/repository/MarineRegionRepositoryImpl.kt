/*
 * Provides marine regions from the database cache or from the API, mapping both through one
 * mapper. A refresh stores the raw response before mapping it, and API errors reach the caller.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.MarineRegionMapper
import com.caltenia.ixvizo.domain.model.MarineRegionsModel
import com.caltenia.ixvizo.domain.repository.MarineRegionRepository

class MarineRegionRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val marineRegionMapper: MarineRegionMapper
) : MarineRegionRepository {

    override fun getCachedMarineRegions(): MarineRegionsModel {
        // A null result from the mapper becomes a model with two empty lists, so callers never
        // receive null.
        return marineRegionMapper.toMarineRegionsDomainModel(
            marineRegionsResponse = database.getAllMarineRegions()
        ) ?: MarineRegionsModel(emptyList(), emptyList())
    }

    override suspend fun getUpdatedMarineRegions(): MarineRegionsModel {
        val marineRegion = api.getAllMarineRegions()
        database.clearAndInsertMarineRegions(marineRegion)
        return marineRegionMapper.toMarineRegionsDomainModel(
            marineRegionsResponse = marineRegion
        ) ?: MarineRegionsModel(emptyList(), emptyList())
    }

}
