/*
 * Builds the wind chart for a station. execute loads hourly forecasts from the repository, and
 * getGraphData wraps two curves, gust and speed, in a MultiCurveGraphData with fixed label keys
 * and black text colors. GraphPointMapper builds the points from three parallel lists: value
 * extractors, formatters and direction extractors. The returned point lists are styled by index,
 * so those lists and the styling at the end must keep one order.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.GraphCurve
import com.caltenia.ixvizo.domain.common.GraphPointMapper
import com.caltenia.ixvizo.domain.common.GraphScaler
import com.caltenia.ixvizo.domain.common.MultiCurveGraphData
import com.caltenia.ixvizo.domain.common.TimeZoneConfig
import com.caltenia.ixvizo.domain.common.ValueTextPosition
import com.caltenia.ixvizo.domain.model.ForecastHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastRepository

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.toLocalDateTime

class GetWindGraphDataUseCase(
    private val graphScaler: GraphScaler,
    private val forecastRepository: ForecastRepository
) {
    /**
     * The flow is cold, so each collection repeats the repository call. forceReload picks the
     * updated meteogram over the cached one, and any exception from the repository reaches the
     * collector instead of being emitted.
     */
    fun execute(stationId: String, isRtl: Boolean, forceReload: Boolean): Flow<MultiCurveGraphData> = flow {
        val forecastData = if (forceReload) {
            forecastRepository.getUpdatedForecastHourlyMeteogram(stationId)
        } else {
            forecastRepository.getCachedForecastHourlyMeteogram(stationId)
        }
        emit(getGraphData(forecastData, isRtl))
    }

    /**
     * Pure mapping with no repository access. An empty forecast list still yields a
     * MultiCurveGraphData, but with an empty curves list.
     */
    internal fun getGraphData(
        forecastHourly: List<ForecastHourlyModel>,
        isRtl: Boolean
    ): MultiCurveGraphData {
        return MultiCurveGraphData(
            title = DataLabelKey.WIND,
            yAxisTitle = DataLabelKey.WIND_UNIT,
            xAxisTitle = DataLabelKey.TIME,
            curves = getGraphCurves(forecastHourly, isRtl),
            timeTextColor = 0xFF000000.toInt(),
            xAxisTitleColor = 0xFF000000.toInt(),
            yAxisTitleColor = 0xFF000000.toInt(),
            highlightedTextColor = 0xFF000000.toInt()
        )
    }

    private fun getGraphCurves(
        forecastHourly: List<ForecastHourlyModel>,
        isRtl: Boolean
    ): List<GraphCurve> {
        // Returning early here means mapPoints is never called with an empty model list.
        if (forecastHourly.isEmpty()) return listOf()

        // Extract raw Y values (Wind Gust and Wind Speed)
        val yExtractors = listOf<(ForecastHourlyModel) -> Double?>(
            ForecastHourlyModel::windGust,
            ForecastHourlyModel::windSpeed
        )

        // One formatter per extractor, all identical: 12.6 becomes 13 through roundToInt and is
        // shown as "13kt". roundToInt throws on NaN.
        val valueFormatters = yExtractors.map { { value: Double -> value.roundToInt().toString() + "kt" } }

        // Wind direction is shown on the wind speed curve only
        val zExtractors = listOf<(ForecastHourlyModel) -> Float?>(
            { null },
            { it.windDirection?.toFloat() }
        )

        // Each forecast datetime is turned into a local date-time in TimeZoneConfig's default
        // zone, so hour labels follow that zone. The 0.0 to 5.0 range is handed on together with
        // graphScaler.
        val curves = GraphPointMapper.mapPoints(
            models = forecastHourly,
            isRtl = isRtl,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = yExtractors,
            formatValues = valueFormatters,
            extractDirections = zExtractors,
            scaler = graphScaler,
            scaleFrom = 0.0,
            scaleTo = 5.0
        )

        // Index 0 is styled as the gust curve, with labels above, and index 1 as the speed curve,
        // with labels below, matching the extractor order. The gradient start colors need no
        // .toInt() because an alpha of 00 keeps the literal within Int. The opaque 0xFF literals
        // are Long and must be converted.
        return listOf(
            GraphCurve(
                points = curves[0],
                curveColor = 0xFFB50013.toInt(),
                gradientFromColor = 0x00B50013,
                gradientToColor = 0xFFB50013.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.ABOVE
            ),
            GraphCurve(
                points = curves[1],
                curveColor = 0xFF076438.toInt(),
                gradientFromColor = 0x00076438,
                gradientToColor = 0xFF076438.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.BELOW
            )
        )
    }
}
