/*
 * Always emits the cached hourly measurements for a uuid first, so collectors get data right away.
 * Only when forceReload is true does a second emission follow with updated data, so collectors
 * must accept one or two lists.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.model.MeasurementHourlyDataModel
import com.caltenia.ixvizo.domain.repository.MeasurementsHourlyDataRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetMeasurementsHourlyDataUseCase(private val measurementsHourlyDataRepository: MeasurementsHourlyDataRepository) {

    fun execute(
        uuid: String,
        forceReload: Boolean
    ): Flow<List<MeasurementHourlyDataModel>> = flow {

        val cacheData = measurementsHourlyDataRepository.getCachedMeasurementsHourlyData(uuid)
        emit(cacheData)

        if (!forceReload) return@flow

        val updatedData = measurementsHourlyDataRepository.getUpdatedMeasurementHourlyData(uuid)
        emit(updatedData)


    }
}
