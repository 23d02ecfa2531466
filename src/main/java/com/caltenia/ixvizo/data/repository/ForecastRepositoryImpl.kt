/*
 * Serves daily, hourly and 6-hourly forecasts per station, plus a daily forecast map covering all
 * stations. Each kind has a cached read, which returns domain models straight from the database.
 * Each also has a suspend update that fetches from the API and hands the list to the matching
 * database clear-and-insert call. The update then maps the same fetched DTOs rather than rereading
 * the cache.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.ForecastMapper
import com.caltenia.ixvizo.domain.model.Forecast6HourlyModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.ForecastHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastRepository

class ForecastRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val forecastMapper: ForecastMapper
) : ForecastRepository {

    override fun getCachedForecastDailyBar(stationId: String): List<ForecastDailyModel> {
        return database.getForecastDailyData(stationId)
    }

    override suspend fun getUpdatedForecastDailyBar(stationId: String): List<ForecastDailyModel> {
        val response = api.getForecastDailyBarForStation(stationId)
        val dtoList = response.forecasts ?: emptyList()
        
        // Runs only once the API call has returned, so a failed request leaves the stored daily
        // bar for this station unchanged.
        database.clearAndInsertForecastDailyBar(stationId, dtoList)
        
        // The station id is passed to the mapper alongside each DTO, and entries it maps to null
        // are left out of the result.
        return dtoList.mapNotNull { forecastMapper.toDailyDomainModel(stationId, it) }
    }
    
    override fun getCachedForecastDailyMap(): List<ForecastDailyModel> {
        return database.getAllForecastDailyData()
    }

    override suspend fun getUpdatedForecastDailyMap(): List<ForecastDailyModel> {
        val response = api.getForecastDailyMap()
        val dtoList = response.forecasts ?: emptyList()
        
        database.clearAndInsertForecastDailyMap(dtoList)
        
        // Unlike the per-station methods, this uses the list overload of toDailyDomainModel with
        // no station id and no mapNotNull step.
        return forecastMapper.toDailyDomainModel(dtoList)
    }

    override fun getCachedForecastHourlyMeteogram(stationId: String): List<ForecastHourlyModel> {
        return database.getForecastHourlyMeteogramForStation(stationId)
    }

    override suspend fun getUpdatedForecastHourlyMeteogram(stationId: String): List<ForecastHourlyModel> {
        val response = api.getForecastHourlyMeteogramForStation(stationId)
        val dtoList = response.forecasts ?: emptyList()
        
        database.clearAndInsertForecastHourlyMeteogram(stationId, dtoList)
        
        return dtoList.mapNotNull { forecastMapper.toHourlyDomainModel(stationId, it) }
    }

    override fun getCachedForecast6HourlyMeteogram(stationId: String): List<Forecast6HourlyModel> {
        return database.getForecast6HourlyMeteogramForStation(stationId)
    }

    override suspend fun getUpdatedForecast6HourlyMeteogram(stationId: String): List<Forecast6HourlyModel> {
        val response = api.getForecast6HourlyMeteogramForStation(stationId)
        val dtoList = response.forecasts ?: emptyList()
        
        // A null forecasts field still reaches this call as an empty list.
        database.clearAndInsertForecast6HourlyMeteogram(stationId, dtoList)
        
        return dtoList.mapNotNull { forecastMapper.to6HourlyDomainModel(stationId, it) }
    }
}
