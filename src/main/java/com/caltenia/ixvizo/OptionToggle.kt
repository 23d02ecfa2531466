/*
 * Draws a two-option pill toggle whose selected half is marked by a sliding, rounded indicator. On
 * the first passes each label is laid out at its natural width and reports that width into state.
 * Once both widths are known, both halves are given the wider label's width plus padding, and the
 * indicator appears. The caller owns the selection: the toggle only reads isLeftSelected and
 * reports clicks through the two callbacks.
 */
package com.caltenia.ixvizo

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun OptionToggle(
    leftText: String,
    rightText: String,
    isLeftSelected: Boolean,
    onLeftSelected: () -> Unit,
    onRightSelected: () -> Unit,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colorScheme.primary,
    inactiveColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    activeTextColor: Color = MaterialTheme.colorScheme.onPrimary,
    inactiveTextColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    borderColor: Color = MaterialTheme.colorScheme.outline,
    horizontalPadding: Dp = 12.dp,  // Padding for each half
    verticalPadding: Dp = 8.dp,     // Padding above and below text
    animationDuration: Int = 250
) {
    val density = LocalDensity.current
    // Zero means "not yet measured". These widths are written from the layout callbacks below,
    // which triggers a recomposition.
    var leftTextWidthPx by remember { mutableStateOf(0) }
    var rightTextWidthPx by remember { mutableStateOf(0) }

    // Measurement counts as done only when both widths are positive. An empty label that lays out
    // at zero width would keep this false.
    val measured = remember(leftTextWidthPx, rightTextWidthPx) {
        leftTextWidthPx > 0 && rightTextWidthPx > 0
    }
    val paddingPx = with(density) { horizontalPadding.toPx() }

    // The callback reports the width inside the horizontal padding, so both paddings are added
    // back. For example, 80px and 120px labels with 24px padding give 120 + 48 = 168px for each
    // half.
    val maxHalfWidthPx = remember(leftTextWidthPx, rightTextWidthPx) {
        if (measured) {
            val maxTextWidthPx = max(leftTextWidthPx, rightTextWidthPx)
            (maxTextWidthPx + 2 * paddingPx).roundToInt()
        } else 0
    }

    // At density 2 the 168px example becomes 84dp. Before measurement it is 0dp.
    val halfWidthDp = with(density) { maxHalfWidthPx.toDp() }

    // The offset slides the indicator between the left half (0dp) and the right half (one
    // half-width). The first target becomes the starting value. If the right option is selected
    // before measurement, the target is 0dp, so the indicator slides right once the width is
    // known.
    val animatedOffsetDp by animateDpAsState(
        targetValue = if (isLeftSelected) {
            0.dp
        } else {
            halfWidthDp
        },
        animationSpec = tween(
            durationMillis = animationDuration,
            easing = FastOutSlowInEasing
        )
    )

    // The background click area always requests the option that is not currently selected.
    val onOtherSelected = if (isLeftSelected) onRightSelected else onLeftSelected

    // Intrinsic minimum width and height size the pill to its content: two halves side by side,
    // and one label plus vertical padding.
    Surface(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)
            .border(1.dp, borderColor, RoundedCornerShape(100)),
        shape = RoundedCornerShape(50),
        color = inactiveColor
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Click area covering the whole toggle
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onOtherSelected() }
            )

            // Rounded animating indicator
            if (measured) {
                // The indicator is only drawn after measurement, because a zero half-width would
                // give it no size. fillMaxHeight makes it match the pill's intrinsic height.
                Surface(
                    modifier = Modifier
                        .offset(x = animatedOffsetDp)
                        .width(halfWidthDp)
                        .fillMaxHeight(),
                    shape = RoundedCornerShape(50),
                    color = activeColor,
                    shadowElevation = 4.dp
                ) {}
            }

            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                // While unmeasured, the box wraps the label so its natural width can be read.
                // Afterwards it takes the shared half-width and centres the label, and it no
                // longer reports its width.
                Box(
                    modifier = if (!measured)
                        Modifier
                            .wrapContentWidth()
                            .padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding, bottom = verticalPadding)
                            .onGloballyPositioned { coords -> leftTextWidthPx = coords.size.width }
                            .fillMaxHeight()
                            .wrapContentSize(Alignment.Center)
                    else
                        Modifier
                            .width(halfWidthDp)
                            .fillMaxHeight()
                            .padding(vertical = verticalPadding)
                            .wrapContentSize(Alignment.Center),
                ) {
                    // The label on the selected side uses the active text colour, so it contrasts
                    // with the indicator beneath it.
                    Text(
                        text = leftText,
                        color = if (isLeftSelected) activeTextColor else inactiveTextColor,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // This box mirrors the left box and records rightTextWidthPx in the same way. Both
                // must report a width before the layout switches to equal halves.
                Box(
                    modifier = if (!measured)
                        Modifier
                            .wrapContentWidth()
                            .padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding, bottom = verticalPadding)
                            .onGloballyPositioned { coords -> rightTextWidthPx = coords.size.width }
                            .fillMaxHeight()
                            .wrapContentSize(Alignment.Center)
                    else
                        Modifier
                            .width(halfWidthDp)
                            .fillMaxHeight()
                            .padding(vertical = verticalPadding)
                            .wrapContentSize(Alignment.Center),
                ) {
                    // This label gets the active colour when isLeftSelected is false.
                    Text(
                        text = rightText,
                        color = if (!isLeftSelected) activeTextColor else inactiveTextColor,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
