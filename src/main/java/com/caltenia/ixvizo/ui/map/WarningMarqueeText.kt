/*
 * Scrolls a warning label, led by an icon, across a full-width coloured strip in an endless loop.
 * The label text and the icon's inline content are remembered separately and joined through the
 * shared "warningIcon" id when the Text is drawn. Inside BoxWithConstraints, the box width and the
 * measured label width set the duration and the two end offsets. An infinite transition then feeds
 * the offset to a graphics-layer translation, and a right-to-left layout reverses the direction.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.viewmodel.WarningBarState
import com.caltenia.ixvizo.viewmodel.toText
import org.jetbrains.compose.resources.painterResource

@Composable
fun WarningMarqueeText(
    state: WarningBarState,
    speedPxPerSecond: Float = 100f
) {
    val textMeasurer = rememberTextMeasurer()
    val layoutDirection = LocalLayoutDirection.current
    val t = LocalTranslations.current

    val annotatedText = remember(state.label, t) {
        buildAnnotatedString {
            // This id must match the key of the inlineContent map below so that the icon fills
            // this placeholder.
            appendInlineContent("warningIcon", "[icon]")
            append(" ")
            append(state.label.toText(t))
        }
    }

    val inlineContent = remember(state.icon, t) {
        mapOf(
            "warningIcon" to InlineTextContent(
                Placeholder(
                    width = 24.sp,
                    height = 24.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                Icon(
                    painter = painterResource(state.icon),
                    contentDescription = t.label_warning,
                    modifier = Modifier.fillMaxSize()
                )
            }
        )
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .background(state.backgroundColor)
            .padding(vertical = 4.dp)
            .clipToBounds()
    ) {
        val density = LocalDensity.current
        val boxWidthPx = with(density) { maxWidth.toPx() }
        // Only the label is measured here, without the icon and the space, and it is measured with
        // the default text style.
        val textWidthPx = textMeasurer
            .measure(AnnotatedString(state.label.toText(t)))
            .size.width.toFloat()
        val totalDistance = boxWidthPx + textWidthPx

        // A zero-width box with an empty label leaves nothing to scroll, so no Text is emitted at
        // all.
        if (totalDistance == 0f) return@BoxWithConstraints

        // For example, a 300 px box, a 200 px label and a speed of 100 give a distance of 500 and
        // a duration of 5000 ms; the floor of 1 keeps the tween duration positive when the result
        // truncates to 0.
        val durationMillis = (totalDistance / speedPxPerSecond * 1000).toInt().coerceAtLeast(1)

        // In left-to-right layout, with the same 300 and 200 px widths, the text starts at 300,
        // just past the right edge, and moves to -500, beyond the left edge; right-to-left swaps
        // the two ends.
        val (startX, endX) = if (layoutDirection == LayoutDirection.Rtl)
            (-textWidthPx - boxWidthPx) to boxWidthPx
        else
            boxWidthPx to (-textWidthPx - boxWidthPx)

        // key() restarts the animation when the box width or the label changes
        val offsetX by key(boxWidthPx, state.label) {
            val transition = rememberInfiniteTransition()
            // RepeatMode.Restart jumps back to startX after each pass instead of reversing.
            transition.animateFloat(
                initialValue = startX,
                targetValue = endX,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = durationMillis, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )
        }

        // graphicsLayer moves the drawn text without a new layout; with softWrap off and Visible
        // overflow, the single line can be wider than the box, and clipToBounds trims what lies
        // outside it.
        Text(
            text = annotatedText,
            modifier = Modifier.graphicsLayer { translationX = offsetX },
            maxLines = 1,
            overflow = TextOverflow.Visible,
            softWrap = false,
            inlineContent = inlineContent
        )
    }
}
