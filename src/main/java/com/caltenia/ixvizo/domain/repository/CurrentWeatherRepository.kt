/*
 * Provides current weather as a list through a suspending update getter and a non-suspending
 * cached getter.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.CurrentWeatherModel

interface CurrentWeatherRepository {
    suspend fun getUpdatedCurrentWeather(): List<CurrentWeatherModel>
    fun getCachedCurrentWeather(): List<CurrentWeatherModel>
}
