/*
 * Provides AWS stations either from the local database or from the API, mapping both through
 * StationMapper as non-forecast stations and dropping incomplete ones.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.StationMapper
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.repository.AwsStationRepository

class AwsStationRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val stationMapper: StationMapper,
) : AwsStationRepository {

    override fun getCachedAwsStations(): List<StationModel> {
        return database.getAllAwsStations().mapNotNull { station ->
            stationMapper.toDomainModel(station, false)
        }
    }

    override suspend fun getUpdatedAwsStations(): List<StationModel> {
        // A null station list is treated as empty and is still written to the database.
        val stations = api.getAllAwsStations().stations ?: emptyList()
        // Raw stations are stored before mapping; an API error propagates before the database is
        // touched.
        database.clearAndInsertAwsStations(stations)

        return stations.mapNotNull { station ->
            stationMapper.toDomainModel(station, false)
        }
    }

}
