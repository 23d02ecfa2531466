/*
 * Provides hourly measurement data keyed by a uuid string, by suspending update or cached getter;
 * the two getter names differ, Measurement versus Measurements.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.MeasurementHourlyDataModel

interface MeasurementsHourlyDataRepository {
    suspend fun getUpdatedMeasurementHourlyData(uuid: String): List<MeasurementHourlyDataModel>
    fun getCachedMeasurementsHourlyData(uuid: String): List<MeasurementHourlyDataModel>
}
