/*
 * Returns forecast station lists through a suspending update getter and a non-suspending cached
 * getter.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.StationModel

interface ForecastStationRepository {
    suspend fun getUpdatedForecastStations(): List<StationModel>
    fun getCachedForecastStations(): List<StationModel>
}
