/*
 * Builds a humidity graph for one station from its hourly meteogram forecasts, delivered as a Flow
 * that emits one GraphData per collection. Without forceReload the graph comes from cached
 * forecasts; with it, the cache is skipped and only refreshed forecasts are used. getGraphData
 * wraps the points with label keys and fixed colors, and getGraphPointData hands the models to
 * GraphPointMapper with lambdas that pull out the time, value and label.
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

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.toLocalDateTime

class GetHumidityGraphDataUseCase(
    private val graphScaler: GraphScaler,
    private val forecastRepository: ForecastRepository
) {

    fun execute(
        stationId: String,
        isRtl: Boolean,
        forceReload: Boolean
    ): Flow<GraphData> = flow {
        if (!forceReload) {
            val cachedModels = forecastRepository.getCachedForecastHourlyMeteogram(stationId)
            emit(getGraphData(cachedModels, isRtl))
        }
        // Ends the cached path, so a call that is not forced never fetches updated data.
        if (!forceReload) return@flow

        val udpatedModels = forecastRepository.getUpdatedForecastHourlyMeteogram(stationId)
        emit(getGraphData(udpatedModels, isRtl))
    }

    private fun getGraphData(forecastModels: List<ForecastHourlyModel>, isRtl: Boolean): GraphData {
        // The colors follow the named arguments positionally. Literals such as 0xFF0055B8 exceed
        // Int range and are typed as Long, so toInt() keeps their bits as a negative Int, while
        // 0x000055B8 already fits in an Int.
        return GraphData(
            title = DataLabelKey.HUMIDITY,
            yAxisTitle = DataLabelKey.HUMIDITY_UNIT,
            xAxisTitle = DataLabelKey.TIME,
            points = getGraphPointData(forecastModels, isRtl),
            // colors as ARGB
            0xFF0055B8.toInt(),
            0x000055B8,
            0xFF0055B8.toInt(),
            0xFFFFFFFF.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt()
        )
    }

    private fun getGraphPointData(
        forecastHourlyModels: List<ForecastHourlyModel>,
        isRtl: Boolean
    ): List<GraphPointData> {
        // Times are shown in TimeZoneConfig.defaultTimeZone(), and each relativeHumidity value is
        // labelled after rounding, e.g. 63.6 becomes "64%".
        return GraphPointMapper.mapPoints(
            models = forecastHourlyModels,
            isRtl = isRtl,
            extractDateTime = { model ->
                model.datetime
                    .toLocalDateTime(TimeZoneConfig.defaultTimeZone())
            },
            extractValue = { model -> model.relativeHumidity },
            formatValue = { "${it.roundToInt()}%" },
            scaler = graphScaler,
            scaleFrom = 0.0,
            scaleTo = 5.0,
        )
    }
}
