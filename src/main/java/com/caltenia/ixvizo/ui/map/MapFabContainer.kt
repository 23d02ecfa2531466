/*
 * Renders a panel of map layer buttons on the right edge that can slide off-screen, plus a
 * separate round button that asks the caller to toggle that. MapFabContainerState supplies the
 * visibility, the minimized flag, the panel type and the selected button. Clicks go out through
 * onButtonClick and onToggleMinimize, and the panel keeps no selection of its own. The measured
 * panel width is the slide distance, and a remembered copy of the last minimized flag chooses
 * between a 300 ms tween and an instant snap. getLabel turns each button into its translated
 * caption.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.bottomSheetContent
import com.caltenia.ixvizo.ui.theme.mapFabButtonColor
import com.caltenia.ixvizo.ui.theme.mapFabButtonStrokeColor
import com.caltenia.ixvizo.ui.theme.mapFabContainerBackgroundColor
import com.caltenia.ixvizo.ui.theme.mapFabContainerContentColor
import com.caltenia.ixvizo.ui.theme.mapFabContainerInvertedContentColor
import com.caltenia.ixvizo.ui.theme.mapFabContainerStrokeColor
import com.caltenia.ixvizo.ui.theme.mapFabSelectedButtonColor
import com.caltenia.ixvizo.ui.theme.mapFabSelectedButtonStrokeColor
import com.caltenia.ixvizo.ui.theme.secondary
import com.caltenia.ixvizo.ui.theme.warningIcon
import com.caltenia.ixvizo.viewmodel.MapFabContainerState
import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_minimize_fab_containers
import org.jetbrains.compose.resources.painterResource

/**
 * The remember, animation and SideEffect calls sit above the early return, so they keep their
 * values while the panel is hidden. Example: the first composition with minimized true has width
 * 0, so the target is 0 and snap applies. Once onGloballyPositioned reports, say, 120 px, the
 * target becomes 120 while the previous flag already equals minimized, so the panel snaps
 * off-screen. A later toggle from false to true with width 120 picks the tween toward 120.
 */
@Composable
fun MapFabContainer(
    state: MapFabContainerState,
    onButtonClick: (MapFabContainerButton) -> Unit,
    onToggleMinimize: () -> Unit
) {
    // Keep track of the container width in pixels
    var containerWidthPx by rememberSaveable { mutableStateOf(0) }

    // Track the previous minimized state to detect changes
    var previousTargetOffset by remember { mutableStateOf(state.minimized) }

    // Determine the animation spec based on the scenario
    val animationSpec: AnimationSpec<Int> = when {
        // While the width is not measured yet, snap to prevent a false animation
        containerWidthPx == 0 -> snap()
        // When the target offset changes (showing or hiding the frame), use tween animation
        previousTargetOffset != state.minimized -> tween(
            durationMillis = 300
        )
        // When the width is already measured and the target offset not changes, use snap to avoid offset animation
        else -> snap()
    }

    // Animate the container's X offset based on visibility
    val animatedOffsetX by animateIntAsState(
        targetValue = if (state.minimized) containerWidthPx else 0,
        animationSpec = animationSpec
    )

    // Remember the minimized state applied by the last composition
    SideEffect {
        // Runs after every successful composition, so the comparison above sees the minimized
        // value of the previous composition. Without this write, the tween would be picked on
        // every composition in which minimized differs from its initial value, including width
        // changes.
        previousTargetOffset = state.minimized
    }

    // Returns before emitting any layout, so a hidden panel and its minimize button take no space
    // and get no clicks.
    if (!state.visible) return

    // Each list gives the top-to-bottom order of the buttons. The when has no else, so every panel
    // type needs a branch here.
    val buttons = when (state.type) {
        MapFabContainerType.WEATHER -> {
            listOf(
                MapFabContainerButton.STATIONS,
                MapFabContainerButton.MODELS,
                MapFabContainerButton.RADAR,
                MapFabContainerButton.SATELLITE
            )
        }

        MapFabContainerType.SEA -> {
            listOf(
                MapFabContainerButton.SEA_WARNINGS,
                MapFabContainerButton.SEA_OBSERVATIONS,
                MapFabContainerButton.SEA_MODELS
            )
        }
    }

    // Forcing left-to-right keeps CenterEnd and BottomEnd on the right edge, makes a positive x
    // offset push the panel rightward off-screen, and keeps the start-side rounded corners on the
    // left, even in right-to-left locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box(modifier = Modifier.fillMaxSize()) {
            // onGloballyPositioned comes before offset, so it reports the full width including
            // border and padding, which is the distance that slides the panel past the right edge.
            // Shadow, background and border follow the offset, so they move with it.
            // IntrinsicSize.Min sizes the column to its children's minimum intrinsic width, and
            // the fillMaxWidth buttons and labels below share that width.
            Column(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        containerWidthPx = coordinates.size.width
                    }
                    .offset { IntOffset(animatedOffsetX, 0) }
                    .align(Alignment.CenterEnd)
                    .shadow(4.dp, RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp))
                    .background(
                        color = mapFabContainerBackgroundColor,
                        shape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
                    )
                    .border(
                        BorderStroke(2.dp, mapFabContainerStrokeColor),
                        RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .width(IntrinsicSize.Min),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each button is a pill holding its icon, followed by its caption, with 4 dp
                // spacers after the pill and after the caption.
                for (button in buttons) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The 68 dp radius exceeds half of the 32 dp minimum height, and Compose
                        // scales oversized corners down, so the ends render fully rounded. Only
                        // the selected button gets a 4 dp shadow. A click reports the button and
                        // changes nothing here.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .widthIn(min = 48.dp)
                                .heightIn(min = 32.dp)
                                .fillMaxWidth()
                                .shadow(
                                    elevation = if (button == state.selectedButton) 4.dp else 0.dp,
                                    shape = RoundedCornerShape(68.dp)
                                )
                                .clip(shape = RoundedCornerShape(68.dp))
                                .background(
                                    color = (if (button == MapFabContainerButton.SEA_WARNINGS && button == state.selectedButton) {
                                        // A selected sea warnings button is filled with the
                                        // warning color. Other selected buttons use the selected
                                        // fill, and unselected ones use the default fill.
                                        warningIcon
                                    } else if (button == state.selectedButton) {
                                        mapFabSelectedButtonColor
                                    } else {
                                        mapFabButtonColor
                                    }),
                                    shape = RoundedCornerShape(68.dp)
                                )
                                .border(
                                    BorderStroke(
                                        2.dp,
                                        if (button == MapFabContainerButton.SEA_WARNINGS && button == state.selectedButton) {
                                            // Repeats the fill choice, so the selected warnings
                                            // pill has an outline in the same warning color.
                                            warningIcon
                                        } else if (button == state.selectedButton) {
                                            mapFabSelectedButtonStrokeColor
                                        } else {
                                            mapFabButtonStrokeColor
                                        }
                                    ),
                                    RoundedCornerShape(68.dp)
                                )
                                .clickable { onButtonClick(button) },

                            ) {
                            // Keeps the icon readable against the chosen fill. The warnings icon
                            // is warning-colored when unselected and switches to secondary on the
                            // warning fill when selected. Other icons switch to the inverted
                            // content color when selected.
                            val iconTint =
                                if (button == MapFabContainerButton.SEA_WARNINGS) {
                                    if (button == state.selectedButton) {
                                        secondary
                                    } else {
                                        warningIcon
                                    }
                                } else {
                                    if (button == state.selectedButton) {
                                        mapFabContainerInvertedContentColor
                                    } else {
                                        mapFabContainerContentColor
                                    }
                                }
                            Icon(
                                painter = painterResource(button.iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = iconTint,
                            )
                        }

                        Spacer(modifier = Modifier.height(4.dp))

                        // Translations are read for each button, and the same value picks the font
                        // family, so captions follow the current translations.
                        val translations = LocalTranslations.current
                        val fontFamily = AppFontFamily(translations)
                        // Captions never wrap: each shows on one line and ends with an ellipsis
                        // when it does not fit the shared width.
                        Text(
                            text = button.getLabel(translations),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            style = TextStyle(
                                color = bottomSheetContent,
                                fontWeight = FontWeight.W600,
                                fontSize = 12.sp,
                                fontFamily = fontFamily,
                                lineHeight = 16.sp
                            )
                        )

                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }
            }

            // Sits outside the offset column, so it stays 8 dp from the right and 92 dp above the
            // bottom while the panel slides away. It only forwards the click to onToggleMinimize.
            MapFab(
                resource = Res.drawable.ic_minimize_fab_containers,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = -8.dp, y = (-92).dp),
                onClick = onToggleMinimize
            )
        }
    }
}

/**
 * Gives every button value its caption. The sea observations and sea models buttons reuse the
 * stations and models labels, so those pairs read the same. Without an else, each new button value
 * needs a branch here.
 */
fun MapFabContainerButton.getLabel(translations: Translations): String = when (this) {
    MapFabContainerButton.STATIONS -> translations.label_stations
    MapFabContainerButton.MODELS -> translations.label_models
    MapFabContainerButton.RADAR -> translations.label_radars
    MapFabContainerButton.SATELLITE -> translations.label_satellite
    MapFabContainerButton.SEA_WARNINGS -> translations.label_sea_warnings
    MapFabContainerButton.SEA_OBSERVATIONS -> translations.label_stations
    MapFabContainerButton.SEA_MODELS -> translations.label_models
}
