/*
 * Returns tide station lists through a suspending update getter and a non-suspending cached
 * getter.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.StationModel

interface TideStationRepository {
    suspend fun getUpdatedTideStations(): List<StationModel>
    fun getCachedTideStations(): List<StationModel>
}
