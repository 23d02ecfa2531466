/*
 * Supplies tide stations from the local database or refreshes them from the API. A refresh
 * replaces the stored station list with the network response and returns the mapped result. Both
 * paths drop stations that the mapper turns into null.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.StationMapper
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.repository.TideStationRepository

class TideStationRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val stationMapper: StationMapper
) : TideStationRepository {

    override fun getCachedTideStations(): List<StationModel> {
        // Tide stations are not forecast stations, so every one comes back with isForecastStation false.
        return database.getAllTideStations().mapNotNull {
            stationMapper.toDomainModel(it, isForecastStation = false)
        }
    }

    override suspend fun getUpdatedTideStations(): List<StationModel> {
        // A missing stations list becomes an empty list, and that empty list is still handed to
        // the store step.
        val stations = api.getAllTideStations().stations.orEmpty()
        // The raw network stations are stored before mapping, so the stored list can hold entries
        // that the returned list drops.
        database.clearAndInsertTideStations(stations)
        return stations.mapNotNull {
            stationMapper.toDomainModel(it, isForecastStation = false)
        }
    }
}
