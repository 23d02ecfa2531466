/*
 * Builds a card of three forecast graphs (temperature, humidity and wind) and the sample data used
 * to preview it. ForecastGraphs takes two single-curve GraphData values and one
 * MultiCurveGraphData. It draws a title bar, then stacks a legend and a gridded graph for each
 * one, passing the same scroll state to all three. Each getPreview function reads hourly models
 * from the mock forecast repository and hands the raw values to GraphScaler. It then pairs each
 * scaled value with a label built from the raw value at the same index. Temperature and wind keep
 * missing readings as NaN so indexes stay aligned, while humidity drops them.
 */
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
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.roundedCornerShapeRadius
import com.caltenia.ixvizo.ui.theme.graphWithGridBackground

import kotlin.math.roundToInt

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_graphs

/**
 * Lays the card out from top to bottom: the title bar, a small gap, then one bordered box with the
 * temperature, humidity and wind graphs in that order, each under its legend. The caller passes in
 * point data that is already scaled, so nothing here reads the repository or scales values.
 */
@Composable
fun ForecastGraphs(
    temperatureData: GraphData,
    humidityData: GraphData,
    windData: MultiCurveGraphData
) {
    // Only the card title is taken from the translations here; the graph and legend text comes
    // from the DataLabelKey values inside each data object.
    val translations = LocalTranslations.current

    Column(
        modifier = bottomSheetCardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(
            icon = Res.drawable.ic_graphs,
            title = translations.label_graphs
        )

        // With zero width no line shows, so this divider only adds 2 dp of vertical space between
        // the title bar and the graphs.
        HorizontalDivider(
            modifier = Modifier
                .height(2.dp)
                .width(0.dp)
                .background(Color.Transparent)
        )

        // One style instance is shared by all three graphs so they draw alike. It is not
        // remembered, so each recomposition of this function builds it again.
        val graphStyle = GraphStyle()

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The 8 dp border and the background use the same color, and padding sits between
            // them, so the box looks solidly filled. Only the bottom corners are rounded, which
            // leaves the top edge square under the title bar.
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
                HorizontalLegend(temperatureData)
                GraphWithGrid(
                    data = temperatureData,
                    graphStyle = graphStyle,
                    scrollState = scrollState
                )
                HorizontalLegend(humidityData)
                GraphWithGrid(
                    data = humidityData,
                    graphStyle = graphStyle,
                    scrollState = scrollState
                )
                HorizontalLegend(windData)
                // Wind has two curves, so it needs the multi-curve graph. It still gets the shared
                // scroll state, so its columns line up with the two graphs above.
                MultiCurveGraphWithGrid(
                    data = windData,
                    graphStyle = graphStyle,
                    scrollState = scrollState
                )
            }
        }
    }
}

/**
 * Makes temperature preview data from a new mock repository instance on every call. The station id
 * is passed as-is to the mock.
 */
fun getPreviewTemperatureData(): GraphData {
    val forecastRepositoryMockImpl = ForecastRepositoryMockImpl()
    val forecastHourlyModelList =
        forecastRepositoryMockImpl.getCachedForecastHourlyMeteogram(stationId = "stationId")
    val yAxisValues = mutableListOf<Double>()
    for (forecastHourlyModel in forecastHourlyModelList) {
        // A missing temperature becomes NaN rather than being skipped, so list index i always
        // matches hourly model i and the time from getPreviewTime(i).
        yAxisValues.add(forecastHourlyModel.temperature ?: Double.NaN)
    }
    val graphScaler = GraphScaler()
    // The labels below look up yAxisValues by the scaled list's index. This assumes scale returns
    // one value per input, in the same order.
    val scaledPoints = graphScaler.scale(yAxisValues, 0.0, 5.0)
    // The x values start at 1: index 0 gives x = 1.0. A NaN reading gets an empty title, while a
    // reading of 21.6 gets the title "22°" through roundToInt.
    val graphPoints: List<GraphPointData> = scaledPoints.mapIndexed { index, scaledYTemperature ->
        GraphPointData.BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(),
                y = scaledYTemperature.toFloat(),
                title = if (yAxisValues[index].isNaN()) "" else "${yAxisValues[index].roundToInt()}\u00B0",
                time = getPreviewTime(index),
                false,
                highlightedLabel = null
            )
        )
    }
    // The axis and legend text is given as label keys, not literal strings. The text colors are
    // fixed to black.
    return GraphData(
        title = DataLabelKey.TEMPERATURE,
        yAxisTitle = DataLabelKey.TEMPERATURE_UNIT,
        xAxisTitle = DataLabelKey.TIME,
        points = graphPoints,
        curveColor = 0xFFFFB200.toInt(),
        gradientFromColor = 0x00FFAE12,
        gradientToColor = 0xFFFFAE12.toInt(),
        pointTextColor = Color.Black.toArgb(),
        timeTextColor = Color.Black.toArgb(),
        xAxisTitleColor = Color.Black.toArgb(),
        yAxisTitleColor = Color.Black.toArgb(),
        highlightedTextColor = Color.Black.toArgb(),
    )
}

/**
 * Makes humidity preview data in the same way as temperature, except that missing readings are
 * left out.
 */
fun getPreviewHumidityData(): GraphData {
    val forecastRepositoryMockImpl = ForecastRepositoryMockImpl()
    val forecastHourlyModelList =
        forecastRepositoryMockImpl.getCachedForecastHourlyMeteogram(stationId = "stationId")
    val yAxisValues = mutableListOf<Double>()
    for (forecastHourlyModel in forecastHourlyModelList) {
        // A null humidity is skipped, so later readings move down one place. If hour 2 is null,
        // hour 3's value gets index 1, so it is drawn at x = 2.0 with getPreviewTime(1).
        forecastHourlyModel.relativeHumidity?.let { yAxisValues.add(it) }
    }
    val graphScaler = GraphScaler()
    val scaledPoints = graphScaler.scale(yAxisValues, 0.0, 5.0)
    // No NaN check is needed for the title, because nulls were filtered out above. A reading of
    // 73.4 gets the title "73%".
    val graphPoints: List<GraphPointData> = scaledPoints.mapIndexed { index, scaledYHumidity ->
        GraphPointData.BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(),
                y = scaledYHumidity.toFloat(),
                title = "${yAxisValues[index].roundToInt()}%",
                time = getPreviewTime(index),
                false,
                highlightedLabel = null
            )
        )
    }
    // The point text color here is white, while the temperature graph uses black.
    return GraphData(
        title = DataLabelKey.HUMIDITY,
        yAxisTitle = DataLabelKey.HUMIDITY_UNIT,
        xAxisTitle = DataLabelKey.TIME,
        points = graphPoints,
        curveColor = 0xFF26285F.toInt(),
        gradientFromColor = 0x00127FFF,
        gradientToColor = 0xFF127FFF.toInt(),
        pointTextColor = Color.White.toArgb(),
        timeTextColor = Color.Black.toArgb(),
        xAxisTitleColor = Color.Black.toArgb(),
        yAxisTitleColor = Color.Black.toArgb(),
        highlightedTextColor = Color.Black.toArgb(),
    )
}

/**
 * Makes the two-curve wind preview data: gusts as plain points and speeds as points that also
 * carry a direction.
 */
fun getPreviewWindData(): MultiCurveGraphData {
    val forecastRepositoryMockImpl = ForecastRepositoryMockImpl()
    val forecastHourlyModelList =
        forecastRepositoryMockImpl.getCachedForecastHourlyMeteogram(stationId = "stationId")
    val windGustValues = mutableListOf<Double>()
    val windSpeedValues = mutableListOf<Double>()
    val windDirectionValues = mutableListOf<Double>()
    for (forecastHourlyModel in forecastHourlyModelList) {
        // A missing value becomes NaN in all three lists, so gust, speed and direction at index i
        // always come from the same hourly model.
        windGustValues.add(forecastHourlyModel.windGust ?: Double.NaN)
        windSpeedValues.add(forecastHourlyModel.windSpeed ?: Double.NaN)
        windDirectionValues.add(forecastHourlyModel.windDirection ?: Double.NaN)
    }
    val graphScaler = GraphScaler()
    // Gusts and speeds go to the scaler together, with 0.0 and 8.0 as its bounds. The result is
    // read by position: [0] holds gusts and [1] holds speeds, following the listOf order.
    val scaledPoints = graphScaler.scaleMultiple(listOf(windGustValues, windSpeedValues), 0.0, 8.0)
    val graphCurves = mutableListOf<GraphCurve>()
    graphCurves.add(
        GraphCurve(
            scaledPoints[0].mapIndexed { index, scaledYValue ->
                if (scaledYValue.isNaN()) {
                    // A NaN coming back from the scaler becomes a point with a null y and an empty
                    // title. The x value and time are kept, so the hour stays on the axis.
                    GraphPointData.BasicPointData(
                        GraphPoint(
                            x = (index + 1).toFloat(),
                            y = null,
                            title = "",
                            time = getPreviewTime(index),
                            false,
                            highlightedLabel = null
                        )
                    )
                } else {
                    // The title uses the raw gust value, so a gust of 14.7 is labelled "15kt"
                    // whatever its scaled height.
                    GraphPointData.BasicPointData(
                        GraphPoint(
                            x = (index + 1).toFloat(),
                            y = scaledYValue.toFloat(),
                            title = "${windGustValues[index].roundToInt()}kt",
                            time = getPreviewTime(index),
                            false,
                            highlightedLabel = null
                        )
                    )
                }
            },
            curveColor = 0xFFFF6384.toInt(),
            gradientFromColor = 0x00FF6384,
            gradientToColor = 0xFFFF6384.toInt(),
            pointTextColor = Color.White.toArgb(),
            valueTextPosition = ValueTextPosition.ABOVE
        )
    )
    // The speed curve wraps each point in DirectionPointData. The direction is the raw value, not
    // scaled, converted to Float, or null when missing. A missing direction does not clear the
    // speed point, and a missing speed does not clear the direction.
    graphCurves.add(
        GraphCurve(
            scaledPoints[1].mapIndexed { index, scaledYValue ->
                GraphPointData.DirectionPointData(
                    graphPoint = if (scaledYValue.isNaN()) {
                        GraphPoint(
                            x = (index + 1).toFloat(),
                            y = null,
                            title = "",
                            time = getPreviewTime(index),
                            false,
                            highlightedLabel = null
                        )
                    } else {
                        GraphPoint(
                            x = (index + 1).toFloat(),
                            y = scaledYValue.toFloat(),
                            title = "${windSpeedValues[index].roundToInt()}kt",
                            time = getPreviewTime(index),
                            false,
                            highlightedLabel = null
                        )
                    },
                    direction = if (windDirectionValues[index].isNaN()) null else windDirectionValues[index].toFloat()
                )
            },
            curveColor = 0xFF33FF21.toInt(),
            gradientFromColor = 0x0033FF21,
            gradientToColor = 0xFF33FF21.toInt(),
            pointTextColor = Color.Black.toArgb(),
            valueTextPosition = ValueTextPosition.BELOW
        )
    )
    // The curve and point colors are set on each GraphCurve above. This object holds only the
    // titles and the colors for time and axis text.
    return MultiCurveGraphData(
        title = DataLabelKey.WIND,
        yAxisTitle = DataLabelKey.WIND_UNIT,
        xAxisTitle = DataLabelKey.TIME,
        curves = graphCurves,
        timeTextColor = Color.Black.toArgb(),
        xAxisTitleColor = Color.Black.toArgb(),
        yAxisTitleColor = Color.Black.toArgb(),
        highlightedTextColor = Color.Black.toArgb(),
    )
}
