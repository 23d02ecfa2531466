/*
 * Turns a region's hourly marine forecast into three swell-period curves (max, min, average) for a
 * multi-curve graph, emitted as a flow. execute picks the data source, getGraphData wraps the
 * curves with axis labels and colors, and getGraphCurves maps the rows to scaled points through
 * GraphPointMapper and styles each curve. Each collection emits exactly one graph: cached rows
 * when forceReload is false, freshly fetched rows when it is true.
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

class GetSwellPeriodGraphDataUseCase(
    private val graphScaler: GraphScaler,
    private val forecastMarineRepository: ForecastMarineRepository
) {

    fun execute(
        regionId: String,
        isRtl: Boolean,
        forceReload: Boolean
    ): Flow<MultiCurveGraphData> = flow {

        if (!forceReload) {
            val cachedData = forecastMarineRepository
                .getCachedForecastMarineHourlyMeteogram(regionId)
            // An empty cache still produces an emission: a graph with no curves.
            emit(getGraphData(cachedData, isRtl))
        }

        // The cached branch ends here, so the repository's updated data is requested only when
        // forceReload is true.
        if (!forceReload) return@flow

        val updatedData = forecastMarineRepository
            .getUpdatedForecastMarineHourlyMeteogram(regionId)
        emit(getGraphData(updatedData, isRtl))
    }

    private fun getGraphData(
        forecastModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean
    ) : MultiCurveGraphData{
        // data label, y-axis title, x-axis title, curves, then four opaque black colors
        return MultiCurveGraphData(
            DataLabelKey.SWELL_PERIOD_S,
            DataLabelKey.SWELL_PERIOD_S,
            DataLabelKey.TIME,
            getGraphCurves(forecastModels, isRtl),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt(),
            0xFF000000.toInt()
        )
    }

    private fun getGraphCurves(
        forecastHourlyMarineModels: List<ForecastMarineHourlyModel>,
        isRtl: Boolean
    ): List<GraphCurve> {

        // Returning early keeps an empty list away from the mapper and from the index lookups on
        // pointsList below.
        if (forecastHourlyMarineModels.isEmpty()) return emptyList()

        val maxColor = 0xFFB50013.toInt()
        val avgColor = 0xFF076438.toInt()
        val minColor = 0xFF1D5FA8.toInt()

        // This order (max, min, avg) fixes the indexes read from pointsList below, so reordering
        // one without the other swaps the curves.
        val values = listOf<(ForecastMarineHourlyModel) -> Double?>(
            { it.maxSwellPeriod },
            { it.minSwellPeriod },
            { it.avgSwellPeriod }
        )

        // Each label rounds to one decimal and appends seconds; for example, 7.46 becomes
        // round(74.6) = 75.0, then 7.5, shown as "7.5s".
        val labelFormats = listOf<(Double) -> String>(
            { value -> "${round(value * 10.0) / 10.0}s" },
            { value -> "${round(value * 10.0) / 10.0}s" },
            { value -> "${round(value * 10.0) / 10.0}s" }
        )

        // Swell period curves carry no direction information
        val extractDirections = List(values.size) { { _: ForecastMarineHourlyModel -> null } }

        val pointsList = GraphPointMapper.mapPoints(
            forecastHourlyMarineModels,
            isRtl,
            extractDateTime = { it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone()) },
            extractValues = values,
            labelFormats,
            extractDirections,
            graphScaler,
            scaleFrom = 0.0,
            scaleTo = 8.0
        )

        val maxPoints = pointsList[0]
        val minPoints = pointsList[1]
        val avgPoints = pointsList[2]

        // Fill colors are the curve colors with zero alpha
        return listOf(
            GraphCurve(
                maxPoints,
                maxColor,
                0x00B50013,
                maxColor,
                -1,
                ValueTextPosition.ABOVE
            ),
            GraphCurve(
                minPoints,
                minColor,
                0x001D5FA8,
                minColor,
                -1,
                ValueTextPosition.BELOW
            ),
            GraphCurve(
                avgPoints,
                avgColor,
                0x00076438,
                avgColor,
                -1,
                ValueTextPosition.CENTER
            )
        )
    }
}
