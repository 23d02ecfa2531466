/*
 * Builds a wind-wave height and direction table for a region from the marine forecast repository
 * and delivers it as a Flow. Unless a reload is forced, the cached hourly meteogram is emitted
 * first. A fresh copy is then fetched and emitted only when needed. getTableData pairs the
 * translated column titles with columns mapped from each hourly model.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.TableColumn
import com.caltenia.ixvizo.domain.common.TableColumnMapper
import com.caltenia.ixvizo.domain.common.TableData
import com.caltenia.ixvizo.domain.common.TimeZoneConfig
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastMarineRepository
import com.caltenia.ixvizo.domain.common.DataRefreshPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.toLocalDateTime

class GetWindWaveHeightAndDirectionTableDataUseCase(
    private val forecastMarineRepository: ForecastMarineRepository
) {
    /**
     * Age limit in minutes handed to DataRefreshPolicy; once the oldest cached row is older than
     * this, the data is fetched again.
     */
    private val needsRefreshAfterMinutes: Long = 30

    fun execute(regionId: String, forceReload: Boolean): Flow<TableData> {
        return flow {
            var forecastHourlyModels: List<ForecastMarineHourlyModel> = emptyList()
            // The cache is emitted even when it is empty, so a collector gets a table before any
            // network fetch.
            if (!forceReload) {
                forecastHourlyModels = forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)


                emit(getTableData(forecastHourlyModels))
            }


            // Staleness is judged by the oldest createdAt, so one stale row refreshes the whole
            // set; minByOrNull yields null on an empty list, a case the isEmpty check already
            // covers.
            val oldestForecastModel: ForecastMarineHourlyModel? =
                forecastHourlyModels.minByOrNull { it.createdAt }
            val oldestForecastTimestamp = oldestForecastModel?.createdAt

            // Example: forceReload true leaves the list empty, so refresh is always chosen;
            // unforced with 24 cached rows refreshes only if the policy finds the oldest one past
            // 30 minutes.
            val needsRefresh = forceReload || forecastHourlyModels.isEmpty() ||
                    DataRefreshPolicy.needsRefreshAfterMinutes(oldestForecastTimestamp, needsRefreshAfterMinutes)

            if (!needsRefresh) return@flow

            forecastHourlyModels = forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
            emit(getTableData(forecastHourlyModels))
        }
    }

    private fun getTableData(forecastModels: List<ForecastMarineHourlyModel>) = TableData(
        tableTitle = DataLabelKey.WIND_WAVES_HEIGHT_M,
        columnTitles = getColumnTitles(),
        data = getTableColumns(forecastModels)
    )

    /**
     * Time comes first, then four titles in the same order as the extractValues lambdas in
     * getTableColumns.
     */
    private fun getColumnTitles(): List<String> {
        val translations = Translations.get()
        return listOf(
            translations.label_time,
            translations.label_max,
            translations.label_avg,
            translations.label_min,
            translations.label_direction
        )
    }

    private fun getTableColumns(forecastHourlyMarineModels: List<ForecastMarineHourlyModel>): List<TableColumn> {
        // With no rows the table keeps its titles but has no columns.
        if(forecastHourlyMarineModels.isEmpty()) return emptyList()
        // The units list matches extractValues by index: three heights in metres, then average
        // direction in degrees.
        return TableColumnMapper.mapColumns(
            models = forecastHourlyMarineModels,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = listOf(
                { it.maxWindWaveSigHeight },
                { it.avgWindWaveSigHeight },
                { it.minWindWaveSigHeight },
                { it.avgWindWaveDir }
            ),
            units = listOf(
                "m",
                "m",
                "m",
                "°",
            )
        )
    }
}
