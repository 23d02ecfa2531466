/*
 * Builds the wind-wave height chart for a marine region. execute loads hourly marine forecasts,
 * cached or refreshed, and getGraphData packs three curves, maximum, minimum and average
 * significant height, into a MultiCurveGraphData that uses one label key for both title and y
 * axis. GraphPointMapper builds the points from parallel lists of value extractors, formatters and
 * direction extractors. The resulting point lists are styled by index, so those three lists and
 * the styling below must share one order.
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

import kotlin.math.round

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.toLocalDateTime

class GetWindWaveHeightAndDirectionGraphDataUseCase(
    private val graphScaler: GraphScaler,
    private val forecastMarineRepository: ForecastMarineRepository
) {
    /**
     * Cold flow: each collector triggers a new repository call, and forceReload chooses the
     * updated meteogram over the cached one. Repository failures propagate to the collector rather
     * than producing an emission.
     */
    fun execute(regionId: String, isRtl: Boolean, forceReload: Boolean): Flow<MultiCurveGraphData> = flow {
        val data = if (forceReload)
            forecastMarineRepository.getUpdatedForecastMarineHourlyMeteogram(regionId)
        else
            forecastMarineRepository.getCachedForecastMarineHourlyMeteogram(regionId)
        emit(getGraphData(data, isRtl))
    }

    internal fun getGraphData(
        forecastMarineHourly: List<ForecastMarineHourlyModel>,
        isRtl: Boolean
    ): MultiCurveGraphData {
        return MultiCurveGraphData(
            title = DataLabelKey.WIND_WAVES_HEIGHT_M,
            yAxisTitle = DataLabelKey.WIND_WAVES_HEIGHT_M,
            xAxisTitle = DataLabelKey.TIME,
            curves = getGraphCurves(forecastMarineHourly, isRtl),
            timeTextColor = 0xFF000000.toInt(), xAxisTitleColor = 0xFF000000.toInt(),
            yAxisTitleColor = 0xFF000000.toInt(), highlightedTextColor = 0xFF000000.toInt()
        )
    }

    private fun getGraphCurves(
        forecastHourlyMarineModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean
    ): List<GraphCurve> {
        // Empty input returns no curves and skips mapPoints entirely. The title and axis keys are
        // still set by getGraphData.
        if (forecastHourlyMarineModels.isEmpty()) return listOf()

        val yExtractors = listOf<(ForecastMarineHourlyModel) -> Double?>(
            ForecastMarineHourlyModel::maxWindWaveSigHeight,
            ForecastMarineHourlyModel::minWindWaveSigHeight,
            ForecastMarineHourlyModel::avgWindWaveSigHeight
        )

        // Each formatter rounds to one decimal: 1.26 gives round(12.6) = 13.0, then 1.3, shown as
        // "1.3m". kotlin.math.round sends exact halves to the even neighbor, so 0.25 gives
        // round(2.5) = 2.0 and shows "0.2m". Whole values keep their ".0", as in "2.0m".
        val valueFormatters = listOf<(Double) -> String>(
            { value: Double -> (round(value * 10) / 10).toString() + "m" },
            { value: Double -> (round(value * 10) / 10).toString() + "m" },
            { value: Double -> (round(value * 10) / 10).toString() + "m" }
        )

        // Only the average curve carries the wind wave direction
        val zExtractors = listOf<(ForecastMarineHourlyModel) -> Float?>(
            { null },
            { null },
            { it.avgWindWaveDir?.toFloat() }
        )

        // Datetimes are converted in TimeZoneConfig's default zone. The 0.0 to 8.0 range is passed
        // on with graphScaler, wider than the 0.0 to 5.0 used for the wind chart.
        val curves = GraphPointMapper.mapPoints(
            models = forecastHourlyMarineModels,
            isRtl = isRtl,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = yExtractors,
            formatValues = valueFormatters,
            extractDirections = zExtractors,
            scaler = graphScaler,
            scaleFrom = 0.0,
            scaleTo = 8.0
        )

        // Index 0 is the maximum curve with labels above, 1 the minimum with labels below and 2
        // the average with centered labels, matching the extractor order. The transparent gradient
        // start colors fit in Int without .toInt(), unlike the opaque 0xFF literals, which are
        // Long.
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
                curveColor = 0xFF1D5FA8.toInt(),
                gradientFromColor = 0x001D5FA8,
                gradientToColor = 0xFF1D5FA8.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.BELOW
            ),
            GraphCurve(
                points = curves[2],
                curveColor = 0xFF076438.toInt(),
                gradientFromColor = 0x00076438,
                gradientToColor = 0xFF076438.toInt(),
                pointTextColor = 0xFFFFFFFF.toInt(),
                valueTextPosition = ValueTextPosition.CENTER
            )
        )
    }
}
