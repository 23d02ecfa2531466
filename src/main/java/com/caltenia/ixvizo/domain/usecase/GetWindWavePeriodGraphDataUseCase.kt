/*
 * Builds a three-curve wind-wave period graph (maximum, minimum, average) for a region and
 * delivers it as a Flow. In the unforced case the flow emits only the cached meteogram. With
 * forceReload set it skips the cache and emits only freshly fetched data, so each collection emits
 * once. getGraphCurves maps the models to points through GraphPointMapper with the injected
 * graphScaler, then styles each curve.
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

class GetWindWavePeriodGraphDataUseCase(
    private val graphScaler: GraphScaler,
    private val forecastMarineRepository: ForecastMarineRepository
) {
    /**
     * forceReload picks exactly one source: false emits the cache and ends at the second check,
     * true skips the first block and fetches.
     */
    fun execute(regionId: String, isRtl: Boolean, forceReload: Boolean): Flow<MultiCurveGraphData> {
        return flow {
            if (!forceReload) {
                val cachedData =
                    forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
                emit(getGraphData(cachedData, isRtl))
            }
            if (!forceReload) return@flow
            val newData = forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
            emit(getGraphData(newData, isRtl))
        }
    }

    // Arguments: title, y-axis label, x-axis label, curves and four ARGB colors (opaque black)
    private fun getGraphData(forecastModels: List<ForecastMarineHourlyModel>, isRtl: Boolean) =
        MultiCurveGraphData(
            DataLabelKey.WIND_WAVES_PERIOD_S,
            DataLabelKey.WIND_WAVES_PERIOD_S,
            DataLabelKey.TIME,
            getGraphCurves(forecastModels, isRtl),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt()
        )

    private fun getGraphCurves(
        forecastHourlyMarineModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean,
    ): List<GraphCurve> {
        // The early return means graphCurves is never indexed by position on an empty result.
        if(forecastHourlyMarineModels.isEmpty()) return emptyList()

        // The returned lists follow extractValues order, 0 max, 1 min and 2 avg, and formatValues
        // and extractDirections must keep that same length and order.
        val graphCurves = GraphPointMapper.mapPoints(
            models = forecastHourlyMarineModels,
            isRtl = isRtl,
            extractDateTime = {it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone())},
            extractValues = listOf(
                { it.maxWindWavePeriod },
                { it.minWindWavePeriod },
                { it.avgWindWavePeriod }
            ),
            formatValues = listOf(
                { value -> "${round(value * 10) / 10}s" },
                { value -> "${round(value * 10) / 10}s" },
                { value -> "${round(value * 10) / 10}s" }
            ),
            extractDirections = listOf(
                { null },
                { null },
                { null }
            ),
            scaler = graphScaler,
            scaleFrom = 0.0,
            scaleTo = 8.0
        )

        // Each gradient runs from a fully transparent (alpha 00) copy of the curve color to its
        // opaque form; value labels go above the max curve, below the min curve and centered on
        // the avg curve.
        return listOf(
            GraphCurve(
                points = graphCurves[0],
                curveColor = 0xFFB50013.toInt(),
                gradientFromColor = 0x00B50013,
                gradientToColor = 0xFFB50013.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.ABOVE
            ),
            GraphCurve(
                points = graphCurves[1],
                curveColor = 0xFF1D5FA8.toInt(),
                gradientFromColor = 0x001D5FA8,
                gradientToColor = 0xFF1D5FA8.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.BELOW
            ),
            GraphCurve(
                points = graphCurves[2],
                curveColor = 0xFF076438.toInt(),
                gradientFromColor = 0x00076438,
                gradientToColor = 0xFF076438.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.CENTER
            ),
        )
    }
}
