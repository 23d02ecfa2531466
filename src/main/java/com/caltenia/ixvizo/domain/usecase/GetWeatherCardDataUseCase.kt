/*
 * Turns a station's daily forecast bar into weather cards as a flow that emits exactly one list.
 * That list comes from the cache when forceReload is false and from freshly fetched data
 * otherwise, with no cached emission first.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.WeatherCardData
import com.caltenia.ixvizo.domain.common.WeatherCardDataConverter
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWeatherCardDataUseCase(
    private val weatherCardDataConverter: WeatherCardDataConverter,
    private val forecastRepository: ForecastRepository
) {
    fun execute(stationId: String, isRtl: Boolean, forceReload: Boolean): Flow<List<WeatherCardData>> = flow {
        // Without a forced refresh, emit only the cached data
        if (!forceReload) {
            val cached = forecastRepository.getCachedForecastDailyBar(stationId)
            emit(weatherCardDataConverter.toWeatherCardData(cached, isRtl))
        }

        // If forced refresh, fetch updated data and emit it
        if (forceReload) {
            // This condition and the one above are mutually exclusive, so a forced refresh never
            // touches the cache read; isRtl is passed unchanged to the converter in both branches.
            val updated = forecastRepository.getUpdatedForecastDailyBar(stationId)
            emit(weatherCardDataConverter.toWeatherCardData(updated, isRtl))
        }
    }
}
