/*
 * Builds the marine forecast graph panel and the preview data that feeds it. ForecastMarineGraphs
 * draws one panel and, for each MultiCurveGraphData in its list, a legend followed by a grid
 * graph; every graph gets the same GraphStyle and one shared scroll state. Each getPreview…
 * builder reads the hourly meteogram from the mock repository and splits every hour into max, avg
 * and min series, plus an avg direction series for heights and wind. It scales the three magnitude
 * series together, turns them into labelled points and wraps them in three curves whose colours
 * come from the private curve helpers.
 */
package com.caltenia.ixvizo.ui.sea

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
import androidx.compose.ui.unit.dp

import com.caltenia.ixvizo.data.repository.mock.ForecastMarineRepositoryMockImpl
import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.GraphCurve
import com.caltenia.ixvizo.domain.common.GraphPoint
import com.caltenia.ixvizo.domain.common.GraphPointData
import com.caltenia.ixvizo.domain.common.GraphPointData.BasicPointData
import com.caltenia.ixvizo.domain.common.GraphPointData.DirectionPointData
import com.caltenia.ixvizo.domain.common.GraphScaler
import com.caltenia.ixvizo.domain.common.MultiCurveGraphData
import com.caltenia.ixvizo.domain.common.ValueTextPosition
import com.caltenia.ixvizo.ui.GraphStyle
import com.caltenia.ixvizo.ui.HorizontalLegend
import com.caltenia.ixvizo.ui.MultiCurveGraphWithGrid
import com.caltenia.ixvizo.ui.getPreviewTime
import com.caltenia.ixvizo.ui.roundedCornerShapeRadius
import com.caltenia.ixvizo.ui.theme.graphWithGridBackground

import kotlin.math.round

/**
 * Lays out the graphs in list order inside one bottom-rounded panel. A default GraphStyle and a
 * single remembered scroll state are passed to every MultiCurveGraphWithGrid call, so all graphs
 * share the same style object and scroll position. An empty list still draws the panel, with
 * nothing in it.
 */
@Composable
fun ForecastMarineGraphs(
    graphDataList: List<MultiCurveGraphData>,
) {
    // Created fresh on each composition rather than remembered; all graphs in the loop receive
    // this same instance.
    val style: GraphStyle = GraphStyle()
    // Shared by all graphs so they scroll together
    val state = rememberScrollState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Used as a 2dp vertical gap above the panel: width 0 leaves nothing visible, and only its
        // 2dp height takes up space.
        HorizontalDivider(modifier = Modifier.height(2.dp).width(0.dp).background(Color.Transparent))

        Box(
            modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
        ) {
            // Modifier order matters here: the 8dp border is drawn on the outer edge with only the
            // bottom corners rounded, padding then insets by 8dp, and the background fills only
            // that inner area. Because border and background share graphWithGridBackground, the
            // result reads as one solid panel whose top edge is square.
            Column(
                modifier = Modifier.border(8.dp, graphWithGridBackground, RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = roundedCornerShapeRadius,
                    bottomEnd = roundedCornerShapeRadius
                ))
                    .padding(8.dp).background(
                        graphWithGridBackground
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each legend is emitted directly before its own graph, so pairs stay together in
                // the order of graphDataList.
                for (data in graphDataList) {
                    HorizontalLegend(data)
                    MultiCurveGraphWithGrid(data, style, state)
                }
            }
        }
    }
}


/**
 * Total wave height preview, labelled in metres. Max, avg and min combined significant heights
 * become the three curves, and avg combined direction is attached to the avg points.
 */
fun getPreviewTotalWavesData(): MultiCurveGraphData {
    // A new mock repository is built on every call, and the station id is a fixed string, so each
    // builder reads the same hourly series.
    val repo = ForecastMarineRepositoryMockImpl().getCachedForecastMarineHourlyMeteogram("stationId")
    val channel1 = ArrayList<Double>()
    val channel2 = ArrayList<Double>()
    val channel3 = ArrayList<Double>()
    val channel4 = ArrayList<Double>()

    // A null field becomes Double.NaN instead of being skipped, so index i refers to the same hour
    // in every channel. A NaN value rounds to NaN, and its label reads "NaNm".
    for (item in repo) {
        channel1.add(item.maxCombinedSigHeight ?: Double.NaN)
        channel2.add(item.avgCombinedSigHeight ?: Double.NaN)
        channel3.add(item.avgCombinedDir ?: Double.NaN)
        channel4.add(item.minCombinedSigHeight ?: Double.NaN)
    }

    // channel3 holds directions and is left out of scaling, so it reaches DirectionPointData
    // unscaled. Scaling max, avg and min in one call keeps them on a common axis.
    val values = listOf(channel1, channel2, channel4)
    val graphScaler = GraphScaler()
    // The code reads result[i] as the scaled form of the i-th list passed in, so result[2] pairs
    // with channel4 here.
    val result = graphScaler.scaleMultiple(values, 0.0, 8.0)

    val curveList = ArrayList<GraphCurve>()

    // x starts at 1 for the first hour, so index 0 becomes x = 1.0. The title uses the unscaled
    // value rounded to one decimal: 1.27 gives 12.7, rounds to 13.0 and yields "1.3m". 2.0 prints
    // as "2.0m". kotlin.math.round breaks ties to even, so 0.25 gives 2.5, then 2.0, and the label
    // is "0.2m".
    val graphPointsMax: List<BasicPointData> = result[0].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel1[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            )
        )
    }
    // Only the avg series carries direction. channel3[index] is converted to Float and passed as
    // the second argument of DirectionPointData.
    val graphPointsAvg: List<DirectionPointData> = result[1].mapIndexed { index, y ->
        DirectionPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel2[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            ), channel3[index].toFloat()
        )
    }
    val graphPointsMin: List<BasicPointData> = result[2].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel4[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            )
        )
    }

    val curveMax = getGraphCurveMax(graphPointsMax)
    val curveAvg = getGraphCurveAvg(graphPointsAvg)
    val curveMin = getGraphCurveMin(graphPointsMin)

    // The curves are added as max, min, avg, which is not the order they were built in.
    // MultiCurveGraphWithGrid receives them in this list order.
    curveList.add(curveMax)
    curveList.add(curveMin)
    curveList.add(curveAvg)

    // The text colours are opaque black. The literal 0xFF000000 exceeds Int.MAX_VALUE, so it is a
    // Long, and toInt() turns it into the signed ARGB Int.
    return MultiCurveGraphData(
        title = DataLabelKey.TOTAL_WAVES_HEIGHT,
        xAxisTitle = DataLabelKey.TIME,
        yAxisTitle = DataLabelKey.TOTAL_WAVES_HEIGHT,
        curves = curveList,
        timeTextColor = 0xFF000000.toInt(),
        xAxisTitleColor = 0xFF000000.toInt(),
        yAxisTitleColor = 0xFF000000.toInt(),
        highlightedTextColor = 0xFF000000.toInt()
    )
}

/**
 * Sea surface wind preview. It has the same structure as the total wave builder but uses wind
 * speed max, avg and min, with avg wind direction on the avg points, and labels in knots, e.g.
 * 12.34 becomes "12.3kt".
 */
fun getPreviewSeaSurfaceWindData(): MultiCurveGraphData {
    val repo = ForecastMarineRepositoryMockImpl().getCachedForecastMarineHourlyMeteogram("stationId")
    val channel1 = ArrayList<Double>()
    val channel2 = ArrayList<Double>()
    val channel3 = ArrayList<Double>()
    val channel4 = ArrayList<Double>()

    for (item in repo) {
        // As in the other builders, a missing speed is stored as NaN so that all four channels
        // keep one entry per hour.
        channel1.add(item.maxWindSpeed ?: Double.NaN)
        channel2.add(item.avgWindSpeed ?: Double.NaN)
        channel3.add(item.avgWindDir ?: Double.NaN)
        channel4.add(item.minWindSpeed ?: Double.NaN)
    }

    // Direction (channel3) stays unscaled; the three speed series share the 0.0 and 8.0 bounds
    // passed to scaleMultiple.
    val values = listOf(channel1, channel2, channel4)
    val graphScaler = GraphScaler()
    val result = graphScaler.scaleMultiple(values, 0.0, 8.0)

    val curveList = ArrayList<GraphCurve>()

    val graphPointsMax: List<BasicPointData> = result[0].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel1[index] * 10) / 10}kt", time = getPreviewTime(index), false, null
            )
        )
    }
    // DirectionPointData pairs the scaled avg speed with the raw avg wind direction for the same
    // hour.
    val graphPointsAvg: List<DirectionPointData> = result[1].mapIndexed { index, y ->
        DirectionPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel2[index] * 10) / 10}kt", time = getPreviewTime(index), false, null
            ), channel3[index].toFloat()
        )
    }
    val graphPointsMin: List<BasicPointData> = result[2].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel4[index] * 10) / 10}kt", time = getPreviewTime(index), false, null
            )
        )
    }

    val curveMax = getGraphCurveMax(graphPointsMax)
    val curveAvg = getGraphCurveAvg(graphPointsAvg)
    val curveMin = getGraphCurveMin(graphPointsMin)

    // The curve order max, min, avg matches the other builders, so legends and colours line up
    // across graphs.
    curveList.add(curveMax)
    curveList.add(curveMin)
    curveList.add(curveAvg)

    return MultiCurveGraphData(
        title = DataLabelKey.SEA_SURFACE_WIND_KT,
        xAxisTitle = DataLabelKey.TIME,
        yAxisTitle = DataLabelKey.SEA_SURFACE_WIND_KT,
        curves = curveList,
        timeTextColor = 0xFF000000.toInt(),
        xAxisTitleColor = 0xFF000000.toInt(),
        yAxisTitleColor = 0xFF000000.toInt(),
        highlightedTextColor = 0xFF000000.toInt()
    )
}


/**
 * Wind wave height preview, labelled in metres. It uses the wind-wave significant heights for the
 * curves and avg wind-wave direction for the avg points, with the same four-channel layout as the
 * total wave builder.
 */
fun getPreviewWindWaveHeightAndDirectionData(): MultiCurveGraphData {
    val repo = ForecastMarineRepositoryMockImpl().getCachedForecastMarineHourlyMeteogram("stationId")
    val channel1 = ArrayList<Double>()
    val channel2 = ArrayList<Double>()
    val channel3 = ArrayList<Double>()
    val channel4 = ArrayList<Double>()

    for (item in repo) {
        channel1.add(item.maxWindWaveSigHeight ?: Double.NaN)
        channel2.add(item.avgWindWaveSigHeight ?: Double.NaN)
        channel3.add(item.avgWindWaveDir ?: Double.NaN)
        channel4.add(item.minWindWaveSigHeight ?: Double.NaN)
    }

    // channel4 (min) is passed third, so result[2] maps back to channel4 for both the y values and
    // the labels.
    val values = listOf(channel1, channel2, channel4)
    val graphScaler = GraphScaler()
    val result = graphScaler.scaleMultiple(values, 0.0, 8.0)

    val curveList = ArrayList<GraphCurve>()

    val graphPointsMax: List<BasicPointData> = result[0].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel1[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            )
        )
    }
    // The avg wind-wave direction from channel3 is attached here without scaling.
    val graphPointsAvg: List<DirectionPointData> = result[1].mapIndexed { index, y ->
        DirectionPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel2[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            ), channel3[index].toFloat()
        )
    }
    val graphPointsMin: List<BasicPointData> = result[2].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel4[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            )
        )
    }

    val curveMax = getGraphCurveMax(graphPointsMax)
    val curveAvg = getGraphCurveAvg(graphPointsAvg)
    val curveMin = getGraphCurveMin(graphPointsMin)

    curveList.add(curveMax)
    curveList.add(curveMin)
    curveList.add(curveAvg)

    return MultiCurveGraphData(
        title = DataLabelKey.WIND_WAVES_HEIGHT_M,
        xAxisTitle = DataLabelKey.TIME,
        yAxisTitle = DataLabelKey.WIND_WAVES_HEIGHT_M,
        curves = curveList,
        timeTextColor = 0xFF000000.toInt(),
        xAxisTitleColor = 0xFF000000.toInt(),
        yAxisTitleColor = 0xFF000000.toInt(),
        highlightedTextColor = 0xFF000000.toInt()
    )
}


/**
 * Wind wave period preview, labelled in seconds. It has no direction channel, so all three series
 * are scaled and the avg curve is made of BasicPointData; getGraphCurveAvg accepts either point
 * type.
 */
fun getPreviewWindWavePeriodData(): MultiCurveGraphData {
    val repo = ForecastMarineRepositoryMockImpl().getCachedForecastMarineHourlyMeteogram("stationId")
    val channel1 = ArrayList<Double>()
    val channel2 = ArrayList<Double>()
    val channel3 = ArrayList<Double>()

    for (item in repo) {
        channel1.add(item.maxWindWavePeriod ?: Double.NaN)
        channel2.add(item.avgWindWavePeriod ?: Double.NaN)
        channel3.add(item.minWindWavePeriod ?: Double.NaN)
    }

    // Here channel3 is the min period rather than a direction, so all three channels are passed to
    // scaleMultiple in max, avg, min order.
    val values = listOf(channel1, channel2, channel3)
    val graphScaler = GraphScaler()
    val result = graphScaler.scaleMultiple(values, 0.0, 8.0)

    val curveList = ArrayList<GraphCurve>()

    val graphPointsMax: List<BasicPointData> = result[0].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel1[index] * 10) / 10}s", time = getPreviewTime(index), false, null
            )
        )
    }
    // BasicPointData is used because this graph has no direction. A value of 6.66 is labelled
    // "6.7s".
    val graphPointsAvg: List<BasicPointData> = result[1].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel2[index] * 10) / 10}s", time = getPreviewTime(index), false, null
            )
        )
    }
    val graphPointsMin: List<BasicPointData> = result[2].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel3[index] * 10) / 10}s", time = getPreviewTime(index), false, null
            )
        )
    }

    val curveMax = getGraphCurveMax(graphPointsMax)
    val curveAvg = getGraphCurveAvg(graphPointsAvg)
    val curveMin = getGraphCurveMin(graphPointsMin)

    curveList.add(curveMax)
    curveList.add(curveMin)
    curveList.add(curveAvg)

    return MultiCurveGraphData(
        title = DataLabelKey.WIND_WAVES_PERIOD_S,
        xAxisTitle = DataLabelKey.TIME,
        yAxisTitle = DataLabelKey.WIND_WAVES_PERIOD_S,
        curves = curveList,
        timeTextColor = 0xFF000000.toInt(),
        xAxisTitleColor = 0xFF000000.toInt(),
        yAxisTitleColor = 0xFF000000.toInt(),
        highlightedTextColor = 0xFF000000.toInt()
    )
}



/**
 * Swell height preview, labelled in metres. It follows the four-channel pattern, with avg swell
 * direction on the avg points.
 */
fun getPreviewSwellHeightAndDirectionData(): MultiCurveGraphData {
    val repo = ForecastMarineRepositoryMockImpl().getCachedForecastMarineHourlyMeteogram("stationId")
    val channel1 = ArrayList<Double>()
    val channel2 = ArrayList<Double>()
    val channel3 = ArrayList<Double>()
    val channel4 = ArrayList<Double>()

    for (item in repo) {
        channel1.add(item.maxSwellSigHeight ?: Double.NaN)
        channel2.add(item.avgSwellSigHeight ?: Double.NaN)
        channel3.add(item.avgSwellDir ?: Double.NaN)
        channel4.add(item.minSwellSigHeight ?: Double.NaN)
    }

    // As in the other height builders, the direction channel is kept out of scaling and min is
    // passed third.
    val values = listOf(channel1, channel2, channel4)
    val graphScaler = GraphScaler()
    val result = graphScaler.scaleMultiple(values, 0.0, 8.0)

    val curveList = ArrayList<GraphCurve>()

    val graphPointsMax: List<BasicPointData> = result[0].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel1[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            )
        )
    }
    // Swell direction for the same hour rides along with each avg point.
    val graphPointsAvg: List<DirectionPointData> = result[1].mapIndexed { index, y ->
        DirectionPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel2[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            ), channel3[index].toFloat()
        )
    }
    val graphPointsMin: List<BasicPointData> = result[2].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel4[index] * 10) / 10}m", time = getPreviewTime(index), false, null
            )
        )
    }

    val curveMax = getGraphCurveMax(graphPointsMax)
    val curveAvg = getGraphCurveAvg(graphPointsAvg)
    val curveMin = getGraphCurveMin(graphPointsMin)

    curveList.add(curveMax)
    curveList.add(curveMin)
    curveList.add(curveAvg)

    return MultiCurveGraphData(
        title = DataLabelKey.SWELL_HEIGHT_M,
        xAxisTitle = DataLabelKey.TIME,
        yAxisTitle = DataLabelKey.SWELL_HEIGHT_M,
        curves = curveList,
        timeTextColor = 0xFF000000.toInt(),
        xAxisTitleColor = 0xFF000000.toInt(),
        yAxisTitleColor = 0xFF000000.toInt(),
        highlightedTextColor = 0xFF000000.toInt()
    )
}


/**
 * Swell period preview, labelled in seconds. It mirrors the wind wave period builder: three scaled
 * series and no direction.
 */
fun getPreviewSwellPeriodData(): MultiCurveGraphData {
    val repo = ForecastMarineRepositoryMockImpl().getCachedForecastMarineHourlyMeteogram("stationId")
    val channel1 = ArrayList<Double>()
    val channel2 = ArrayList<Double>()
    val channel3 = ArrayList<Double>()

    for (item in repo) {
        channel1.add(item.maxSwellPeriod ?: Double.NaN)
        channel2.add(item.avgSwellPeriod ?: Double.NaN)
        channel3.add(item.minSwellPeriod ?: Double.NaN)
    }

    // channel3 is the min swell period and is scaled with the other two.
    val values = listOf(channel1, channel2, channel3)
    val graphScaler = GraphScaler()
    val result = graphScaler.scaleMultiple(values, 0.0, 8.0)

    val curveList = ArrayList<GraphCurve>()

    val graphPointsMax: List<BasicPointData> = result[0].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel1[index] * 10) / 10}s", time = getPreviewTime(index), false, null
            )
        )
    }
    // Plain BasicPointData for the avg curve, so no arrows or directions are involved.
    val graphPointsAvg: List<BasicPointData> = result[1].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel2[index] * 10) / 10}s", time = getPreviewTime(index), false, null
            )
        )
    }
    val graphPointsMin: List<BasicPointData> = result[2].mapIndexed { index, y ->
        BasicPointData(
            GraphPoint(
                x = (index + 1).toFloat(), y = y.toFloat(), title = "${round(channel3[index] * 10) / 10}s", time = getPreviewTime(index), false, null
            )
        )
    }

    val curveMax = getGraphCurveMax(graphPointsMax)
    val curveAvg = getGraphCurveAvg(graphPointsAvg)
    val curveMin = getGraphCurveMin(graphPointsMin)

    curveList.add(curveMax)
    curveList.add(curveMin)
    curveList.add(curveAvg)

    return MultiCurveGraphData(
        title = DataLabelKey.SWELL_PERIOD_S,
        xAxisTitle = DataLabelKey.TIME,
        yAxisTitle = DataLabelKey.SWELL_PERIOD_S,
        curves = curveList,
        timeTextColor = 0xFF000000.toInt(),
        xAxisTitleColor = 0xFF000000.toInt(),
        yAxisTitleColor = 0xFF000000.toInt(),
        highlightedTextColor = 0xFF000000.toInt()
    )
}

/**
 * The red, blue and green colours appear as 0xFF… Long literals because they exceed Int.MAX_VALUE;
 * .toInt() turns them into the signed ARGB Int. The gradient start keeps the same RGB with alpha 00,
 * so it fits in an Int without conversion and the fill fades in from fully transparent.
 */
private fun getGraphCurveMax(graphPointsMax: List<GraphPointData.BasicPointData>): GraphCurve {
    // The max curve puts its value text ABOVE its points. The unnamed fifth argument is positional
    // and is opaque white.
    return GraphCurve(
        points = graphPointsMax,
        curveColor = 0xFFB50013.toInt(),
        gradientFromColor = 0x00B50013,
        gradientToColor = 0xFFB50013.toInt(),
        0xFFFFFFFF.toInt(),
        valueTextPosition = ValueTextPosition.ABOVE
    )
}

/**
 * Takes the wider List<GraphPointData> so the same avg styling serves both direction-bearing and
 * plain point lists. Value text goes BELOW the points, and the colour is the blue pair with an
 * alpha 00 gradient start.
 */
private fun getGraphCurveAvg(graphPointsAvg: List<GraphPointData>): GraphCurve {
    return GraphCurve(
        points = graphPointsAvg,
        curveColor = 0xFF1D5FA8.toInt(),
        gradientFromColor = 0x001D5FA8,
        gradientToColor = 0xFF1D5FA8.toInt(),
        0xFFFFFFFF.toInt(),
        valueTextPosition = ValueTextPosition.BELOW
    )
}

/**
 * The min curve uses the green pair with its value text CENTERed. Like getGraphCurveMax, it
 * accepts only BasicPointData lists, which is why no min series carries direction.
 */
private fun getGraphCurveMin(graphPointsMin: List<GraphPointData.BasicPointData>): GraphCurve {
    return GraphCurve(
        points = graphPointsMin,
        curveColor = 0xFF076438.toInt(),
        gradientFromColor = 0x00076438,
        gradientToColor = 0xFF076438.toInt(),
        0xFFFFFFFF.toInt(),
        valueTextPosition = ValueTextPosition.CENTER
    )
}
