/*
 * Refreshes aws stations, forecast stations, current weather and the daily forecast map, in that
 * order, when the returned Flow is collected. The Flow never emits a value, so collectors only
 * observe completion or an exception.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateDataUseCase(
    private val awsStationRepository: AwsStationRepository,
    private val forecastStationRepository: ForecastStationRepository,
    private val currentWeatherRepository: CurrentWeatherRepository,
    private val forecastRepository: ForecastRepository,
) {

    /**
     * Runs in the collector's coroutine; an exception from one repository call stops the calls
     * after it.
     */
    fun execute(): Flow<Unit> = flow {
        awsStationRepository.getUpdatedAwsStations()
        forecastStationRepository.getUpdatedForecastStations()
        currentWeatherRepository.getUpdatedCurrentWeather()
        forecastRepository.getUpdatedForecastDailyMap()
    }

}
