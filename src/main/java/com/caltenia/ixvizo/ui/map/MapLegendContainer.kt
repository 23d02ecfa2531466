/*
 * Draws a map legend as a vertical color bar pinned to the left edge of its parent. Each item gets
 * a checkerboard-backed swatch and a centered label, an optional unit line sits beneath, and a
 * floating button reports minimize taps through a callback. MapLegendContainer reads everything
 * from a MapLegendState: visible hides the whole legend, items drive the rows, and minimized
 * slides the panel left by its own measured width. That width is captured after layout and fed
 * back into the offset animation. String.toColor turns each item's hex text into a Color, falling
 * back to gray.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.ui.checkerboardBackground
import com.caltenia.ixvizo.ui.theme.mapLegendFabContainerBackgroundColor
import com.caltenia.ixvizo.ui.theme.mapLegendFabTextColor
import com.caltenia.ixvizo.viewmodel.MapLegendState

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_minimize_legend

/**
 * Renders the legend panel and its minimize button from the given state; the button only calls
 * onToggleMinimize, so the minimized flag must change in state for the panel to move.
 */
@Composable
fun MapLegendContainer(
    state: MapLegendState,
    onToggleMinimize: () -> Unit
) {
    // Measured panel width in pixels, written by onGloballyPositioned; 0 means not yet measured.
    // Being saveable, it survives recreation so a minimized panel can start fully hidden.
    var containerWidthPx by rememberSaveable { mutableStateOf(0) }
    // Holds the minimized flag from the previous successful composition, so a mismatch with
    // state.minimized marks the composition in which the flag changed.
    var minimizedState by remember { mutableStateOf(state.minimized) }

    // Animate only once the width is known and the minimized flag has just changed
    val animationSpec: AnimationSpec<Int> = when {
        // Before the first measurement, the target offset is still 0, so any movement is snapped
        // rather than animated from a wrong width.
        containerWidthPx == 0 -> {
            snap()
        }

        // Differs only until the SideEffect below copies the new flag, so just the toggle itself
        // gets the 300 ms slide.
        minimizedState != state.minimized -> {
            tween(durationMillis = 300)
        }

        else -> {
            // Other target changes, such as a new width while minimized, jump straight to the new
            // offset.
            snap()
        }
    }
    // Minimized targets minus the full width, e.g. a 120 px panel moves to -120 and sits just past
    // the left edge; expanded targets 0.
    val offsetPx by animateIntAsState(
        targetValue = if (state.minimized) -containerWidthPx else 0,
        animationSpec = animationSpec
    )

    // Runs after composition commits, so the comparison above sees the old flag during the
    // composition that introduced the change.
    SideEffect {
        minimizedState = state.minimized
    }

    // Returning after the remembered state keeps the width, flag and animation alive while the
    // legend is hidden.
    if (!state.visible) return

    val currentDensity = LocalDensity.current.density

    // Ignore the system font scale inside the legend
    val overriddenDensity = remember(currentDensity) {
        // Keeps the pixel density but pins fontScale to 1, so the 12 sp text and the measured
        // label widths stay the same whatever the user's font size setting.
        Density(density = currentDensity, fontScale = 1f)
    }

    // Forcing left-to-right keeps Start on the left, matching the square left corners and the
    // leftward slide.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalDensity provides overriddenDensity
    ) {
        val textStyle = TextStyle(
            color = mapLegendFabTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 12.sp
        )
        val textMeasurer = rememberTextMeasurer()
        // Widest label in pixels, measured with the same style and overridden density as the drawn
        // text. It is 0 when there are no items, and recomputed only when items change.
        val maxWidthPx = remember(state.items) {
            state.items.maxOfOrNull { item ->
                textMeasurer.measure(AnnotatedString(item.label.orEmpty()), textStyle).size.width
            } ?: 0
        }
        // Every label and divider gets this width so the rows line up; e.g. labels measuring 7, 20
        // and 27 px all become 27 px wide.
        val maxWidthDp = with(LocalDensity.current) { maxWidthPx.toDp() }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            if (state.items.isNotEmpty()) {
                // onGloballyPositioned comes before offset and padding, so it records the panel's
                // full size including padding, which is exactly the distance needed to hide it.
                Column(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            containerWidthPx = coordinates.size.width
                        }
                        .offset { IntOffset(offsetPx, 0) }
                        .align(Alignment.CenterStart)
                        .shadow(
                            elevation = 4.dp,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            ),
                            clip = false
                        )
                        .background(
                            color = mapLegendFabContainerBackgroundColor,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 16.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .wrapContentWidth()
                        .padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(4.dp))

                    // Rows are drawn in reverse list order, so the last item of state.items
                    // appears at the top.
                    val items = state.items.reversed()

                    // Only the first row gets rounded top corners and only the last gets rounded
                    // bottom corners, so the stacked swatches read as one bar. A single item
                    // matches index 0 first and gets only the top corners rounded.
                    items.forEachIndexed { index, item ->
                        val shape = when (index) {
                            0 -> RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 8.dp
                            )

                            items.lastIndex -> RoundedCornerShape(
                                bottomEnd = 8.dp,
                                bottomStart = 8.dp
                            )

                            else -> RoundedCornerShape(0.dp)
                        }

                        Row(
                            modifier = Modifier.height(16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Fixed 10 × 16 dp swatch cell; the checkerboard and the color layer
                            // fill it and share the row's shape.
                            Box(
                                modifier = Modifier
                                    .width(10.dp)
                                    .height(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The gray checkerboard underneath makes a swatch's transparency
                                // visible.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .checkerboardBackground(
                                            cellSize = 2.5.dp,
                                            colorA = Color(0xFF7A7A7A),
                                            colorB = Color(0xFFADADAD),
                                            shape = shape
                                        )
                                )

                                // A missing color falls back to gray. Any alpha parsed from an
                                // 8-digit hex string is replaced by the item's opacity here.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            color = (item.color?.toColor() ?: Color.Gray).copy(
                                                alpha = item.opacity.toFloat()
                                            ),
                                            shape = shape
                                        )
                                )
                            }
                            // The label sits in a 16 dp column above a 1 px divider, both at the
                            // shared label width.
                            Column(
                                modifier = Modifier
                                    .height(16.dp)
                                    .padding(start = 2.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = item.label.orEmpty(),
                                    modifier = Modifier.width(maxWidthDp),
                                    style = textStyle,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1
                                )

                                HorizontalDivider(
                                    modifier = Modifier.width(maxWidthDp),
                                    thickness = 1.dp,
                                    color = Color(0xFF949494)
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // Color.Unspecified in the style lets the material Text take its color from
                    // the surrounding content color. The unit is omitted entirely when null.
                    state.unit?.let { unit ->
                        Text(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = unit,
                            style = TextStyle(
                                color = Color.Unspecified,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W700,
                                lineHeight = 12.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }

            // Lies outside the items check, so the button still shows when the legend is visible
            // but has no items.
            MapFab(
                resource = Res.drawable.ic_minimize_legend,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .offset(x = 8.dp, y = (-92).dp),
                onClick = onToggleMinimize
            )

        }
    }
}

/**
 * Parses "RRGGBB" or "AARRGGBB" hex, with or without a leading '#', into a Color. Empty,
 * wrong-length or unparseable input yields gray.
 */
fun String.toColor(): Color {
    if (isEmpty()) return Color.Gray

    return try {
        val hex = removePrefix("#")

        when (hex.length) {
            // Six digits get a fully opaque alpha, e.g. "#3366CC" becomes 0xFF3366CC.
            6 -> Color(hex.toLong(16) or 0xFF000000)

            // Eight digits are taken as ARGB as given, e.g. "80FF0000" is red at alpha 0x80.
            8 -> Color(hex.toLong(16))

            else -> Color.Gray
        }
    } catch (e: Exception) {
        // A non-hex character makes toLong throw, which lands here.
        Color.Gray
    }
}
