/*
 * Renders the map playback bar, a pill-shaped row holding a circular play/stop button and a
 * stepped slider, plus a separate single-line label cartouche. MapPlayerContent keeps no state of
 * its own: it hands isPlaying and onPlayPause to PlayStopButton, and the progress, range and both
 * callbacks to ProgressSlider. ProgressSlider keeps a local copy of the position so the thumb
 * follows a drag at once. It forwards each move through onProgressChange and reports the last
 * value through onProgressChangeFinish when the gesture ends.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.defaultMinSize
import org.jetbrains.compose.resources.painterResource

import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.theme.MapPlayerActiveTrackColor
import com.caltenia.ixvizo.ui.theme.MapPlayerContainerBackgroundColor
import com.caltenia.ixvizo.ui.theme.MapPlayerControlBackgroundColor
import com.caltenia.ixvizo.ui.theme.MapPlayerControlIconBackgroundColor
import com.caltenia.ixvizo.ui.theme.MapPlayerControlIconColor
import com.caltenia.ixvizo.ui.theme.MapPlayerControlStrokeColor
import com.caltenia.ixvizo.ui.theme.MapPlayerInactiveTrackColor
import com.caltenia.ixvizo.ui.theme.MapPlayerTextColor
import com.caltenia.ixvizo.ui.theme.MapPlayerThumbColor

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_map_play
import ixvizo.composeapp.generated.resources.ic_map_stop

/**
 * The playing flag and the progress are both owned by the caller, so the bar only reflects them
 * and reports user actions back through the callbacks.
 */
@Composable
fun MapPlayerContent(
    progress: Float,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinish: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    isPlaying: Boolean,
    onPlayPause: () -> Unit,
) {

    // A 1000dp corner radius is far larger than half of the 40dp height, so the ends are drawn as
    // full semicircles and the bar looks like a pill.
    val stateOf = RoundedCornerShape(1000.dp)

    // Modifier order matters here: the outer 4dp padding leaves room for the shadow, and
    // background and border come before the inner padding so they cover the whole pill rather than
    // only the content area.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp)
            .height(40.dp)
            .shadow(4.dp, stateOf)
            .background(MapPlayerControlBackgroundColor, stateOf)
            .border(width = 2.dp, color = MapPlayerControlStrokeColor, shape = stateOf)
            .padding(start = 3.dp, end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PlayStopButton(
            isPlaying = isPlaying,
            onPlayPause = onPlayPause,
            size = 33.dp,
        )

        Spacer(Modifier.width(16.dp))

        // weight(1f) gives the slider all the width left over after the 33dp button and the 16dp
        // spacer.
        ProgressSlider(
            progress = progress,
            onProgressChange = onProgressChange,
            onProgressChangeFinish = onProgressChangeFinish,
            valueRange = valueRange,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .height(40.dp),
        )

    }
}

/**
 * Affiche le label dans un cartouche.
 *
 * @param label Le label à afficher dans le cartouche
 */
@Composable
fun LabelCartouche(label: String) {
    // The label is clipped to this shape as well as shadowed and filled with it, so nothing inside
    // can draw past its outline.
    val shape = remember { CartoucheShape }
    Row(
        modifier = Modifier
            .shadow(4.dp, shape)
            .clip(shape)
            .background(
                color = MapPlayerContainerBackgroundColor,
                shape = shape,
            )
            .padding(
                horizontal = 32.dp
            )
            .defaultMinSize(minHeight = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Long labels stay on one line and end with an ellipsis, while the 32dp horizontal padding
        // keeps the text clear of the shape's edges.
        Text(
            text = label,
            color = MapPlayerTextColor,
            maxLines = 1,
            softWrap = false,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun ProgressSlider(
    progress: Float,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinish: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
) {

    // This local position is what the slider actually displays, so a drag can move the thumb
    // before the caller sends back a new progress.
    val start = remember { mutableStateOf(progress) }

    // Resynchronise la position locale quand la progression externe change
    LaunchedEffect(progress) {
        // The local value is overwritten only when the progress argument itself changes, so the
        // caller's value wins again once it moves.
        start.value = progress
    }

    // For example, a range of 0f..10f gives a span of 10, so steps is 9 and the slider snaps to
    // the 11 whole values 0 through 10.
    val nbStep = valueRange.endInclusive - valueRange.start
    val sliderColors =
        SliderDefaults.colors(
            thumbColor = MapPlayerThumbColor,
            activeTrackColor = MapPlayerActiveTrackColor,
            inactiveTrackColor = MapPlayerInactiveTrackColor,
            activeTickColor = Color.Transparent,
            inactiveTickColor = Color.Transparent,
        )

    // Tick colours are transparent, so the thumb snaps to each step without any visible tick marks
    // on the track.
    androidx.compose.material.Slider(
        value = start.value,
        onValueChange = {
            start.value = it
            onProgressChange(it)
        },
        modifier = modifier,
        valueRange = valueRange,
        steps = nbStep.toInt() - 1,
        onValueChangeFinished = {
            onProgressChangeFinish(start.value)
        },
        colors = sliderColors,
    )
}

@Composable
private fun PlayStopButton(
    isPlaying: Boolean,
    onPlayPause: () -> Unit,
    size: Dp,
) {
    // The icon shows the action the button will perform next: stop while playing, play otherwise.
    val icon = if (isPlaying) {
        Res.drawable.ic_map_stop
    } else {
        Res.drawable.ic_map_play
    }
    val translations = LocalTranslations.current
    // The accessibility label comes from the translations provided through the composition and
    // follows the same playing flag as the icon.
    val contentDescription = (if (isPlaying) translations.button_stop else translations.button_play)

    // clickable is applied after clip, so the touch target and the ripple stay within the circle.
    Box(Modifier
        .size(size)
        .clip(CircleShape)
        .background(MapPlayerControlIconBackgroundColor)
        .clickable { onPlayPause() },
        contentAlignment = Alignment.Center
    ) {
        // The icon fills 80% of the button, for example 26.4dp inside the 33dp button used by
        // MapPlayerContent.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(size * 0.8f),
            tint = MapPlayerControlIconColor
        )
    }
}
