/*
 * Renders a two-way selector as a pair of Material 3 filter chips in one row, while the caller
 * owns which side is selected. TwoOptionSwitch builds the row and hands each side to getChip.
 * getChip compares its own SwitchOption with selectedOption to set the highlight and routes clicks
 * to that side's callback. No state is kept here, so the highlight moves only once the caller
 * passes a new selectedOption.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.ui.theme.GraphsTablesSwitchLabel
import com.caltenia.ixvizo.ui.theme.GraphsTablesSwitchSelectedBackground
import com.caltenia.ixvizo.ui.theme.GraphsTablesSwitchSelectedLabel
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

// Two side-by-side chips for choosing between a left and a right option
@Composable
fun TwoOptionSwitch(
    leftOptionLabel: String,
    rightOptionLabel: String,
    leftOptionIcon: DrawableResource? = null,
    rightOptionIcon: DrawableResource? = null,
    selectedOption: SwitchOption,
    onLeftOptionSelected: () -> Unit,
    onRightOptionSelected: () -> Unit,
    makeFullWidth: Boolean // Parameter to make items fill width
) {
    Row(
        modifier = bottomSheetSwitchModifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Weight is only available inside the Row's content lambda, so the modifier is built here
        // and passed down. With makeFullWidth, each chip gets weight 1f, so the two chips split
        // the width left after the 16.dp gap equally.
        getChip(
            SwitchOption.LEFT, selectedOption, onLeftOptionSelected,
            if (makeFullWidth) Modifier.weight(1f).fillMaxWidth() else Modifier, makeFullWidth,
            leftOptionIcon, leftOptionLabel
        )
        getChip(
            SwitchOption.RIGHT, selectedOption, onRightOptionSelected,
            if (makeFullWidth) Modifier.weight(1f).fillMaxWidth() else Modifier, makeFullWidth,
            rightOptionIcon, rightOptionLabel
        )
    }
}

/**
 * Draws one side of the switch from its arguments alone; the two sides stay consistent because
 * both read the same selectedOption.
 */
@Composable
private fun getChip(
    option: SwitchOption,
    selectedOption: SwitchOption,
    onSelected: () -> Unit,
    modifier: Modifier,
    makeFullWidth: Boolean,
    iconResource: DrawableResource?,
    labelText: String
) {
    val selected = selectedOption == option
    val tabChipColors = tabChipColors()
    val shapeRadius = RoundedCornerShape(roundedCornerShapeRadius)

    // The click lambda is rebuilt only when the option, the selection or the callback changes, so
    // recompositions otherwise reuse the same instance.
    val onChipClick = remember(option, selectedOption, onSelected) {
        {
            // Tapping the chip that is already selected does nothing, so the switch cannot be
            // cleared. For example, with RIGHT selected, tapping RIGHT skips
            // onRightOptionSelected, while tapping LEFT calls onLeftOptionSelected.
            if (selectedOption != option) {
                onSelected()
            }
        }
    }

    // With border = null the chip has no outline, so the selected state shows only through the
    // container fill.
    FilterChip(
        selected = selected,
        onClick = onChipClick,
        label = {
            Row(
                modifier = if (makeFullWidth) Modifier.fillMaxWidth() else Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Optional Icon
                iconResource?.let {
                    // The label text doubles as the icon's content description.
                    Icon(
                        painter = painterResource(it),
                        contentDescription = labelText
                    )
                }
                // The 4.dp gap is added whether or not an icon is shown.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = labelText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.sp,
                    maxLines = 1
                )
            }
        },
        modifier = modifier,
        shape = shapeRadius,
        colors = tabChipColors,
        border = null
    )
}

/**
 * Unselected chips keep a transparent container and only tint the label. Selected chips get the
 * theme's switch background and label colors, and the selected background is also kept when
 * disabled.
 */
@Composable
fun tabChipColors(): SelectableChipColors {
    return FilterChipDefaults.filterChipColors(
        containerColor = Color.Transparent,
        labelColor = GraphsTablesSwitchLabel,
        iconColor = Color.Unspecified,
        disabledContainerColor = Color.Transparent,
        disabledLabelColor = Color.Transparent,
        disabledLeadingIconColor = Color.Unspecified,
        disabledTrailingIconColor = Color.Unspecified,
        selectedContainerColor = GraphsTablesSwitchSelectedBackground,
        disabledSelectedContainerColor = GraphsTablesSwitchSelectedBackground,
        selectedLabelColor = GraphsTablesSwitchSelectedLabel,
        selectedLeadingIconColor = Color.Unspecified,
        selectedTrailingIconColor = Color.Unspecified
    )
}
