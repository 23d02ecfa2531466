/*
 * Draws a pill-shaped bar for stepping between days: a left arrow, the selected day's label and a
 * right arrow, with thin vertical dividers between them. DaySwitcherControl lays out the row and
 * passes taps straight to the caller's onPreviousDay and onNextDay callbacks. It holds no state,
 * so the caller owns the current day and must supply a new label after each tap. ArrowButton and
 * VerticalDivider are private pieces that stretch to the row's height.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.bottomSheetContent
import com.caltenia.ixvizo.ui.theme.daySwitcherContentColor
import com.caltenia.ixvizo.ui.theme.daySwitcherControlBackgroundColor
import com.caltenia.ixvizo.ui.theme.daySwitcherStrokeColor
import com.caltenia.ixvizo.ui.theme.daySwitcherTextColor

import java.util.Locale

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_map_day_switcher_left
import ixvizo.composeapp.generated.resources.ic_map_day_switcher_right

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun DaySwitcherControl(
    selectedDayLabel: String,
    onPreviousDay: () -> Unit,
    onNextDay: () -> Unit
) {
    val translations = LocalTranslations.current
    // A 1,000 dp radius is far more than half the bar's height, so the corners are clamped and the
    // ends become full semicircles.
    val shape = RoundedCornerShape(1_000.dp)

    // Modifier order matters here. IntrinsicSize.Min sizes the row to its tallest child, the
    // padded text, so the fillMaxHeight children match it instead of taking all available height.
    // The 4 dp padding comes before the shadow so the shadow has room to draw. clip comes before
    // background so the color stays inside the pill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(4.dp)
            .shadow(elevation = 4.dp, shape = shape)
            .clip(shape)
            .background(daySwitcherControlBackgroundColor)
            .border(BorderStroke(2.dp, daySwitcherStrokeColor), shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each arrow is a fixed 80 dp wide and the whole box is tappable, not just the icon.
        ArrowButton(
            width = 80.dp,
            resource = Res.drawable.ic_map_day_switcher_left,
            contentDescription = translations.button_selectPreviousDay,
            tint = daySwitcherContentColor,
            onClick = onPreviousDay
        )
        VerticalDivider(color = daySwitcherContentColor)
        // weight(1f) gives the label whatever width the two 80 dp buttons and two 2 dp dividers
        // leave, e.g. 360 - 8 padding - 164 = 188 dp on a 360 dp screen. Locale.ROOT keeps the
        // uppercasing the same on every device locale. The explicit color parameter takes
        // precedence over the color inside the style.
        Text(
            text = selectedDayLabel.uppercase(Locale.ROOT),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp)
                .align(Alignment.CenterVertically),
            color = daySwitcherTextColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            style = TextStyle(
                color = bottomSheetContent,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = AppFontFamily(translations)
            ).copy(lineHeight = TextUnit.Unspecified)
        )
        VerticalDivider(color = daySwitcherContentColor)
        ArrowButton(
            width = 80.dp,
            resource = Res.drawable.ic_map_day_switcher_right,
            contentDescription = translations.button_selectNextDay,
            tint = daySwitcherContentColor,
            onClick = onNextDay
        )
    }
}

@Composable
private fun ArrowButton(
    width: Dp,
    resource: DrawableResource,
    contentDescription: String,
    tint: Color,
    onClick: () -> Unit
) {
    // Under the row's intrinsic height, fillMaxHeight makes the tap target span the full bar
    // height.
    Box(
        modifier = Modifier
            .width(width)
            .fillMaxHeight()
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(resource),
            contentDescription = contentDescription,
            tint = tint
        )
    }
}

@Composable
private fun VerticalDivider(
    color: Color,
    width: Dp = 2.dp,
    verticalPadding: Dp = 12.dp
) {
    // Padding is applied before background, so 12 dp at top and bottom stay uncolored and the line
    // ends up 24 dp shorter than the bar.
    Spacer(
        modifier = Modifier
            .width(width)
            .fillMaxHeight()
            .padding(vertical = verticalPadding)
            .background(color)
    )
}
