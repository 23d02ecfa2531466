/*
 * Shows a horizontally scrolling row of selectable map-element filter chips, with an optional
 * button and a two-option region switch below it. The main composable keeps its own displayed copy
 * of the elements. A launched effect bumps the row, scrolls it to the end, slides it out by its
 * measured width, swaps in the new list and springs the row back in from the other side. A second
 * effect waits a delay built from the same duration parameters before it shows the switch. Every
 * chip gets its icon and colors from the two smaller composables at the bottom.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.SwitchOption
import com.caltenia.ixvizo.ui.TwoOptionSwitch
import com.caltenia.ixvizo.ui.theme.chipBackgroundColor
import com.caltenia.ixvizo.ui.theme.chipBackgroundGradientFromColor
import com.caltenia.ixvizo.ui.theme.chipBackgroundGradientToColor
import com.caltenia.ixvizo.ui.theme.chipBottomDividerColor
import com.caltenia.ixvizo.ui.theme.chipContentColor
import com.caltenia.ixvizo.ui.theme.chipIconCircleColor
import com.caltenia.ixvizo.ui.theme.chipSelectedBackgroundColor
import com.caltenia.ixvizo.ui.theme.chipSelectedContentColor
import com.caltenia.ixvizo.ui.theme.chipSelectedIconCircleColor
import com.caltenia.ixvizo.ui.theme.specialReportsButtonBackgroundColor
import com.caltenia.ixvizo.ui.theme.specialReportsButtonBorderColor
import com.caltenia.ixvizo.ui.theme.specialReportsButtonShadowColor
import com.caltenia.ixvizo.ui.theme.specialReportsButtonTextColor
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * Chip selection is passed out through onSelected, and the highlighted chip comes only from the
 * selected parameter. The timing parameters drive the swap animation, and their sum also sets when
 * the region switch appears.
 */
@Composable
fun ElementsChipsGroup(
    elements: List<MapElement>,
    selected: MapElement,
    onSelected: (MapElement) -> Unit,
    showSpecialReportsButton: Boolean,
    onSpecialReportClick: OnSpecialReportClickListener,
    showRegionPolygonsVisibilitySwitch: Boolean,
    leftRegionVisibilitySwitchOptionLabel: String,
    rightRegionVisibilitySwitchOptionLabel: String,
    selectedRegionVisibilitySwitchOption: SwitchOption,
    onLeftRegionVisibilitySwitchOptionSelected: () -> Unit,
    onRightRegionVisibilitySwitchOptionSelected: () -> Unit,
    initialBumpDistance: Dp = 8.dp,
    initialBumpDurationMs: Int = 100,
    scrollToEndDurationMs: Int = 300,
    slideOutDurationMs: Int = 200,
    slideInDurationMs: Int = 200,
    overshootDampingRatio: Float = Spring.DampingRatioLowBouncy,
) {
    val density: Density = LocalDensity.current
    val direction: LayoutDirection = LocalLayoutDirection.current
    val translations = LocalTranslations.current
    val listState = rememberLazyListState()
    // Horizontal pixel offset of the whole row, animated by the first effect and read inside the
    // offset lambda further down.
    val offsetX = remember { Animatable(0f) }
    // Measured row width in pixels, written on each layout. It starts at 0, so before the first
    // layout the slide-out and slide-in move the row 0 pixels.
    val rowWidth = remember { mutableStateOf(0f) }
    // Seeded once from elements. After that only the first effect rewrites it, so the old chips
    // stay on screen while they animate out.
    val displayed = remember { mutableStateListOf<MapElement>().apply { addAll(elements) } }
    // Hidden at the start of every swap and set true only once the row has sprung back in.
    val showSpecialReportsButtonState = remember { mutableStateOf(false) }
    val showRegionPolygonsVisibilitySwitchState = remember { mutableStateOf(false) }
    // Current density with font scaling disabled, used for the region switch
    val densityValue = LocalDensity.current.density
    val densityWithoutFontScale = remember(densityValue) {
        Density(density = densityValue, fontScale = 1f)
    }

    // Runs on first composition and again whenever elements or showSpecialReportsButton changes. A
    // new key cancels the running sequence and starts it over.
    LaunchedEffect(elements, showSpecialReportsButton) {
        showSpecialReportsButtonState.value = false
        // Mirrors every movement for right-to-left layouts. In LTR with a 1080 px row, the row
        // bumps to +8 dp, slides to -1080, snaps to +1080 and springs back to 0.
        val sign = if (direction == LayoutDirection.Ltr) 1 else -1

        // 1) Bump in by initialBumpDistance
        offsetX.animateTo(sign * with(density) { initialBumpDistance.toPx() }, tween(initialBumpDurationMs))
        // 2) Bounce back
        offsetX.animateTo(0f, tween(initialBumpDurationMs))

        // 3) Scroll to end
        if (displayed.isNotEmpty()) {
            // Skipped for an empty list, where lastIndex would be -1.
            listState.animateScrollToItem(displayed.lastIndex)
        }

        // 4) Slide out completely
        offsetX.animateTo(-sign * rowWidth.value, tween(slideOutDurationMs))

        // 5) Swap to new elements & scroll to start
        displayed.clear()
        // The new chips are swapped in while the row sits fully off screen, so the change itself
        // is never visible.
        displayed.addAll(elements)
        // An instant jump with no animation, so the new list enters showing its first chip.
        listState.scrollToItem(0)

        // 6) Position on opposite side and spring in
        offsetX.snapTo( sign * rowWidth.value)
        // The low-bouncy default damping makes the row overshoot 0 slightly before it settles.
        offsetX.animateTo(0f, spring(overshootDampingRatio))

        // Reached only if the sequence was not cancelled, so an interrupted swap leaves the button
        // hidden until the next run finishes.
        if (showSpecialReportsButton) {
            showSpecialReportsButtonState.value = true
        }
    }

    // Keyed only on the flag. Turning it off hides the switch at once, and turning it on schedules
    // it to appear after the chip animation.
    LaunchedEffect(showRegionPolygonsVisibilitySwitch) {
        if (!showRegionPolygonsVisibilitySwitch) {
            showRegionPolygonsVisibilitySwitchState.value = false
            return@LaunchedEffect
        }
        // With the defaults the delay is 100*2 + 300 + 200 + 200 = 900 ms, or 600 ms when
        // displayed is empty. It is read once at the start, so it does not track a swap that
        // begins later.
        val bumps = initialBumpDurationMs * 2
        val scroll = if (displayed.isNotEmpty()) scrollToEndDurationMs else 0
        val delayMs = bumps + scroll + slideOutDurationMs + slideInDurationMs
        delay(delayMs.toLong())
        showRegionPolygonsVisibilitySwitchState.value = true
    }

    Column {
        // Infinite startY puts color stop 0 at the bottom edge. The gradient runs from
        // chipBackgroundGradientFromColor at the bottom to chipBackgroundGradientToColor, which
        // stays solid over the top 15%.
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to chipBackgroundGradientFromColor,
                        .85f to chipBackgroundGradientToColor,
                        1f to chipBackgroundGradientToColor,
                    ),
                    startY = Float.POSITIVE_INFINITY,
                    endY = 0f,
                    tileMode = TileMode.Clamp,
                )
            )
        ) {
            // This wrapper is the part that slides. The offset is applied at placement and does
            // not change the measured size, so the recorded width stays the same during the
            // animation.
            Box(
                modifier = Modifier
                    .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                    .onGloballyPositioned { coords ->
                        rowWidth.value = coords.size.width.toFloat()
                    },
            ) {
                LazyRow(
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Selection uses MapElement equality. If selected is not in displayed, no chip
                    // is highlighted.
                    items(displayed) { element ->
                        FilterChip(
                            selected = element == selected,
                            onClick = { onSelected(element) },
                            label = { Text(text = element.title(translations)) },
                            leadingIcon = {
                                MapElementChipIcon(element = element, selected = element == selected)
                            },
                            colors = mapChipColors(),
                        )
                    }
                }
            }
        }
        HorizontalDivider(thickness = 1.dp, color = chipBottomDividerColor)
        // The button appears only after a completed swap with the flag on.
        if (showSpecialReportsButtonState.value) {
            val buttonShape = RoundedCornerShape(12.dp)
            // Shadow comes before clip so the shadow is not cut off, clickable comes after clip so
            // the touch feedback keeps to the rounded shape, and the border is drawn last on top.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentWidth()
                    .padding(vertical = 16.dp, horizontal = 0.dp)
                    .shadow(
                        elevation = 8.dp,
                        shape = buttonShape,
                        clip = false,
                        ambientColor = specialReportsButtonShadowColor,
                        spotColor = specialReportsButtonShadowColor,
                    )
                    .clip(shape = buttonShape)
                    .background(color = specialReportsButtonBackgroundColor)
                    .clickable { onSpecialReportClick.onClick() }
                    .border(BorderStroke(2.dp, specialReportsButtonBorderColor), buttonShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = translations.label_viewSpecialReports,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = specialReportsButtonTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                )
            }
        }
        // The fixed density covers only the switch, so its text keeps the same size whatever the
        // user's font scale.
        CompositionLocalProvider(LocalDensity provides densityWithoutFontScale) {
            if (showRegionPolygonsVisibilitySwitchState.value) {
                Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Spacer(modifier = Modifier.height(8.dp))
                    TwoOptionSwitch(
                        leftOptionLabel = leftRegionVisibilitySwitchOptionLabel,
                        rightOptionLabel = rightRegionVisibilitySwitchOptionLabel,
                        selectedOption = selectedRegionVisibilitySwitchOption,
                        onLeftOptionSelected = onLeftRegionVisibilitySwitchOptionSelected,
                        onRightOptionSelected = onRightRegionVisibilitySwitchOptionSelected,
                        makeFullWidth = false,
                    )
                }
            }
        }
    }
}

/**
 * Draws the chip's leading icon on a filled circle, 24 dp by default, with 3 dp padding that
 * leaves 18 dp for the icon. Only the circle color changes with selection, and the icon tint stays
 * chipContentColor. absoluteOffset is not mirrored by layout direction, so the code picks the sign
 * itself: 3 dp right in RTL and 3 dp left otherwise, which moves the circle toward the start edge
 * in both cases.
 */
@Composable
fun MapElementChipIcon(element: MapElement, selected: Boolean, modifier: Modifier = Modifier.size(24.dp)) {
    val circleColor = if (selected) chipSelectedIconCircleColor else chipIconCircleColor
    val dir = LocalLayoutDirection.current
    val translations = LocalTranslations.current
    Box(
        modifier = modifier
            .absoluteOffset(x = if (dir == LayoutDirection.Rtl) 3.dp else (-3).dp)
            .background(color = circleColor, shape = CircleShape)
            .padding(3.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = ChipElementIconMapper.getImagePainter(element),
            contentDescription = element.title(translations),
            tint = chipContentColor,
        )
    }
}

/**
 * Chip colors shared by every chip in the row. All icon color entries are Color.Unspecified, and
 * MapElementChipIcon sets the icon's tint itself.
 */
@Composable
fun mapChipColors(): SelectableChipColors = FilterChipDefaults.filterChipColors(
    containerColor = chipBackgroundColor,
    labelColor = chipContentColor,
    iconColor = Color.Unspecified,
    disabledContainerColor = Color.Transparent,
    disabledLabelColor = chipBackgroundColor,
    disabledLeadingIconColor = Color.Unspecified,
    disabledTrailingIconColor = Color.Unspecified,
    selectedContainerColor = chipSelectedBackgroundColor,
    disabledSelectedContainerColor = chipSelectedBackgroundColor,
    selectedLabelColor = chipSelectedContentColor,
    selectedLeadingIconColor = Color.Unspecified,
    selectedTrailingIconColor = Color.Unspecified,
)
