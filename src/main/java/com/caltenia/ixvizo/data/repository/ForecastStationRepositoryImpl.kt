/*
 * Serves forecast stations as domain models, either from the local database or fresh from the API.
 * A refresh hands the downloaded entries to the database and maps those same entries, so the cache
 * and the returned list come from one response.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.StationMapper
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository

class ForecastStationRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val stationMapper: StationMapper,
) : ForecastStationRepository {

    override fun getCachedForecastStations(): List<StationModel> {
        // The mapper may return null for a station, and such stations are dropped; every entry is
        // flagged as a forecast station.
        return database.getAllForecastStations().mapNotNull { station ->
            stationMapper.toDomainModel(station = station, isForecastStation = true)
        }
    }

    override suspend fun getUpdatedForecastStations(): List<StationModel> {
        // A missing station list becomes empty, so the database call still runs. API errors are
        // not caught and reach the caller.
        val stations = api.getAllForecastStations().stations.orEmpty()
        database.clearAndInsertForecastStations(stations)
        return stations.mapNotNull { station ->
            stationMapper.toDomainModel(station = station, isForecastStation = true)
        }
    }

}
