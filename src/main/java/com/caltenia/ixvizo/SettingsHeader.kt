/*
 * Draws a rounded, full-width header bar. It holds an icon in a square box, a gap of configurable
 * width, then bold single-line text. Colors and font come from theme values, and the font family
 * depends on the current LocalTranslations value.
 */
package com.caltenia.ixvizo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.roundedCornerFullShapeRadius
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.settingsHeaderIconColor
import com.caltenia.ixvizo.ui.theme.stationSearchResultHeaderBackgroundColor
import com.caltenia.ixvizo.ui.theme.stationSearchResultHeaderTextColor

/**
 * Header row with a square icon box followed by the single-line header text.
 */
@Composable
fun SettingsHeader(
    header: String,
    icon: Painter,
    iconDescription: String,
    width: Dp = 16.dp
) {
    // height(IntrinsicSize.Min) sizes the row to its tallest child's minimum intrinsic height,
    // which gives the square icon box a bounded height to measure against. Padding comes before
    // background, so the 8.dp vertical margin stays outside the colored shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(vertical = 8.dp)
            .background(
                color = stationSearchResultHeaderBackgroundColor,
                shape = RoundedCornerShape(roundedCornerFullShapeRadius)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // aspectRatio(1f) makes the box as wide as the row is tall. For example, a text line of
        // 24.sp plus 16.dp of padding gives a box about 40.dp square.
        Box(modifier = Modifier.aspectRatio(1f), contentAlignment = Alignment.TopStart) {
            Icon(
                painter = icon,
                contentDescription = iconDescription,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                tint = settingsHeaderIconColor
            )
        }
        // The width parameter only sets this gap between the icon box and the text, 16.dp by
        // default.
        Spacer(modifier = Modifier.width(width))
        // maxLines = 1 with Ellipsis cuts long headers short instead of wrapping them, so the row
        // height stays fixed.
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = header, overflow = TextOverflow.Ellipsis, maxLines = 1,
            style = TextStyle(
                color = stationSearchResultHeaderTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = AppFontFamily(LocalTranslations.current),
                lineHeight = 24.sp
            )
        )
    }
}
