/*
 * Builds a three-curve graph of combined significant wave height (max, min and average) for one
 * region from hourly marine forecast models. execute reads those models from
 * ForecastMarineRepository, cached or updated depending on forceReload, and emits one
 * MultiCurveGraphData. getGraphCurves has GraphPointMapper turn the models into three point lists
 * in a fixed order. Each list is then wrapped in a GraphCurve with its own colours and value-label
 * position.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.GraphCurve
import com.caltenia.ixvizo.domain.common.GraphPointMapper
import com.caltenia.ixvizo.domain.common.GraphScaler
import com.caltenia.ixvizo.domain.common.MultiCurveGraphData
import com.caltenia.ixvizo.domain.common.TimeZoneConfig
import com.caltenia.ixvizo.domain.common.ValueTextPosition
import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastMarineRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.toLocalDateTime
import kotlin.math.round

class GetTotalWavesGraphDataUseCase internal constructor(
    private val graphScaler: GraphScaler,
    private val forecastMarineRepository: ForecastMarineRepository
) {
    fun execute(
        regionId: String,
        isRtl: Boolean,
        forceReload: Boolean
    ): Flow<MultiCurveGraphData> = flow {
        // Without forceReload the flow emits graph data built from the cached models only, and the
        // repository is not asked for updated data.
        if (forceReload.not()) {
            val forecastHourlyModels = forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
            emit(getGraphData(forecastHourlyModels, isRtl))
        }
        // Returning here means each collection emits exactly once: cached data when forceReload is
        // false, updated data when it is true.
        if (forceReload.not()) return@flow

        val forecastHourlyModelsUpdated = forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
        emit(getGraphData(forecastHourlyModelsUpdated, isRtl))
    }

    private fun getGraphData(forecastHourlyModels: List<ForecastMarineHourlyModel>, isRtl: Boolean) = MultiCurveGraphData(
        title = DataLabelKey.TOTAL_WAVES_HEIGHT,
        xAxisTitle = DataLabelKey.TIME,
        yAxisTitle = DataLabelKey.TOTAL_WAVES_HEIGHT,
        curves = getGraphCurves(
            forecastHourlyMarineModels = forecastHourlyModels,
            isRtl = isRtl
        ),
        timeTextColor = 0xFF000000.toInt(),
        xAxisTitleColor = 0xFF000000.toInt(),
        yAxisTitleColor = 0xFF000000.toInt(),
        highlightedTextColor = 0xFF000000.toInt()
    )

    private fun getGraphCurves(
        forecastHourlyMarineModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean
    ): List<GraphCurve> {
        // With no models the graph still carries its titles and colours but has an empty curve
        // list, and GraphPointMapper is not called.
        if (forecastHourlyMarineModels.isEmpty()) return emptyList()
        val yValueList = listOf(
            ForecastMarineHourlyModel::maxCombinedSigHeight,
            ForecastMarineHourlyModel::minCombinedSigHeight,
            ForecastMarineHourlyModel::avgCombinedSigHeight,
        )
        // There is one formatter per extractor, so the lists stay index-aligned. For example, 2.46
        // becomes round(24.6) = 25.0, then 25.0 / 10 = 2.5, shown as "2.5m".
        val yPointFormatterList: List<(Double) -> String> = buildList {
            repeat(yValueList.size) {
                // rounded to one decimal place
                add { "${round(it * 10) / 10}m" }
            }
        }
        // Direction lists follow the order of yValueList, so only the third (average) curve gets
        // direction values. A null avgCombinedDir yields a null direction for that point.
        val directionList: List<(ForecastMarineHourlyModel) -> Float?> = listOf(
            { null },
            { null },
            { it.avgCombinedDir?.toFloat() },
        )

        // The mapper returns one point list per extractor, in the order of yValueList. The 0.0 to
        // 8.0 range is passed to it together with graphScaler.
        val graphPoints = GraphPointMapper.mapPoints(
            models = forecastHourlyMarineModels,
            isRtl = isRtl,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = yValueList,
            formatValues = yPointFormatterList,
            extractDirections = directionList,
            scaler = graphScaler,
            scaleFrom = 0.0,
            scaleTo = 8.0
        )
        // Indices 0, 1 and 2 match the max, min and average extractors above. Each gradient runs
        // from the curve colour with zero alpha to the same colour fully opaque.
        val graphCurveMax = GraphCurve(
            points = graphPoints[0],
            curveColor = 0xFFB50013.toInt(),
            gradientFromColor = 0x00B50013,
            gradientToColor = 0xFFB50013.toInt(),
            pointTextColor = 0xFFFFFFFF.toInt(),
            valueTextPosition = ValueTextPosition.ABOVE
        )
        val graphCurveMin = GraphCurve(
            points = graphPoints[1],
            curveColor = 0xFF1D5FA8.toInt(),
            gradientFromColor = 0x001D5FA8,
            gradientToColor = 0xFF1D5FA8.toInt(),
            pointTextColor = 0xFFFFFFFF.toInt(),
            valueTextPosition = ValueTextPosition.BELOW
        )
        val graphCurveAvg = GraphCurve(
            points = graphPoints[2],
            curveColor = 0xFF076438.toInt(),
            gradientFromColor = 0x00076438,
            gradientToColor = 0xFF076438.toInt(),
            pointTextColor = 0xFFFFFFFF.toInt(),
            valueTextPosition = ValueTextPosition.CENTER
        )
        return listOf(
            graphCurveMax,
            graphCurveMin,
            graphCurveAvg
        )
    }
}
