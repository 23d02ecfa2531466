/*
 * Draws horizontally scrollable line graphs over a grid with Compose canvas drawing, either one
 * curve with a gradient fill under it or several curves sharing one grid. Each composable converts
 * the style's dp sizes to pixel Measures, sizes a scrollable box from the point count and the
 * highest y value, then draws the grid, the curve paths and the per-point labels behind that box,
 * with edge fades laid over it. A point maps to paddingLeft + x*stepX and paddingTop + y*stepY +
 * stepY/2, so larger y values sit lower on screen. The multi-curve variant shifts curves and value
 * boxes down one stepY and reserves two extra rows of height for that.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.caltenia.ixvizo.domain.common.GraphCurve
import com.caltenia.ixvizo.domain.common.GraphData
import com.caltenia.ixvizo.domain.common.GraphPointData
import com.caltenia.ixvizo.domain.common.MultiCurveGraphData
import com.caltenia.ixvizo.domain.common.ValueTextPosition

import kotlin.math.ceil
import kotlin.math.max

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_winddir

import org.jetbrains.compose.resources.painterResource

/**
 * timeY is the top padding minus the space taken by the time text. Example: 40 dp minus
 * 8 dp gives 32 dp, in pixels.
 */
private fun Density.buildMeasures(style: GraphStyle): Measures {
    // Every field is in pixels from the receiver Density, so the drawing code can use them
    // directly without further conversion.
    return Measures(
        stepX = style.stepX.toPx(),
        stepY = style.stepY.toPx(),
        paddingTop = style.paddingTop.toPx(),
        paddingLeft = style.paddingLeft.toPx(),
        paddingRight = style.paddingRight.toPx(),
        boxPadding = style.boxPadding.toPx(),
        boxCornerRadius = style.boxCornerRadius.toPx(),
        timeY = style.paddingTop.toPx() - style.timeTextSpacing.toPx()
    )
}

/**
 * Ignores points without y, rounds the largest y up and adds one row, or returns 0 when no point
 * has a y. Example: a highest y of 3.2 gives ceil 4 plus 1, so 5 rows.
 */
private fun maxY(points: List<GraphPointData>): Float =
    points.mapNotNull { it.graphPoint.y }.maxOrNull()?.let { ceil(it) + 1 } ?: 0f

@Composable
fun GraphWithGrid(
    data: GraphData?,
    graphStyle: GraphStyle,
    scrollState: ScrollState,
) {
    // For null or empty data nothing is composed, so the graph takes no space.
    if (data == null || data.points.isEmpty()) return

    val density = LocalDensity.current
    // Recomputed only when graphStyle changes by equality, not on every recomposition.
    val m = remember(graphStyle) { density.buildMeasures(graphStyle) }
    // Grid height in pixels. Example: 5 rows with stepY 20 px gives 100 px.
    val gridHeight = maxY(data.points) * m.stepY
    // Uses the same maxY as gridHeight and adds paddingTop and paddingBottom, so the box and the
    // grid agree.
    val canvasHeight = calculateCanvasHeight(data, graphStyle)
    // One column per point, so the width follows the point count, not the x values. Example: 24
    // points at 50 px gives 1200 px.
    val gridWidth = data.points.size * m.stepX
    // Adds both side paddings and converts back to dp because Modifier.width takes Dp.
    val scrollWidth = with(density) { (m.paddingLeft + gridWidth + m.paddingRight).toDp() }
    val windDirIconPainter = painterResource(Res.drawable.ic_winddir)
    val textMeasurer = rememberTextMeasurer()

    // The outer box has a fixed height. Only the inner box scrolls, so the overlay, a sibling of
    // the inner box, stays fixed over the visible area.
    Box(modifier = Modifier.height(canvasHeight)) {
        Box(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .width(scrollWidth)
                .height(canvasHeight)
                .drawBehind {
                    // The grid is drawn first so the curve, the fill and the labels paint over it.
                    drawGrid(graphStyle, m, gridWidth, gridHeight, data.points)
                    drawSingleCurve(data, graphStyle, m, gridHeight, textMeasurer, windDirIconPainter)
                },
        )
        GradientOverlay(graphStyle, m)
    }
}

@Composable
fun MultiCurveGraphWithGrid(
    data: MultiCurveGraphData?,
    graphStyle: GraphStyle,
    scrollState: ScrollState,
) {
    if (data == null || data.curves.isEmpty()) return

    val density = LocalDensity.current
    val m = remember(graphStyle) { density.buildMeasures(graphStyle) }
    // Points of every curve together decide the shared grid height.
    val allPoints = data.curves.flatMap { it.points }
    // Adds two rows beyond maxY because drawCurve moves every curve down one stepY, and this
    // height has to hold that shift.
    val gridHeight = (maxY(allPoints) + 2) * m.stepY
    val canvasHeight = calculateCanvasHeight(data, graphStyle)
    // Width follows the longest curve, so shorter curves leave empty columns on the right.
    val maxPoints = data.curves.maxOf { it.points.size }
    val gridWidth = maxPoints * m.stepX
    val scrollWidth = with(density) { (m.paddingLeft + gridWidth + m.paddingRight).toDp() }
    val windDirIconPainter = painterResource(Res.drawable.ic_winddir)
    val textMeasurer = rememberTextMeasurer()

    Box(modifier = Modifier.height(canvasHeight)) {
        Box(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .width(scrollWidth)
                .height(canvasHeight)
                .drawBehind {
                    // The grid sees all curves' points. Vertical lines reach the largest x of any
                    // curve, and for a repeated x the highlight flag of the last one in flattened
                    // order wins.
                    drawGrid(graphStyle, m, gridWidth, gridHeight, data.curves.flatMap { it.points })
                    // Curves are drawn in list order, so later curves paint over earlier ones.
                    // This variant draws no gradient fill.
                    data.curves.forEach { curve ->
                        drawCurve(
                            curve,
                            graphStyle,
                            m,
                            gridHeight,
                            textMeasurer,
                            windDirIconPainter,
                            data.timeTextColor,
                            data.highlightedTextColor
                        )
                    }
                },
        )
        GradientOverlay(graphStyle, m)
    }
}

// Fades the content in at the left edge of the grid and out at the right edge.
@Composable
private fun BoxScope.GradientOverlay(style: GraphStyle, m: Measures) {
    // Matches the outer, non-scrolling box, so the fades stay at the viewport edges while the
    // content scrolls beneath.
    Canvas(modifier = Modifier.matchParentSize()) {
        // The left strip is opaque at paddingLeft and fades to transparent one stepX to the right.
        // Anything left of paddingLeft is not covered.
        drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    style.leftSideGradientColor.copy(alpha = 1f),
                    style.leftSideGradientColor.copy(alpha = 0f)
                ),
                startX = m.paddingLeft,
                endX = m.paddingLeft + m.stepX,
            ),
            topLeft = Offset(m.paddingLeft, 0f),
            size = Size(m.stepX, size.height)
        )
        // The right strip spans the last stepX of the visible width and turns opaque at the right
        // edge. It also uses leftSideGradientColor.
        drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    style.leftSideGradientColor.copy(alpha = 0f),
                    style.leftSideGradientColor.copy(alpha = 1f)
                ),
                startX = size.width - m.stepX,
                endX = size.width,
            ),
            topLeft = Offset(size.width - m.stepX, 0f),
            size = Size(m.stepX, size.height)
        )
    }
}

private fun DrawScope.drawGrid(
    style: GraphStyle,
    m: Measures,
    gridWidth: Float,
    gridHeight: Float,
    points: List<GraphPointData>,
) {
    // Maps each truncated x to its highlight flag. A later point with the same x replaces an
    // earlier one.
    val highlightedTimes =
        points.associate { it.graphPoint.x.toInt() to it.graphPoint.isTimeHighlighted }

    // Columns 1 to maxX get a vertical line, while column 0 gets none. With no points the range
    // 1..0 is empty. Example: maxX 3 draws lines at paddingLeft plus 1, 2 and 3 stepX.
    val maxX = points.maxOfOrNull { it.graphPoint.x }?.toInt() ?: 0
    (1..maxX).forEach { i ->
        val x = m.paddingLeft + i * m.stepX
        // Highlighted columns get a 10 px line. Width 0 is the hairline stroke width in Compose
        // drawing.
        drawLine(
            style.gridLineColor,
            Offset(x, m.paddingTop),
            Offset(x, m.paddingTop + gridHeight),
            strokeWidth = if (highlightedTimes[i] == true) 10f else 0f
        )
    }

    // Recovers the row count from gridHeight and draws rows 0..maxY inclusive. Example: 100 px
    // over 20 px gives 5, so six lines from paddingTop down to paddingTop+100.
    val maxY = (gridHeight / m.stepY).toInt()
    (0..maxY).forEach { i ->
        val y = m.paddingTop + i * m.stepY
        drawLine(
            style.gridLineColor,
            Offset(m.paddingLeft, y),
            Offset(m.paddingLeft + gridWidth, y)
        )
    }
}

private fun DrawScope.drawSingleCurve(
    data: GraphData,
    style: GraphStyle,
    m: Measures,
    gridHeight: Float,
    textMeasurer: TextMeasurer,
    windDirIconPainter: Painter,
) {
    val iconWidth = windDirIconPainter.intrinsicSize.width / 2
    val iconHeight = windDirIconPainter.intrinsicSize.height / 2

    // The stroke path breaks wherever a point has no y.
    val curvePath = Path().apply {
        createSmoothCurve(data.points, m.stepX, m.stepY, m.paddingLeft, m.paddingTop)
    }
    drawPath(
        curvePath,
        Color(data.curveColor),
        style = Stroke(style.curveWidth.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
    )

    // Vertical gradient from gradientFromColor at the grid bottom to gradientToColor at the top of
    // the canvas.
    val gradientBrush = Brush.linearGradient(
        listOf(Color(data.gradientFromColor), Color(data.gradientToColor)),
        start = Offset(0f, m.paddingTop + gridHeight),
        end = Offset(0f, 0f),
    )
    // Same curve shape as the stroke, closed down to the grid bottom, so its top edge follows the
    // line.
    val gradientPath = Path().apply {
        createGradientFill(data.points, m.stepX, m.stepY, m.paddingLeft, m.paddingTop, gridHeight)
    }
    // The fill is drawn after the stroke, so it lies on top of the line where they overlap.
    drawPath(gradientPath, gradientBrush)

    // Labels come last so they sit above both the curve and the fill.
    data.points.forEach { point ->
        drawPointContent(
            point,
            style,
            m,
            textMeasurer,
            windDirIconPainter,
            iconWidth,
            iconHeight,
            data
        )
    }
}

private fun DrawScope.drawCurve(
    curve: GraphCurve,
    style: GraphStyle,
    m: Measures,
    gridHeight: Float,
    textMeasurer: TextMeasurer,
    windDirIconPainter: Painter,
    timeTextColor: Int,
    highlightedTextColor: Int,
) {
    val iconWidth = windDirIconPainter.intrinsicSize.width / 2
    val iconHeight = windDirIconPainter.intrinsicSize.height / 2

    // The top offset is one stepY lower than the grid's. This matches the extra stepY that
    // drawCurvePointContent adds, so value boxes land on the curve.
    val curvePath = Path().apply {
        createSmoothCurve(
            curve.points,
            m.stepX,
            m.stepY,
            m.paddingLeft,
            m.paddingTop + m.stepY
        )
    }
    drawPath(
        curvePath,
        Color(curve.curveColor),
        style = Stroke(style.curveWidth.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
    )

    // Each point's time, label and value box is drawn after the curve stroke.
    curve.points.forEach { point ->
        drawCurvePointContent(
            curve,
            point,
            style,
            m,
            textMeasurer,
            windDirIconPainter,
            iconWidth,
            iconHeight,
            timeTextColor,
            highlightedTextColor
        )
    }
}

private fun DrawScope.drawPointContent(
    point: GraphPointData,
    style: GraphStyle,
    m: Measures,
    textMeasurer: TextMeasurer,
    windIcon: Painter,
    iconWidth: Float,
    iconHeight: Float,
    data: GraphData,
) {
    // Same x formula as the path builders, so text centres on the curve point's column.
    val x = m.paddingLeft + point.graphPoint.x * m.stepX
    val isTimeHighlighted = point.graphPoint.isTimeHighlighted

    // Time text is measured for every point, including points without y, and is bold when
    // highlighted.
    val timeResult = textMeasurer.measure(
        AnnotatedString(point.graphPoint.time),
        TextStyle(
            color = Color(data.timeTextColor),
            fontSize = style.textSize,
            fontWeight = if (isTimeHighlighted) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    )
    // Centred on x with its bottom edge at paddingTop. Example: width 40 at x 200 gives left 180.
    drawText(
        timeResult,
        topLeft = Offset(
            x - timeResult.size.width / 2f,
            m.paddingTop - timeResult.size.height
        )
    )

    // The optional label is stacked above the time text with a 4 px gap.
    point.graphPoint.highlightedLabel?.let { label ->
        val highlightResult = textMeasurer.measure(
            AnnotatedString(label),
            TextStyle(
                color = Color(data.highlightedTextColor),
                fontSize = style.textSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        drawText(
            highlightResult,
            topLeft = Offset(
                x - highlightResult.size.width / 2f,
                m.paddingTop - timeResult.size.height - highlightResult.size.height - 4f
            )
        )
    }

    // Only points with a y get a value box. The others show the time text only.
    point.graphPoint.y?.let { yValue ->
        val valueResult = textMeasurer.measure(
            AnnotatedString(point.graphPoint.title),
            TextStyle(color = Color(data.pointTextColor), fontSize = style.textSize)
        )

        // Same vertical centre as the stroke path, so the box is centred on the line.
        val y = m.paddingTop + (yValue * m.stepY) + (m.stepY / 2f)

        // Only DirectionPointData gets the rotated icon.
        val windDir =
            if (point is GraphPointData.DirectionPointData) point.direction
            else null

        // In this variant the icon is drawn at its full intrinsic size.
        val iconWidth = windIcon.intrinsicSize.width
        val iconHeight = windIcon.intrinsicSize.height
        val textWidth = valueResult.size.width.toFloat()
        val textHeight = valueResult.size.height.toFloat()
        val spacing = 4.dp.toPx()

        // Example: a 24 px icon, 8 px spacing at density 2 and 30 px of text gives 62 px of
        // content before padding.
        val contentWidth = if (windDir != null) {
            iconWidth + spacing + textWidth
        } else {
            textWidth
        }

        val boxWidth = contentWidth + m.boxPadding * 2
        // The height is the taller of icon and text, with no vertical padding.
        val boxHeight = max(iconHeight, textHeight)

        // The box is centred on the point in both directions.
        val boxLeft = x - boxWidth / 2f
        val boxTop = y - boxHeight / 2f

        drawRoundRect(
            color = Color(data.curveColor),
            topLeft = Offset(boxLeft, boxTop),
            size = Size(boxWidth, boxHeight),
            cornerRadius = CornerRadius(m.boxCornerRadius)
        )

        var currentX = boxLeft + m.boxPadding

        if (windDir != null) {
            // Translate, rotate and draw happen between save and restore. The finally block resets
            // the canvas and the recorded size, so later text is not drawn rotated or shifted even
            // if drawing throws.
            with(drawContext) {
                val saveSize = size
                canvas.save()
                try {
                    // Moves the origin to the icon's top-left, vertically centred in the box.
                    transform.translate(currentX, boxTop + (boxHeight - iconHeight) / 2f)
                    // Rotates by the direction in degrees clockwise around the icon centre.
                    transform.rotate(windDir.toFloat(), Offset(iconWidth / 2f, iconHeight / 2f))
                    with(windIcon) {
                        draw(
                            size = Size(iconWidth, iconHeight),
                            colorFilter = ColorFilter.tint(Color(data.pointTextColor))
                        )
                    }
                } finally {
                    canvas.restore()
                    size = saveSize
                }
            }
            // Text starts after the icon and the spacing.
            currentX += iconWidth + spacing
        }

        // Vertically centred in the box.
        drawText(
            valueResult,
            topLeft = Offset(currentX, boxTop + (boxHeight - textHeight) / 2f)
        )
    }
}

private fun DrawScope.drawCurvePointContent(
    curve: GraphCurve,
    point: GraphPointData,
    style: GraphStyle,
    m: Measures,
    textMeasurer: TextMeasurer,
    windDirIconPainter: Painter,
    iconWidth: Float,
    iconHeight: Float,
    timeTextColor: Int,
    highlightedTextColor: Int
) {
    val x = m.paddingLeft + point.graphPoint.x * m.stepX
    val isTimeHighlighted = point.graphPoint.isTimeHighlighted
    // Replaces the Int parameter with its Color for the rest of the method.
    val timeTextColor = Color(timeTextColor)

    val timeTextResult = textMeasurer.measure(
        AnnotatedString(point.graphPoint.time),
        TextStyle(
            color = timeTextColor,
            fontSize = style.textSize,
            fontWeight = if (isTimeHighlighted) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    )
    // Same placement as the single-curve time text, bottom edge at paddingTop.
    drawText(
        timeTextResult,
        topLeft = Offset(
            x - timeTextResult.w / 2f,
            m.paddingTop - timeTextResult.h
        ),
    )

    // The label sits above the time text with a 4 px gap.
    point.graphPoint.highlightedLabel?.let { label ->
        val labelTextResult = textMeasurer.measure(
            AnnotatedString(label),
            TextStyle(
                color = Color(highlightedTextColor),
                fontSize = style.textSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        drawText(
            labelTextResult,
            topLeft = Offset(
                x - labelTextResult.w / 2f,
                m.paddingTop - timeTextResult.h - labelTextResult.h - 4f
            )
        )
    }

    point.graphPoint.y?.let { yValue ->
        val valueResult = textMeasurer.measure(
            AnnotatedString(point.graphPoint.title),
            TextStyle(color = Color(curve.pointTextColor), fontSize = style.textSize)
        )

        // The extra stepY matches drawCurve's lowered path so the box centres on this curve's
        // point.
        val y = m.paddingTop + (yValue * m.stepY) + (m.stepY / 2f) + m.stepY
        val windDir =
            if (point is GraphPointData.DirectionPointData) point.direction
            else null

        // Here the icon is drawn at half its intrinsic size.
        val iconWidth = windDirIconPainter.intrinsicSize.width / 2
        val iconHeight = windDirIconPainter.intrinsicSize.height / 2
        val valueWidth = valueResult.w
        val valueHeight = valueResult.h
        val spacing = 4.dp.toPx()

        // Width covers text, plus icon and spacing when present. Padding is added only when
        // drawing the rectangle.
        var boxWidth = valueWidth
        val boxHeight = valueHeight

        if (windDir != null) {
            boxWidth += iconWidth + spacing
        }

        // ABOVE lifts the box one text height, BELOW lowers it one, and other positions keep it
        // centred. Example: y 300 and height 20 give a top of 290 centred, 270 above and 310
        // below.
        val valueOffset = when (curve.valueTextPosition) {
            ValueTextPosition.ABOVE -> -valueHeight
            ValueTextPosition.BELOW -> valueHeight
            else -> 0f
        }

        val boxTop = y - valueHeight / 2f + valueOffset

        val boxLeft = x - boxWidth / 2f

        // The rectangle reaches boxPadding beyond the content on each side.
        drawRoundRect(
            color = Color(curve.curveColor),
            topLeft = Offset(boxLeft - m.boxPadding, boxTop),
            size = Size(boxWidth + m.boxPadding * 2f, boxHeight),
            cornerRadius = CornerRadius(m.boxCornerRadius)
        )

        // When the box is moved off the point, a dot twice the curve width in radius marks the
        // actual point.
        if (curve.valueTextPosition != ValueTextPosition.CENTER) {
            drawCircle(
                color = Color(curve.curveColor),
                radius = style.curveWidth.toPx() * 2f,
                center = Offset(x, y)
            )
        }

        // Content starts at boxLeft, with the left padding outside it.
        var currentX = boxLeft

        if (windDir != null) {
            with(drawContext) {
                val saveSize = size
                canvas.save()
                try {
                    // Centres the icon on the shifted text line, using the same valueOffset as the
                    // box.
                    transform.translate(currentX, y - iconHeight / 2f + valueOffset)
                    transform.rotate(windDir.toFloat(), Offset(iconWidth / 2f, iconHeight / 2f))
                    with(windDirIconPainter) {
                        draw(
                            size = Size(iconWidth, iconHeight),
                            colorFilter = ColorFilter.tint(Color(curve.pointTextColor))
                        )
                    }
                } finally {
                    canvas.restore()
                    size = saveSize
                }
            }
            currentX += iconWidth + spacing
        }

        // The box height equals the text height, so the text fills it from boxTop.
        drawText(
            valueResult,
            topLeft = Offset(currentX, boxTop)
        )
    }
}

@Composable
private fun calculateCanvasHeight(data: GraphData?, style: GraphStyle): Dp {
    val density = LocalDensity.current
    return when {
        // Matches GraphWithGrid's early return. Example: 5 rows at 20 px plus 40 px top and 16 px
        // bottom gives 156 px, then converted to dp.
        data == null || data.points.isEmpty() -> 0.dp
        else -> with(density) {
            (maxY(data.points) * style.stepY.toPx() + style.paddingTop.toPx() + style.paddingBottom.toPx()).toDp()
        }
    }
}

@Composable
private fun calculateCanvasHeight(data: MultiCurveGraphData?, style: GraphStyle): Dp {
    val density = LocalDensity.current
    return when {
        data == null || data.curves.isEmpty() -> 0.dp
        else -> with(density) {
            // The two extra rows match MultiCurveGraphWithGrid's gridHeight.
            val maxY = data.curves.flatMap { it.points }.let { maxY(it) + 2 }
            (maxY * style.stepY.toPx() + style.paddingTop.toPx() + style.paddingBottom.toPx()).toDp()
        }
    }
}

/**
 * Builds an open path through the points, starting a new subpath with moveTo after each point
 * whose y is null. Every segment is a cubic with both control points at the horizontal midpoint,
 * the first at the previous y and the second at the new one, so the curve leaves and arrives flat.
 * Example: from (100,50) to (200,80) the control points are (150,50) and (150,80).
 */
fun Path.createSmoothCurve(
    points: List<GraphPointData>,
    stepX: Float,
    stepY: Float,
    paddingLeft: Float,
    paddingTop: Float,
) {
    // Null at the start and after a gap, which makes the next point a moveTo.
    var lastX: Float? = null
    var lastY: Float? = null

    points.forEach { point ->
        if (point.graphPoint.y == null) {
            lastX = null
            lastY = null
            return@forEach
        }

        val x = paddingLeft + (point.graphPoint.x * stepX)
        val y = paddingTop + (point.graphPoint.y.toFloat() * stepY) + (stepY / 2f)

        if (lastX != null && lastY != null) {
            // The non-null assertions are needed because vars captured by the lambda are not
            // smart-cast.
            val controlX = (lastX!! + x) / 2f
            cubicTo(controlX, lastY!!, controlX, y, x, y)
        } else {
            moveTo(x, y)
        }

        lastX = x
        lastY = y
    }
}

/**
 * Builds one closed region per run of points with a y. Each run is traced with the same cubic
 * segments as createSmoothCurve, then closed straight down to paddingTop + gridHeight and back to
 * the run's first x. Empty input adds nothing.
 */
fun Path.createGradientFill(
    points: List<GraphPointData>,
    stepX: Float,
    stepY: Float,
    paddingLeft: Float,
    paddingTop: Float,
    gridHeight: Float,
) {
    if (points.isEmpty()) return

    var isFillStarted = false
    var lastX: Float? = null
    var lastY: Float? = null
    var fillStartX: Float? = null

    // An index loop, because closing a run needs the previous point.
    for (i in points.indices) {
        val gp = points[i].graphPoint

        if (gp.y == null) {
            if (isFillStarted && fillStartX != null) {
                // points[i - 1] exists, since a started fill means an earlier point was processed.
                val endX = paddingLeft + (points[i - 1].graphPoint.x * stepX)
                // The region is closed at the grid bottom.
                val baseY = paddingTop + gridHeight
                lineTo(endX, baseY)
                lineTo(fillStartX, baseY)
                close()
                // Resetting the flag makes the next point with a y begin a new region with moveTo.
                isFillStarted = false
                fillStartX = null
            }
            lastX = null
            lastY = null
            continue
        }

        val x = paddingLeft + (gp.x * stepX)
        val y = paddingTop + (gp.y.toFloat() * stepY) + (stepY / 2f)

        // Continues the run with the same midpoint cubic as the stroke path.
        if (isFillStarted && lastX != null && lastY != null) {
            val controlX = (lastX + x) / 2f
            cubicTo(controlX, lastY, controlX, y, x, y)
        } else {
            moveTo(x, y)
            fillStartX = x
            isFillStarted = true
        }
        lastX = x
        lastY = y
    }

    // Closes a run still open at the end. Its last point has a y, since a null y would already
    // have closed it.
    if (isFillStarted && fillStartX != null) {
        val endX = paddingLeft + (points.last().graphPoint.x * stepX)
        val baseY = paddingTop + gridHeight
        lineTo(endX, baseY)
        lineTo(fillStartX, baseY)
        close()
    }
}

/**
 * Float width and height helpers for text layout results.
 */
private val TextLayoutResult.w: Float get() = this.size.width.toFloat()
private val TextLayoutResult.h: Float get() = this.size.height.toFloat()

fun getPreviewTime(index: Int): String {
    // Index 0 is 05:00 and hours wrap at 24. Example: index 19 gives hour 0, which gets the fixed
    // prefix. A negative index can produce a negative hour.
    val hour = (5 + index) % 24
    val hourStr = hour.toString().padStart(2, '0')
    return if (hour == 0) "WED${hourStr}:00" else "${hourStr}:00"
}
