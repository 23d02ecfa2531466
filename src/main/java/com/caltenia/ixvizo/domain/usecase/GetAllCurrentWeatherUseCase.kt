/*
 * Wraps CurrentWeatherRepository in a cold flow that emits the cached weather list, then a second,
 * updated list only when forceReload is true.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAllCurrentWeatherUseCase(
    private val currentWeatherRepository: CurrentWeatherRepository
) {

    fun execute(
        forceReload: Boolean
    ): Flow<List<CurrentWeatherModel>> = flow {

        // Load cache first
        val cachedWeather = currentWeatherRepository.getCachedCurrentWeather()
        // Emitting before the reload check lets collectors show cached data even when no reload is
        // requested.
        emit(cachedWeather)

        // force reload optional
        if (!forceReload) return@flow

        // Load updated data
        emit(currentWeatherRepository.getUpdatedCurrentWeather())
    }
}
