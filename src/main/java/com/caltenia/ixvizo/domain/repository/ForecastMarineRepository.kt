/*
 * Provides a station's hourly marine forecast meteogram, by a suspending update or a
 * non-suspending cached getter, each keyed by the same station id string.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel

interface ForecastMarineRepository {
    suspend fun getUpdatedForecastMarineHourlyMeteogram(
        stationId: String
    ): List<ForecastMarineHourlyModel>

    fun getCachedForecastMarineHourlyMeteogram(
        stationId: String
    ): List<ForecastMarineHourlyModel>
}
