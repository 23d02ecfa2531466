/*
 * Streams weather threshold values, first emitting the cached model, which may be null, and then
 * the freshly fetched model only when a refresh is needed.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.DataRefreshPolicy
import com.caltenia.ixvizo.domain.model.WeatherThresholdValuesModel
import com.caltenia.ixvizo.domain.repository.WeatherThresholdRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWeatherThresholdValuesUseCase(
    private val repository: WeatherThresholdRepository
){
    private val refreshIntervalMinutes = 30L

    fun execute(
        forceReload: Boolean,
    ): Flow<WeatherThresholdValuesModel?> = flow {
        val cachedData = repository.getCachedWeatherThresholdValues()
        emit(cachedData)

        // A refresh is needed when it is forced, when nothing is cached, or when DataRefreshPolicy
        // reports that 30 minutes have passed since createdAt; the null check short-circuits, so
        // createdAt is read only from a non-null cache.
        val needsRefresh = forceReload || cachedData == null || DataRefreshPolicy.needsRefreshAfterMinutes(
            createdAt = cachedData.createdAt,
            minutes = refreshIntervalMinutes
        )
        if(!needsRefresh) return@flow

        repository.getUpdatedWeatherThresholdValues()
            .also { emit(it) }
    }
}
