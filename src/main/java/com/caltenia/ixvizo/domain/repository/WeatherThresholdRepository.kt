/*
 * The update getter returns non-null threshold values, but the cached getter may return null, so
 * callers must handle that case.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.WeatherThresholdValuesModel

interface WeatherThresholdRepository {
    suspend fun getUpdatedWeatherThresholdValues(): WeatherThresholdValuesModel
    fun getCachedWeatherThresholdValues(): WeatherThresholdValuesModel?
}
