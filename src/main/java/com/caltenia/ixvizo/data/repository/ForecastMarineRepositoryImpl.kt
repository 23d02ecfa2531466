/*
 * Serves the hourly marine meteogram for one region: cached reads return domain models straight
 * from the database, while updates fetch from the API, store the list under the region id and then
 * map it.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.ForecastMarineMapper
import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastMarineRepository

class ForecastMarineRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val forecastMarineMapper: ForecastMarineMapper
) : ForecastMarineRepository {

    override fun getCachedForecastMarineHourlyMeteogram(regionId: String): List<ForecastMarineHourlyModel> {
        return database.getForecastMarineHourlyMeteogramForRegion(regionId)
    }

    override suspend fun getUpdatedForecastMarineHourlyMeteogram(regionId: String): List<ForecastMarineHourlyModel> {
        val response = api.getForecastMarineHourlyMeteogramForRegion(regionId)
        val dtoList = response.forecasts ?: emptyList()

        database.clearAndInsertForecastMarineHourlyMeteogram(regionId, dtoList)

        // Entries the mapper turns into null are dropped from the result, but they were still
        // passed to the database above.
        return dtoList.mapNotNull { forecastMarineMapper.toMarineHourlyDomainModel(regionId, it) }
    }
}
