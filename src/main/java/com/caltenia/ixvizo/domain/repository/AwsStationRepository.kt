/*
 * Returns AWS station lists through a suspending update getter and a non-suspending cached getter.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.StationModel

interface AwsStationRepository {
    suspend fun getUpdatedAwsStations(): List<StationModel>
    fun getCachedAwsStations(): List<StationModel>
}
