/*
 * Shows a bottom control that slides up from the screen edge only while the state is DaySwitcher
 * or MapPlayer, and crossfades between a day switcher and a map player inside one rounded
 * container. Two LaunchedEffects turn the current state and translations into label strings, and
 * the player's slider callback can overwrite the player label while the user drags. The label
 * variables and the measured day-switcher height are remembered state shared between the effects,
 * the layout and the callbacks. The height of the day switcher is measured and fed back as the
 * container's minimum height.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.caltenia.ixvizo.domain.common.DateUtils
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.theme.daySwitcherContainerBackgroundColor
import com.caltenia.ixvizo.viewmodel.MapBottomControlState

import kotlin.math.roundToInt

/**
 * Stateless towards its caller: all day and player changes go out through the callbacks, and the
 * composable only holds local label and height state derived from controlState.
 */
@Composable
fun MapBottomControl(
    controlState: MapBottomControlState,
    onPreviousDay: () -> Unit,
    onNextDay: () -> Unit,
    onSliderReleased: (Float) -> Unit,
    onPlayToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Written by the player LaunchedEffect and by the slider's onProgressChange, so during a drag
    // it shows the dragged time until the next state change reruns the effect and replaces it.
    var cartoucheLabel by remember { mutableStateOf("") }
    // When the state leaves DaySwitcher, this keeps its last value, so the outgoing crossfade and
    // slide-out still show the previous day text.
    var selectedDayLabel by remember { mutableStateOf("") }
    // Starts at 0.dp, so heightIn adds no minimum until a day switcher has been laid out; it is
    // never reset, so later states keep at least that height.
    var bottomControlHeight by remember { mutableStateOf(0.dp) }
    val translations = LocalTranslations.current
    val density = LocalDensity.current

    // Reruns whenever the state or the translations change; for any state other than MapPlayer it
    // does nothing and the old label stays.
    LaunchedEffect(controlState.state, translations) {
        if (controlState.state is MapBottomControlState.ControlState.MapPlayer) {
            val player = (controlState.state as MapBottomControlState.ControlState.MapPlayer).player
            // Uses the committed selectedValue from the state, unlike the drag callback, which
            // uses the live slider value.
            cartoucheLabel = DateUtils.formatIsoDateWithOffset(
                translations = translations,
                isoString = player.startDate,
                stepsToAdd = player.selectedValue,
                minuteInterval = player.timeStepInMinutes,
                localeTag = translations.languageCode()
            )
        }
    }

    // Same keys as the player effect, so a language change relabels the day without any state
    // change.
    LaunchedEffect(controlState.state, translations) {
        if (controlState.state is MapBottomControlState.ControlState.DaySwitcher) {
            val dayTag = (controlState.state as MapBottomControlState.ControlState.DaySwitcher).selectedDay
            selectedDayLabel = DateUtils.getDayOfWeekString(
                translations = translations,
                selectedDay = dayTag,
                localeTag = translations.languageCode()
            )
        }
    }

    // Controls only the cartouche above the container; the container itself stays shown for
    // DaySwitcher as well.
    val isMapPlayer = controlState.state is MapBottomControlState.ControlState.MapPlayer
    // Any other state hides the whole control; the exit slides it down by its own full height.
    val isVisible = controlState.state is MapBottomControlState.ControlState.DaySwitcher ||
            controlState.state is MapBottomControlState.ControlState.MapPlayer

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier.fillMaxWidth(),
        enter = slideInVertically(
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioLowBouncy,
                stiffness = Spring.StiffnessMedium
            ),
            initialOffsetY = { fullHeight -> fullHeight }
        ),
        exit = slideOutVertically(
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioLowBouncy,
                stiffness = Spring.StiffnessMedium
            ),
            targetOffsetY = { fullHeight -> fullHeight }
        )
    ) {
        // The cartouche sits above the rounded container, so the player's label appears to rise
        // out of the container's top edge.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the same bouncy spring as the outer slide, so the cartouche enters and leaves
            // in step with the control.
            AnimatedVisibility(
                visible = isMapPlayer,
                enter = slideInVertically(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioLowBouncy,
                        stiffness = Spring.StiffnessMedium
                    ),
                    initialOffsetY = { fullHeight -> fullHeight }
                ),
                exit = slideOutVertically(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioLowBouncy,
                        stiffness = Spring.StiffnessMedium
                    ),
                    targetOffsetY = { fullHeight -> fullHeight }
                )
            ) {
                LabelCartouche(cartoucheLabel)
            }

            // Keeps the container at least as tall as the last measured day switcher
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .heightIn(min = bottomControlHeight)
                    .background(
                        color = daySwitcherContainerBackgroundColor,
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Keyed on the whole state value, so the content crossfades on each state change,
                // not only when its kind switches.
                Crossfade(
                    targetState = controlState.state,
                    modifier = Modifier.fillMaxSize()
                ) { currentState ->
                    when (currentState) {
                        is MapBottomControlState.ControlState.DaySwitcher -> {
                            // Each layout pass stores this box's pixel height, converted to dp, in
                            // bottomControlHeight, which then raises the container's minimum
                            // height.
                            Box(
                                modifier = Modifier.onGloballyPositioned { coordinates ->
                                    bottomControlHeight = with(density) { coordinates.size.height.toDp() }
                                },
                                contentAlignment = Alignment.TopStart
                            ) {
                                DaySwitcherControl(
                                    selectedDayLabel = selectedDayLabel,
                                    onPreviousDay = onPreviousDay,
                                    onNextDay = onNextDay,
                                )
                            }
                        }
                        is MapBottomControlState.ControlState.MapPlayer -> {
                            Box(
                                contentAlignment = Alignment.Center
                            ) {
                                val player = currentState.player
                                // The slider value is rounded before formatting, so 2.6 shows step
                                // 3 and 2.4 shows step 2; only the label changes here, and the raw
                                // Float reaches the caller through onSliderReleased on release.
                                MapPlayerContent(
                                    progress = player.selectedValue.toFloat(),
                                    onProgressChange = { value ->
                                        cartoucheLabel = DateUtils.formatIsoDateWithOffset(
                                            translations = translations,
                                            isoString = player.startDate,
                                            stepsToAdd = value.roundToInt(),
                                            minuteInterval = player.timeStepInMinutes,
                                            localeTag = translations.languageCode()
                                        )
                                    },
                                    onProgressChangeFinish = onSliderReleased,
                                    valueRange = player.minValue.toFloat()..player.maxValue.toFloat(),
                                    isPlaying = player.isStarted,
                                    onPlayPause = onPlayToggle
                                )
                            }
                        }
                        else -> {
                            // Reached only when the state is neither kind, for example while the
                            // hidden control is sliding out; it fills the container instead of
                            // leaving it empty.
                            Spacer(modifier = Modifier.fillMaxSize())
                        }
                    }
                }
            }
        }
    }
}
