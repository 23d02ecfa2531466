/*
 * Draws the header strip of a forecast panel: a full-width box, rounded only at the top, that
 * holds a segmented row of time-period buttons. TitleBar supplies the container and its
 * background, and PeriodButtons supplies the row inside it. PeriodButtons keeps its own selection
 * state and reads its labels and font from LocalTranslations.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.forecastControlButtonActiveBackground
import com.caltenia.ixvizo.ui.theme.forecastControlButtonActiveBorder
import com.caltenia.ixvizo.ui.theme.forecastControlButtonActiveFont
import com.caltenia.ixvizo.ui.theme.forecastControlButtonInactiveBackground
import com.caltenia.ixvizo.ui.theme.forecastControlButtonInactiveBorder
import com.caltenia.ixvizo.ui.theme.forecastControlButtonInactiveFont
import com.caltenia.ixvizo.ui.theme.forecastTableBackgroundPrimary
import com.caltenia.ixvizo.ui.theme.forecastTableFont

import org.jetbrains.compose.resources.DrawableResource

/**
 * The top corners use roundedCornerShapeRadius and the bottom corners are square, so the strip
 * meets whatever is drawn below it without a gap.
 */
@Composable
fun TitleBar(
    icon: DrawableResource,
    title: String
) {
    // The background is applied before the padding, so the colour fills the whole width, including
    // the 4.dp start and end insets.
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(
                forecastTableBackgroundPrimary,
                shape = RoundedCornerShape(
                    topStart = roundedCornerShapeRadius,
                    topEnd = roundedCornerShapeRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
    ) {
        // The row is the box's only child.
        PeriodButtons()
    }
}

/**
 * One segment is drawn per entry in options, and the position of each entry is the index that the
 * selection state compares against.
 */
@Composable
fun PeriodButtons() {
    // The index starts at 0, which is the enabled segment. Because it is held with remember, it
    // survives recomposition but resets if this composable leaves the composition.
    var selectedIndex by remember { mutableIntStateOf(0) }
    // The labels are read on each composition, so a change of LocalTranslations relabels the
    // buttons. The list order fixes which label is index 0.
    val options = listOf(
        LocalTranslations.current.label_oneHR,
        LocalTranslations.current.label_sixHR
    )
    // The row applies 3.dp vertical padding and fills the width, so the segments share the width
    // between them.
    SingleChoiceSegmentedButtonRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 3.dp, end = 0.dp, bottom = 3.dp)
    ) {
        // itemShape rounds only the outer ends: with 2 options, index 0 gets the rounded start and
        // index 1 the rounded end. Disabled segments reuse the inactive background and border but
        // use forecastTableFont as their content colour. The Text style sets its own colour from
        // the index, so the label colour follows the position rather than the selection.
        options.forEachIndexed { index, label ->
            SegmentedButton(
                selected = selectedIndex == index,
                onClick = { selectedIndex = index },
                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
                modifier = Modifier.fillMaxWidth(),
                // Only the first period option is enabled
                enabled = index == 0,
                colors = SegmentedButtonColors(
                    activeContainerColor = forecastControlButtonActiveBackground,
                    activeContentColor = forecastControlButtonActiveFont,
                    activeBorderColor = forecastControlButtonActiveBorder,
                    inactiveContainerColor = forecastControlButtonInactiveBackground,
                    inactiveContentColor = forecastControlButtonInactiveFont,
                    inactiveBorderColor = forecastControlButtonInactiveBorder,
                    disabledActiveContainerColor = forecastControlButtonInactiveBackground,
                    disabledActiveContentColor = forecastTableFont,
                    disabledActiveBorderColor = forecastControlButtonInactiveBorder,
                    disabledInactiveContainerColor = forecastControlButtonInactiveBackground,
                    disabledInactiveContentColor = forecastTableFont,
                    disabledInactiveBorderColor = forecastControlButtonInactiveBorder
                ),
                label = {
                    Text(
                        text = label,
                        style = TextStyle(
                            fontFamily = AppFontFamily(LocalTranslations.current),
                            fontWeight = FontWeight.W500,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            letterSpacing = 0.1.sp,
                            textAlign = TextAlign.Center,
                            color = if (index == 0) forecastControlButtonActiveFont else forecastControlButtonInactiveFont
                        )
                    )
                }
            )
        }
    }
}
