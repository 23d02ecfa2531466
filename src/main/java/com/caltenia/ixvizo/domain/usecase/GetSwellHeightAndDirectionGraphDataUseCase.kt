/*
 * Builds swell height graph data for one region from its hourly marine forecasts, read from cache
 * or freshly fetched depending on forceReload. The execute method picks the repository call, then
 * getGraphData wraps the result of getGraphCurves into a single MultiCurveGraphData.
 * getGraphCurves runs every forecast model through three parallel lists of extractors, formatters
 * and direction extractors with GraphPointMapper, scaling values between 0 and 8. It gets back one
 * point list per extractor, and each list becomes a styled curve. The three lists must stay the
 * same length and order, because the result is read back by index.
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
 * Builds multi-curve graph for swell height with max / min / avg values.
 *
 * Behavior:
 * - 3 curves are produced:
 *   1) Maximum swell height
 *   2) Minimum swell height
 *   3) Average swell height, which also carries the average swell direction
 */
class GetSwellHeightAndDirectionGraphDataUseCase(
    private val graphScaler: GraphScaler,
    private val forecastMarineRepository: ForecastMarineRepository,
) {
    /**
     * Returns a cold flow, so no repository call happens until it is collected, and each
     * collection emits exactly one MultiCurveGraphData.
     */
    fun execute(
        regionId: String,
        isRtl: Boolean,
        forceReload: Boolean,
    ): Flow<MultiCurveGraphData> {
        return flow {
            // Without forceReload the cached meteogram is used; otherwise the updated one is
            // requested before building the graph.
            if (!forceReload) {
                val cachedForecasts = forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
                emit(getGraphData(cachedForecasts, isRtl))
            } else {
                val updatedForecasts = forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
                val data = getGraphData(updatedForecasts, isRtl)
                emit(data)
            }
        }
    }

    private fun getGraphData(
        forecastModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean,
    ): MultiCurveGraphData {
        // The four trailing color arguments are passed by position and are all opaque black.
        return MultiCurveGraphData(
            title = DataLabelKey.SWELL_HEIGHT_M,
            yAxisTitle = DataLabelKey.SWELL_HEIGHT_M,
            xAxisTitle = DataLabelKey.TIME,
            curves = getGraphCurves(forecastModels, isRtl),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
        )
    }

    /**
     * Build graph curves for swell height (3 curves: max, min, avg).
     */
    private fun getGraphCurves(
        forecastHourlyMarineModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean,
    ): List<GraphCurve> {
        // With no forecast models the mapper is never called, and the graph is returned with an
        // empty curve list.
        if (forecastHourlyMarineModels.isEmpty()) return emptyList()

        // Value extractors (max, min, avg)
        val valueExtractors: List<ForecastMarineHourlyModel.() -> Double?> =
            listOf(
                { maxSwellSigHeight },
                { minSwellSigHeight },
                { avgSwellSigHeight },
            )

        // Unit formatters for labels
        val valueUnitFormatters: List<(Double) -> String> =
            valueExtractors.map { {
                    // Rounds to one decimal before adding the unit: 2.46 becomes round(24.6) / 10
                    // = 2.5, shown as "2.5m". The same formatter is used for all three curves.
                    value ->
                "${round(value * 10.0) / 10.0}m"
            } }

        // Direction extractors; only the average curve carries the swell direction
        val placeholderExtractors: List<(ForecastMarineHourlyModel) -> Float?> =
            listOf(
                { null },
                { null },
                { it.avgSwellDir?.toFloat() },
            )

        // Map all data points to graph points
        val mappedPoints =
            GraphPointMapper.mapPoints(
                models = forecastHourlyMarineModels,
                isRtl = isRtl,
                extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
                extractValues = valueExtractors,
                formatValues = valueUnitFormatters,
                extractDirections = placeholderExtractors,
                scaler = graphScaler,
                scaleFrom = 0.0,
                scaleTo = 8.0,
            )

        // Extract and build 3 curves
        val maxSwellHeights = mappedPoints[0]
        // mappedPoints follows the order of valueExtractors (0 max, 1 min, 2 avg). Reordering the
        // extractors would hand each data series another curve's color and label position.
        val minSwellHeights = mappedPoints[1]
        val avgSwellHeights = mappedPoints[2]

        // Each gradient runs from a fully transparent shade (alpha 00) to the opaque curve color.
        // Value labels sit above the max curve, below the min curve and centered on the avg curve,
        // so the three sets of labels do not overlap.
        return listOf(
            GraphCurve(
                points = maxSwellHeights,
                curveColor = 0xFFB50013.toInt(),
                gradientFromColor = 0x00B50013.toInt(),
                gradientToColor = 0xFFB50013.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.ABOVE,
            ),
            GraphCurve(
                points = minSwellHeights,
                curveColor = 0xFF1D5FA8.toInt(),
                gradientFromColor = 0x001D5FA8.toInt(),
                gradientToColor = 0xFF1D5FA8.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.BELOW,
            ),
            GraphCurve(
                points = avgSwellHeights,
                curveColor = 0xFF076438.toInt(),
                gradientFromColor = 0x00076438.toInt(),
                gradientToColor = 0xFF076438.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.CENTER,
            ),
        )
    }

}
