/*
 * Builds a table of combined significant wave heights and direction for one region from hourly
 * marine forecast models. execute may emit twice: first a table from cached models, then one from
 * updated models. The second emission happens when a reload is forced, the cache is empty, or
 * DataRefreshPolicy judges the oldest cached record stale.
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

class GetTotalWavesTableDataUseCase internal constructor(
    private val forecastMarineRepository: ForecastMarineRepository,
) {
    /**
     * This is the age threshold in minutes given to DataRefreshPolicy along with the oldest cached
     * createdAt.
     */
    private val needsRefreshAfterMinutes = 30L
    fun execute(
        regionId: String,
        forceReload: Boolean
    ): Flow<TableData> = flow {
        // This stays empty when forceReload is true, so oldestElementDate is null on that path.
        // The forced reload wins anyway.
        var cachedHourlyModels: List<ForecastMarineHourlyModel> = emptyList()
        if (forceReload.not()) {
            cachedHourlyModels = forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
            emit(getTableData(cachedHourlyModels))
        }
        val oldestElement = cachedHourlyModels.minByOrNull { it.createdAt }
        val oldestElementDate = oldestElement?.createdAt
        // Each condition on its own triggers a fetch of updated models. A fresh, non-empty cache
        // therefore yields only the single cached emission.
        if (
            forceReload ||
            cachedHourlyModels.isEmpty() ||
            DataRefreshPolicy.needsRefreshAfterMinutes(oldestElementDate, needsRefreshAfterMinutes)
        ) {
            val forecastHourlyModelsUpdated = forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
            emit(getTableData(forecastHourlyModelsUpdated))
        }
    }

    private fun getTableData(forecastHourlyModels: List<ForecastMarineHourlyModel>) = TableData(
        tableTitle = DataLabelKey.TOTAL_WAVES_HEIGHT,
        columnTitles = getColumnTitles(),
        data = getTableColumns(forecastHourlyModels)
    )

    /**
     * The titles run time, max, avg, min, direction. After the time column, the value columns must
     * keep the max, avg, min, direction order of valueList in getTableColumns.
     */
    private fun getColumnTitles() = Translations.get().run {
        listOf(
            label_time,
            label_max,
            label_avg,
            label_min,
            label_direction
        )
    }

    private fun getTableColumns(forecastHourlyMarineModels: List<ForecastMarineHourlyModel>): List<TableColumn> {
        if (forecastHourlyMarineModels.isEmpty()) return emptyList()
        val valueList = listOf(
            ForecastMarineHourlyModel::maxCombinedSigHeight,
            ForecastMarineHourlyModel::avgCombinedSigHeight,
            ForecastMarineHourlyModel::minCombinedSigHeight,
            ForecastMarineHourlyModel::avgCombinedDir
        )
        // Units line up by index with valueList: metres for the three heights and degrees for the
        // direction.
        val unitList = listOf(
            "m",
            "m",
            "m",
            "°"
        )

        return TableColumnMapper.mapColumns(
            models = forecastHourlyMarineModels,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = valueList,
            units = unitList
        )
    }
}
