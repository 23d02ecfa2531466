/*
 * Serves hourly measurement data for one uuid, either from the local database or from the network.
 * A refresh fetches from the API, replaces the stored rows for that uuid and maps the same list,
 * so the next cached read returns what the last refresh stored.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.MeasurementHourlyDataMapper
import com.caltenia.ixvizo.domain.model.MeasurementHourlyDataModel
import com.caltenia.ixvizo.domain.repository.MeasurementsHourlyDataRepository

class MeasurementsHourlyDataRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val measurementHourlyDataMapper: MeasurementHourlyDataMapper
) : MeasurementsHourlyDataRepository {

    override fun getCachedMeasurementsHourlyData(uuid: String): List<MeasurementHourlyDataModel> {
        // Rows the mapper turns into null are dropped, so the result can be shorter than what is
        // stored.
        return database.getMeasurementsHourlyData(uuid).mapNotNull {
            measurementHourlyDataMapper.toDomainModel(uuid, it)
        }
    }

    override suspend fun getUpdatedMeasurementHourlyData(uuid: String): List<MeasurementHourlyDataModel> {
        // A missing measurements list is treated as empty and is still passed to the store step.
        val measurements = api.getMeasurementsHourlyData(uuid).measurements.orEmpty()
        // The raw network rows are stored before mapping, so rows the mapper drops are kept in the
        // database.
        database.clearAndInsertMeasurementsHourlyData(uuid, measurements)
        return measurements.mapNotNull {
            measurementHourlyDataMapper.toDomainModel(uuid, it)
        }
    }
}
