/*
 * Reads weather threshold values from the local database or refreshes them from the API. A refresh
 * stores the network model first and then maps it for the caller.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.WeatherThresholdValuesMapper
import com.caltenia.ixvizo.domain.model.WeatherThresholdValuesModel
import com.caltenia.ixvizo.domain.repository.WeatherThresholdRepository

class WeatherThresholdRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val mapper: WeatherThresholdValuesMapper
) : WeatherThresholdRepository {

    override fun getCachedWeatherThresholdValues(): WeatherThresholdValuesModel? {
        // The database already returns the domain type, so no mapper is used, and a null from it
        // reaches the caller unchanged.
        return database.getWeatherThresholdValues()
    }

    override suspend fun getUpdatedWeatherThresholdValues(): WeatherThresholdValuesModel {
        val networkModel = api.getWeatherThresholdValues()
        // The network model is stored before mapping, so the next cached read returns these
        // values.
        database.clearAndInsertWeatherThresholdValues(networkModel)
        return mapper.toDomainModel(networkModel)
    }
}
