/*
 * Produces temperature graph data for a station as a Flow that always emits exactly once. With
 * forceReload it uses updated repository data; otherwise it uses cached data only, with no
 * staleness check and no follow-up fetch. getGraphData wraps the points with fixed label keys and
 * colour values. getGraphPointData maps each hourly model to a local time, its temperature and a
 * rounded degree label.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.GraphData
import com.caltenia.ixvizo.domain.common.GraphPointData
import com.caltenia.ixvizo.domain.common.GraphPointMapper
import com.caltenia.ixvizo.domain.common.GraphScaler
import com.caltenia.ixvizo.domain.common.TimeZoneConfig
import com.caltenia.ixvizo.domain.model.ForecastHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToInt

class GetTemperatureGraphDataUseCase(private val graphScaler: GraphScaler, private val forecastRepository: ForecastRepository) {

    fun execute(stationId: String, isRtl: Boolean, forceReload: Boolean): Flow<GraphData> = flow {
        // ✅ If forcing refresh, skip cache and go to API
        if (forceReload) {
            // The cache is skipped entirely here, so a failing fetch ends the flow with no
            // emission.
            val freshData = forecastRepository.getUpdatedForecastHourlyMeteogram(stationId)
            val transformedData = getGraphData(freshData, isRtl)
            emit(transformedData)
            return@flow
        }

        // ✅ For normal load, use the cache only
        val cachedData = forecastRepository.getCachedForecastHourlyMeteogram(stationId)
        // An empty cache still emits, producing a graph whose points come from an empty list.
        val initial = getGraphData(cachedData, isRtl)
        emit(initial)
    }

    internal fun getGraphData(forecastModels: List<ForecastHourlyModel>, isRtl: Boolean): GraphData {
        // Literals starting 0xFF exceed Int range and are Long in Kotlin, so toInt() is needed;
        // 0x00FFAE12 already fits in an Int.
        return GraphData(
            title = DataLabelKey.TEMPERATURE,
            yAxisTitle = DataLabelKey.TEMPERATURE_UNIT,
            xAxisTitle = DataLabelKey.TIME,
            points = getGraphPointData(forecastModels, isRtl),
            0xFFFFB200.toInt(),
            0x00FFAE12,
            0xFFFFAE12.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt()
        )
    }

    private fun getGraphPointData(forecastHourlyModels: List<ForecastHourlyModel>, isRtl:Boolean): List<GraphPointData>  {
        return GraphPointMapper.mapPoints(
            forecastHourlyModels, isRtl,
            { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            { it.temperature },
            { "${it.roundToInt()}°" },
            graphScaler, 0.0, 5.0
        )
    }
}
