/*
 * Builds a wind-wave period table for a region as a cold Flow, serving cached data first and
 * fetching fresh data when needed. When collected, execute reads the repository cache unless
 * forced and emits it. It then judges staleness by the oldest cached entry through
 * DataRefreshPolicy and, if needed, emits updated models from the repository. Every emission
 * passes through getTableData, which pairs translated titles with columns built by
 * TableColumnMapper.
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

class GetWindWavePeriodTableDataUseCase(
    private val forecastMarineRepository: ForecastMarineRepository
) {

    /**
     * Age limit in minutes handed to DataRefreshPolicy: a cache whose oldest entry is younger than
     * this is served without fetching.
     */
    private val needsRefreshAfterMinutes = 30L

    fun execute(regionId: String, forceReload: Boolean): Flow<TableData> = flow {
        // Stays empty when forceReload is true, so the skip check below fails and the fetch always
        // runs.
        var forecastModels = emptyList<ForecastMarineHourlyModel>()
        if (!forceReload) {
            forecastModels =
                forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
            // Emitted even when the cache is empty, so collectors may first receive a table with
            // titles but no columns.
            emit(forecastModels.getTableData())
        }
        // The oldest cached entry decides whether the data is stale
        val lastForecastModel = forecastModels.minByOrNull { it.createdAt }
        // Returns early only when the reload is not forced, the cache is non-empty and the policy
        // reports the data as fresh.
        if (!forceReload && forecastModels.isNotEmpty() && !DataRefreshPolicy.needsRefreshAfterMinutes(
                lastForecastModel?.createdAt,
                needsRefreshAfterMinutes
            )
        ) {
            return@flow
        }
        val updatedForecastModels =
            forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
        // On the refresh path collectors get two tables, cached then updated; with forceReload
        // they get only this one.
        emit(updatedForecastModels.getTableData())
    }

    private fun List<ForecastMarineHourlyModel>.getTableData(): TableData = TableData(
        tableTitle = DataLabelKey.WIND_WAVES_PERIOD_S,
        columnTitles = getColumnTitles(),
        data = getTableColumns()
    )

    private fun getColumnTitles(): List<String> = with(Translations.get()) {
        listOf(
            label_time,
            label_max,
            label_avg,
            label_min
        )
    }

    private fun List<ForecastMarineHourlyModel>.getTableColumns(): List<TableColumn> {
        if (isEmpty()) return emptyList()
        return TableColumnMapper.mapColumns(
            models = this,
            extractDateTime = {
                it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone())
            },
            extractValues = listOf(
                { it.maxWindWavePeriod },
                { it.avgWindWavePeriod },
                { it.minWindWavePeriod }
            ),
            units = listOf("s", "s", "s")
        )
    }
}
