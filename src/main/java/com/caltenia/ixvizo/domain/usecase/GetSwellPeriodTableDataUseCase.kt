/*
 * Builds the swell-period table for a region as a Flow that can emit twice. Unless forceReload is
 * set, it first emits a table built from cached hourly marine models. It then fetches updated
 * models and emits a second table, unless the cache was non-empty and still within the 30-minute
 * refresh window. Each emission goes through getTableData, which pairs translated column titles
 * with per-hour time, max, avg and min period columns.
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

class GetSwellPeriodTableDataUseCase(private val forecastMarineRepository: ForecastMarineRepository) {

    /**
     * This is the age limit in minutes that DataRefreshPolicy checks against the oldest cached
     * createdAt.
     */
    private val needsRefreshAfterMinutes: Long = 30

    fun execute(regionId: String, forceReload: Boolean): Flow<TableData> = flow {
        // The list stays empty when forceReload is true, so the early-return check below fails and
        // a fetch always happens.
        var cachedModels = emptyList<ForecastMarineHourlyModel>()
        if (!forceReload) {
            cachedModels = forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
            // This emits even when the cache is empty, which gives a table with titles but no
            // columns.
            emit(getTableData(cachedModels))
        }

        // The oldest cached entry decides whether the cache is stale
        val oldestCreatedAt = cachedModels.minByOrNull { it.createdAt }?.createdAt
        // The flow returns early only when every condition holds; an empty cache always falls
        // through to the network fetch.
        if (!forceReload && cachedModels.isNotEmpty() &&
            !DataRefreshPolicy.needsRefreshAfterMinutes(oldestCreatedAt, needsRefreshAfterMinutes)
        ) {
            return@flow
        }

        // This second emission follows the cached one, so collectors should treat the latest table
        // as current.
        val freshModels = forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
        emit(getTableData(freshModels))
    }

    internal fun getTableData(forecastModels: List<ForecastMarineHourlyModel>): TableData {
        return TableData(
            tableTitle = DataLabelKey.SWELL_PERIOD_S,
            columnTitles = getColumnTitles(),
            data = getTableColumns(forecastModels)
        )
    }

    private fun getColumnTitles(): List<String> {
        val t = Translations.get()
        // The title order matches the column order built below: time first, then max, avg and min.
        return listOf(t.label_time, t.label_max, t.label_avg, t.label_min)
    }

    private fun getTableColumns(forecastHourlyMarineModels: List<ForecastMarineHourlyModel>): List<TableColumn> {

        // An empty input yields an empty column list, so TableColumnMapper is never called with no
        // models.
        if (forecastHourlyMarineModels.isEmpty()) {
            return emptyList()
        }

        // Times are converted in the configured default zone, and each of the three value columns
        // gets the unit "s".
        return TableColumnMapper.mapColumns(
            forecastHourlyMarineModels,
            { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            listOf(
                { it.maxSwellPeriod },
                { it.avgSwellPeriod },
                { it.minSwellPeriod }
            ),
            listOf("s", "s", "s")
        )
    }
}
