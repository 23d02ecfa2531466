/*
 * Builds a table of hourly sea surface wind speeds and direction for a region from marine forecast
 * models. execute first emits cached data unless a reload is forced. It then uses the oldest
 * cached createdAt and a 30-minute policy to decide whether to fetch and emit updated data, so one
 * collection can emit one or two tables. getTableData combines translated column titles with
 * columns from TableColumnMapper.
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

class GetSeaSurfaceWindTableDataUseCase(private val forecastMarineRepository: ForecastMarineRepository) {
    /**
     * Passed to DataRefreshPolicy together with the oldest cached timestamp to decide whether the
     * cache is stale.
     */
    private val needsRefreshAfterMinutes = 30L

    fun execute(regionId: String, forceReload: Boolean): Flow<TableData> {
        return flow {
            // Stays empty on a forced reload, which makes minCreatedAt null below.
            var cachedData = emptyList<ForecastMarineHourlyModel>()
            if (!forceReload) {
                cachedData = forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
                val tableData = getTableData(cachedData)
                emit(tableData)
            }

            // The oldest entry decides staleness, so a single old row triggers a refresh of the
            // whole set.
            val minCreatedAtModel = cachedData.minByOrNull { it.createdAt }
            val minCreatedAt = minCreatedAtModel?.createdAt
            // The fetch is skipped only when all three hold; a forced reload, an empty cache or a
            // stale cache each lead to the fetch.
            if (!forceReload && cachedData.isNotEmpty() && !DataRefreshPolicy.needsRefreshAfterMinutes(minCreatedAt, needsRefreshAfterMinutes)) return@flow

            val updatedData = forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
            val tableData = getTableData(updatedData)
            emit(tableData)
        }
    }

    internal fun getTableData(forecastModels: List<ForecastMarineHourlyModel>): TableData {
        return TableData(
            tableTitle = DataLabelKey.SEA_SURFACE_WIND_KT,
            columnTitles = getColumnTitles(),
            data = getTableColumns(forecastModels)
        )
    }

    private fun getColumnTitles(): List<String> {
        // Titles follow the value order below (max, avg, min, direction) after the time column;
        // reordering one without the other mislabels columns.
        return Translations.get().run {
            listOf(
                label_time,
                label_max,
                label_avg,
                label_min,
                label_direction
            )
        }
    }

    private fun getTableColumns(forecastHourlyMarineModels: List<ForecastMarineHourlyModel>): List<TableColumn> {
        if (forecastHourlyMarineModels.isEmpty()) return emptyList()
        return TableColumnMapper.mapColumns(
            models = forecastHourlyMarineModels,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = listOf(
                { it.maxWindSpeed },
                { it.avgWindSpeed },
                { it.minWindSpeed },
                { it.avgWindDir }
            ),
            units = listOf("kt", "kt", "kt", "\u00b0"),
        )
    }
}
