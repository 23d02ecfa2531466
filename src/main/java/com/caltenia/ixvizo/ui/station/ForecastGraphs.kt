package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

import com.caltenia.ixvizo.data.repository.mock.ForecastRepositoryMockImpl
import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.GraphCurve
import com.caltenia.ixvizo.domain.common.GraphData
import com.caltenia.ixvizo.domain.common.GraphPoint
import com.caltenia.ixvizo.domain.common.GraphPointData
import com.caltenia.ixvizo.domain.common.GraphScaler
import com.caltenia.ixvizo.domain.common.MultiCurveGraphData
import com.caltenia.ixvizo.domain.common.ValueTextPosition
import com.caltenia.ixvizo.ui.GraphStyle
import com.caltenia.ixvizo.ui.GraphWithGrid
import com.caltenia.ixvizo.ui.HorizontalLegend
import com.caltenia.ixvizo.ui.MultiCurveGraphWithGrid
import com.caltenia.ixvizo.ui.TitleBar
import com.caltenia.ixvizo.ui.bottomSheetCardModifier
import com.caltenia.ixvizo.ui.getPreviewTime
import com.caltenia.ixvizo.ui.localTranslations
import com.caltenia.ixvizo.ui.roundedCornerShapeRadius
import com.caltenia.ixvizo.ui.theme.graphWithGridBackground

import kotlin.math.roundToInt

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_graphs

@Composable
fun ForecastGraphs(
    temperatureData: GraphData,
    humidityData: GraphData,
    windData: MultiCurveGraphData
) {
    val translations = localTranslations.current

    Column(
        modifier = bottomSheetCardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(
            iconResId = Res.drawable.ic_graphs,
            stringResId = translations.label_graphs
        )

        // Zero width and a transparent background make this a 2dp vertical gap, not a visible
        // line.
        HorizontalDivider(
            modifier = Modifier
                .height(2.dp)
                .width(0.dp)
                .background(Color.Transparent)
        )

        val graphStyle = GraphStyle()

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The border is painted in the same colour as the background, so the 8dp frame blends
            // into the panel. Only the bottom corners are rounded, so the panel's top edge meets
            // the title bar square.
            Column(
                modifier = Modifier
                    .border(
                        width = 8.dp,
                        color = graphWithGridBackground,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = roundedCornerShapeRadius,
                            bottomStart = roundedCornerShapeRadius
                        )
                    )
                    .padding(8.dp)
                    .background(graphWithGridBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // All graphs share one scroll state so they scroll together
                val scrollState = rememberScrollState()
                // Each legend is placed directly above the graph it describes, so the order here
                // fixes which label sits over which chart.
                HorizontalLegend(temperatureData)
                GraphWithGrid(
                    data = temperatureData,
                    style = graphStyle,
                    scrollState = scrollState
                )
                HorizontalLegend(humidityData)
                GraphWithGrid(
                    data = humidityData,
                    style = graphStyle,
                    scrollState = scrollState
                )
                HorizontalLegend(windData)
                MultiCurveGraphWithGrid(
                    graphData = windData,
                    style = graphStyle,
                    scrollState = scrollState
                )
            }
        }
    }
}

fun getPreviewTemperatureData(): GraphData {
    // Preview data comes from the mock repository; the station id is a fixed placeholder.
    val forecastRepositoryMockImpl = ForecastRepositoryMockImpl()
    val forecastHourlyModelList =
        forecastRepositoryMockImpl.getCachedForecastHourlyMeteogram(stationId = "stationId")
    val yAxisValues = mutableListOf<Double>()
    for (forecastHourlyModel in forecastHourlyModelList) {
        // Null temperatures become NaN, so the list keeps one entry per hour and index lines up
        // with the hour for getPreviewTime.
        yAxisValues.add(forecastHourlyModel.temperature ?: Double.NaN)
    }
    val graphScaler = GraphScaler()
    val scaledPoints = graphScaler.scale(yAxisValues, 0.0, 5.0)
    val graphPoints: List<GraphPointData> = scaledPoints.mapIndexed { index, scaledYTemperature ->
        GraphPointData.BasicPointData(
            GraphPoint(
                xLabel = index + 1,
                scaledYPosition = scaledYTemperature.toFloat(),
                yLabel = "${yAxisValues[index].roundToInt()}\u00B0",
                xAxisLabel = getPreviewTime(index),
                false,
                curveIndex = null
            )
        )
    }
    return GraphData(
        graphLabel = DataLabelKey.TEMPERATURE,
        graphUnitLabel = DataLabelKey.TEMPERATURE_UNIT,
        xAxisLabel = DataLabelKey.TIME,
        graphPoints = graphPoints,
        graphPointsTextColor = 0xFFFFB200.toInt(),
        graphCurveColor = 0x00FFAE12,
        graphHighlightColor = 0xFFFFAE12.toInt(),
        graphLegendTextColor = Color.Black.toArgb(),
        graphLegendColor = Color.Black.toArgb(),
        graphBackgroundColor = Color.Black.toArgb(),
        graphXAxisColor = Color.Black.toArgb(),
        graphYAxisColor = Color.Black.toArgb(),
    )
}

fun getPreviewHumidityData(): GraphData {
    val forecastRepositoryMockImpl = ForecastRepositoryMockImpl()
    val forecastHourlyModelList =
        forecastRepositoryMockImpl.getCachedForecastHourlyMeteogram(stationId = "stationId")
    val yAxisValues = mutableListOf<Double>()
    for (forecastHourlyModel in forecastHourlyModelList) {
        // Missing humidity values are dropped rather than padded, so from the first gap on, index
        // counts kept values, not hours, and xLabel and getPreviewTime(index) follow that count.
        forecastHourlyModel.relativeHumidity?.let { yAxisValues.add(it) }
    }
    val graphScaler = GraphScaler()
    val scaledPoints = graphScaler.scale(yAxisValues, 0.0, 5.0)
    val graphPoints: List<GraphPointData> = scaledPoints.mapIndexed { index, scaledYHumidity ->
        GraphPointData.BasicPointData(
            GraphPoint(
                xLabel = index + 1,
                scaledYPosition = scaledYHumidity.toFloat(),
                yLabel = "${yAxisValues[index].roundToInt()}%",
                xAxisLabel = getPreviewTime(index),
                false,
                curveIndex = null
            )
        )
    }
    return GraphData(
        graphLabel = DataLabelKey.HUMIDITY,
        graphUnitLabel = DataLabelKey.HUMIDITY_UNIT,
        xAxisLabel = DataLabelKey.TIME,
        graphPoints = graphPoints,
        graphPointsTextColor = 0xFF26285F.toInt(),
        graphCurveColor = 0x00127FFF,
        graphHighlightColor = 0xFF127FFF.toInt(),
        graphLegendTextColor = Color.White.toArgb(),
        graphLegendColor = Color.Black.toArgb(),
        graphBackgroundColor = Color.Black.toArgb(),
        graphXAxisColor = Color.Black.toArgb(),
        graphYAxisColor = Color.Black.toArgb(),
    )
}

fun getPreviewWindData(): MultiCurveGraphData {
    val forecastRepositoryMockImpl = ForecastRepositoryMockImpl()
    val forecastHourlyModelList =
        forecastRepositoryMockImpl.getCachedForecastHourlyMeteogram(stationId = "stationId")
    val windGustValues = mutableListOf<Double>()
    val windSpeedValues = mutableListOf<Double>()
    val windDirectionValues = mutableListOf<Double>()
    for (forecastHourlyModel in forecastHourlyModelList) {
        windGustValues.add(forecastHourlyModel.windGust ?: Double.NaN)
        windSpeedValues.add(forecastHourlyModel.windSpeed ?: Double.NaN)
        windDirectionValues.add(forecastHourlyModel.windDirection ?: Double.NaN)
    }
    val graphScaler = GraphScaler()
    // Gust and speed are scaled together so both curves share one vertical scale. The result keeps
    // the input order: scaledPoints[0] is gust and scaledPoints[1] is speed.
    val scaledPoints = graphScaler.scaleMultiple(listOf(windGustValues, windSpeedValues), 0.0, 8.0)
    val graphCurves = mutableListOf<GraphCurve>()
    graphCurves.add(
        GraphCurve(
            scaledPoints[0].mapIndexed { index, scaledYValue ->
                if (scaledYValue.isNaN()) {
                    // roundToInt throws on NaN, so a gap gets no y position and an empty label
                    // instead of being rounded.
                    GraphPointData.BasicPointData(
                        GraphPoint(
                            xLabel = index + 1,
                            scaledYPosition = null,
                            yLabel = "",
                            xAxisLabel = getPreviewTime(index),
                            false,
                            curveIndex = null
                        )
                    )
                } else {
                    GraphPointData.BasicPointData(
                        GraphPoint(
                            xLabel = index + 1,
                            scaledYPosition = scaledYValue.toFloat(),
                            yLabel = "${windGustValues[index].roundToInt()}kt",
                            xAxisLabel = getPreviewTime(index),
                            false,
                            curveIndex = null
                        )
                    )
                }
            },
            graphCurveColor = 0xFFFF6384.toInt(),
            graphPointLabelColor = 0x00FF6384,
            graphHighlightColor = 0xFFFF6384.toInt(),
            graphLegendColor = Color.White.toArgb(),
            valueTextPosition = ValueTextPosition.ABOVE
        )
    )
    graphCurves.add(
        GraphCurve(
            scaledPoints[1].mapIndexed { index, scaledYValue ->
                GraphPointData.DirectionPointData(
                    basicPointData = if (scaledYValue.isNaN()) {
                        // A missing speed keeps its slot with a null position, so the direction
                        // arrow at this index can still be drawn.
                        GraphPoint(
                            xLabel = index + 1,
                            scaledYPosition = null,
                            yLabel = "",
                            xAxisLabel = getPreviewTime(index),
                            false,
                            curveIndex = null
                        )
                    } else {
                        GraphPoint(
                            xLabel = index + 1,
                            scaledYPosition = scaledYValue.toFloat(),
                            yLabel = "${windSpeedValues[index].roundToInt()}kt",
                            xAxisLabel = getPreviewTime(index),
                            false,
                            curveIndex = null
                        )
                    },
                    directionValues = if (windDirectionValues[index].isNaN()) null else windDirectionValues[index].toFloat()
                )
            },
            graphCurveColor = 0xFF33FF21.toInt(),
            graphPointLabelColor = 0x0033FF21,
            graphHighlightColor = 0xFF33FF21.toInt(),
            graphLegendColor = Color.Black.toArgb(),
            valueTextPosition = ValueTextPosition.BELOW
        )
    )
    return MultiCurveGraphData(
        graphLabel = DataLabelKey.WIND,
        graphUnitLabel = DataLabelKey.WIND_UNIT,
        xAxisLabel = DataLabelKey.TIME,
        graphCurves = graphCurves,
        graphLegendTextColor = Color.Black.toArgb(),
        graphLegendColor = Color.Black.toArgb(),
        graphBackgroundColor = Color.Black.toArgb(),
        graphXAxisColor = Color.Black.toArgb(),
    )
}
