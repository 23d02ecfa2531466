/*
 * Builds a swell-height table for a region (time, max, average and minimum swell height, and
 * direction) and emits it as a flow of TableData. execute decides which repository calls to make,
 * getTableData adds the translated column titles, and getTableColumns pairs each value extractor
 * with its unit before handing the rows to TableColumnMapper. A collector can receive two tables:
 * the cached one first, then a freshly fetched one.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.DataRefreshPolicy
import com.caltenia.ixvizo.domain.common.TableColumn
import com.caltenia.ixvizo.domain.common.TableColumnMapper
import com.caltenia.ixvizo.domain.common.TableData
import com.caltenia.ixvizo.domain.common.TimeZoneConfig
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastMarineRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.toLocalDateTime

class GetSwellHeightAndDirectionTableDataUseCase(
    private val forecastMarineRepository: ForecastMarineRepository
) {

    /**
     * Age limit in minutes for cached rows; it is passed to DataRefreshPolicy along with the
     * oldest row's creation time.
     */
    private val needsRefreshAfterMinutes = 30L

    fun execute(
        regionId: String,
        forceReload: Boolean
    ): Flow<TableData> = flow {

        // Stays empty when forceReload is true, which makes the freshness check below fail and
        // forces a fetch.
        var cachedData: List<ForecastMarineHourlyModel> = emptyList()
        if (!forceReload) {
            cachedData = forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
            // This is emitted even when the cache is empty, so the first table may carry an empty
            // data list.
            emit(getTableData(cachedData))
        }

        // The oldest row decides freshness, so one stale row is enough to trigger a fetch; the
        // value is null when nothing is cached.
        val oldestCreatedAt = cachedData.minByOrNull { it.createdAt }?.createdAt

        // Cached data is still fresh, no update needed
        if (!forceReload && cachedData.isNotEmpty() &&
            !DataRefreshPolicy.needsRefreshAfterMinutes(
                createdAt = oldestCreatedAt,
                minutes = needsRefreshAfterMinutes
            )
        ) return@flow

        val updatedData = forecastMarineRepository
            .getUpdatedForecastMarineHourlyMeteogram(regionId)
        emit(getTableData(updatedData))
    }

    private fun getTableData(
        forecastModels: List<ForecastMarineHourlyModel>
    ): TableData {
        return TableData(
            tableTitle = DataLabelKey.SWELL_HEIGHT_M,
            columnTitles = getColumnTitles(),
            data = getTableColumns(forecastModels)
        )
    }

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

    private fun getTableColumns(
        forecastHourlyMarineModels: List<ForecastMarineHourlyModel>
    ): List<TableColumn> {

        if (forecastHourlyMarineModels.isEmpty()) return emptyList()

        // Units and value extractors are matched by index, so both lists must keep the same order
        // (max, avg, min, direction), which follows the time column in getColumnTitles.
        val units = listOf(
            "m",  // max
            "m",  // avg
            "m",  // min
            "°"   // direction
        )

        val values = listOf<(ForecastMarineHourlyModel) -> Double?>(
            { it.maxSwellSigHeight },
            { it.avgSwellSigHeight },
            { it.minSwellSigHeight },
            { it.avgSwellDir }
        )
        return TableColumnMapper.mapColumns(forecastHourlyMarineModels,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = values,
            units = units
        )
    }
}
