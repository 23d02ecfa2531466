/*
 * Turns hourly marine forecast models for a region into a wind-speed graph with three curves:
 * maximum, minimum and average. execute wraps the repository calls in a cold Flow that emits one
 * graph per collection. That graph comes from cached data when no reload is forced and from
 * updated data when it is. Both paths go through getGraphData, which sets the titles and black
 * text colors and hands curve building to getGraphCurves. getGraphCurves has GraphPointMapper
 * produce one point series per extractor, then pairs each series by index with its colors and
 * value-label position.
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

/**
 * Fetches and maps hourly Sea Surface Wind data into graph-ready format.
 *
 * Curves: MAX (highest), MIN (lowest), AVG (middle)
 */
class GetSeaSurfaceWindGraphDataUseCase(
    private val graphScaler: GraphScaler,
    private val forecastMarineRepository: ForecastMarineRepository
) {

    fun execute(
        regionId: String,
        isRtl: Boolean,
        forceReload: Boolean,
    ): Flow<MultiCurveGraphData> {
        // The block runs again on every collection, so each collector triggers its own repository
        // call.
        return flow {
            if (!forceReload) {
                val cachedData = forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
                val graphData = getGraphData(cachedData, isRtl)
                emit(graphData)
            }

            // A non-forced run ends here after the cached emission, so only a forced run reaches
            // the updated fetch below.
            if (!forceReload) return@flow

            val updatedData = forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
            val graphData = getGraphData(updatedData, isRtl)
            emit(graphData)
        }
    }

    /**
     * Shared by both branches of execute so cached and updated data produce identically styled
     * graphs; the four text colors are opaque black.
     */
    internal fun getGraphData(
        forecastModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean,
    ): MultiCurveGraphData {
        return MultiCurveGraphData(
            title = DataLabelKey.SEA_SURFACE_WIND_KT,
            yAxisTitle = DataLabelKey.SEA_SURFACE_WIND_KT,
            xAxisTitle = DataLabelKey.TIME,
            curves = getGraphCurves(
                forecastHourlyModels = forecastModels,
                isRtl = isRtl
            ),
            timeTextColor = 0xFF000000.toInt(),
            xAxisTitleColor = 0xFF000000.toInt(),
            yAxisTitleColor = 0xFF000000.toInt(),
            highlightedTextColor = 0xFF000000.toInt()
        )
    }

    private fun getGraphCurves(
        forecastHourlyModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean
    ): List<GraphCurve> {
        // Returning early keeps the index lookups below from running on a mapper result for no
        // models.
        if (forecastHourlyModels.isEmpty()) return emptyList()

        // The result holds one series per entry of extractValues, in the same order, so indices 0,
        // 1 and 2 below are max, min and avg; each formatter rounds to one decimal, e.g. 12.34
        // becomes round(123.4) / 10 = 12.3 and is shown as "12.3kt".
        val curveYValues = GraphPointMapper.mapPoints(
            models = forecastHourlyModels,
            isRtl = isRtl,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = listOf(
                { it.maxWindSpeed },
                { it.minWindSpeed },
                { it.avgWindSpeed }
            ),
            formatValues = listOf(
                { value: Double -> "${round(value * 10) / 10}kt" },
                { value: Double -> "${round(value * 10) / 10}kt" },
                { value: Double -> "${round(value * 10) / 10}kt" }
            ),
            extractDirections = listOf(
                { null },
                { null },
                { it.avgWindDir?.toFloat() }
            ),
            scaler = graphScaler,
            scaleFrom = 0.0,
            scaleTo = 8.0
        )

        // Changing the order of extractValues above would silently swap these series.
        val maxYSeries = curveYValues[0] // Red — maximum
        val minYSeries = curveYValues[1] // Blue — minimum
        val avgYSeries = curveYValues[2] // Green — average

        // Each gradient runs from the curve's RGB with alpha 00, which is fully transparent, to
        // the same RGB fully opaque.
        return listOf(
            // MAX: highest line
            GraphCurve(
                points = maxYSeries,
                curveColor = 0xFFB50013.toInt(),
                gradientFromColor = 0x00B50013,
                gradientToColor = 0xFFB50013.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.ABOVE
            ),
            // MIN: lowest line
            GraphCurve(
                points = minYSeries,
                curveColor = 0xFF1D5FA8.toInt(),
                gradientFromColor = 0x001D5FA8,
                gradientToColor = 0xFF1D5FA8.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.BELOW
            ),
            // AVG: middle line
            GraphCurve(
                points = avgYSeries,
                curveColor = 0xFF076438.toInt(),
                gradientFromColor = 0x00076438,
                gradientToColor = 0xFF076438.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.CENTER
            )
        )
    }
}
