/*
 * Serves current weather for all stations from the database cache or, on update, from the API,
 * storing the fetched list before mapping it to domain models.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.CurrentWeatherMapper
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository

class CurrentWeatherRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val currentWeatherMapper: CurrentWeatherMapper
) : CurrentWeatherRepository {

    override fun getCachedCurrentWeather(): List<CurrentWeatherModel> {
        return database.getAllCurrentWeather().mapNotNull { currentWeatherMapper.toDomainModel(it) }
    }

    override suspend fun getUpdatedCurrentWeather(): List<CurrentWeatherModel> {
        val response = api.getAllCurrentWeather()
        val dtoList = response.stations ?: emptyList()
        
        // Runs only after the API call returns, so a thrown error leaves the cache as it is; a
        // null stations field arrives here as an empty list.
        database.clearAndInsertCurrentWeather(dtoList)
        
        return dtoList.mapNotNull { currentWeatherMapper.toDomainModel(it) }
    }
}
