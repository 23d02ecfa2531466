/*
 * Draws a map pin as a Compose column: a rounded pill holding an icon circle, optional bold value
 * text and an optional warning circle, with a small shadowed dot 8dp beneath it. The icon comes
 * from MapMarkerImageMapper for the given element, and the accessibility descriptions come from
 * the translations supplied through LocalTranslations. Only the pill's contents change with the
 * inputs; the dot is drawn in every case.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.roundedCornerFullShapeRadius
import com.caltenia.ixvizo.ui.theme.mapPinBackgroundColor
import com.caltenia.ixvizo.ui.theme.mapPinBorderColor
import com.caltenia.ixvizo.ui.theme.mapPinIconCircleBackgroundColor
import com.caltenia.ixvizo.ui.theme.mapPinIconColor
import com.caltenia.ixvizo.ui.theme.mapPinTextColor
import com.caltenia.ixvizo.ui.theme.mapPinWarningIconCircleBackgroundColor
import com.caltenia.ixvizo.ui.theme.mapPinWarningIconColor

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_warning

import org.jetbrains.compose.resources.painterResource

@Composable
fun MapMarkerComposable(
    label: String,
    value: String,
    element: MapElement,
    isWarning: Boolean = false
) {
    // Read once per composition and used only for the two icon content descriptions below.
    val translations = LocalTranslations.current

    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child's minimum height, which
        // lets the aspectRatio(1f) boxes become squares of that height; at default font scale the
        // 24dp icon outweighs the 20sp text line, so the content is 24dp and the pill 32dp with
        // its 4dp padding. Shadow, background and border share one shape so they line up, and
        // padding comes last so the content sits inside the border.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .shadow(4.dp, RoundedCornerShape(roundedCornerFullShapeRadius))
                .background(
                    mapPinBackgroundColor,
                    RoundedCornerShape(roundedCornerFullShapeRadius)
                )
                .border(
                    width = 1.dp,
                    color = mapPinBorderColor,
                    shape = RoundedCornerShape(roundedCornerFullShapeRadius)
                )
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Square box drawn as a circle behind the element icon; its size follows the row
            // height rather than a fixed value.
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .background(
                        mapPinIconCircleBackgroundColor,
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The 4dp padding sits inside the 24dp size, so the drawn glyph is 16dp.
                Icon(
                    painter = MapMarkerImageMapper.getImagePainter(element),
                    contentDescription = translations.label_content_description_map_marker,
                    modifier = Modifier.size(24.dp).padding(4.dp),
                    tint = mapPinIconColor
                )
            }

            // An empty value drops the text and both spacers, leaving the pill as just the icon
            // circle and, if set, the warning circle.
            if (value.isNotEmpty()) {
                Spacer(modifier = Modifier.width(4.dp))
                // The inherited style has its line height cleared, and Text merges the explicit
                // 20sp line height over it, so that value is the one applied.
                Text(
                    text = value,
                    color = mapPinTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                    style = LocalTextStyle.current.copy(lineHeight = TextUnit.Unspecified)
                )
                // Trailing gap keeps the text off the warning circle or the pill's right edge.
                Spacer(modifier = Modifier.width(4.dp))
            }

            // The warning badge is appended at the trailing end, with its circle background at 80%
            // alpha.
            if (isWarning) {
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .background(
                            mapPinWarningIconCircleBackgroundColor.copy(alpha = 0.8f),
                            CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_warning),
                        contentDescription = translations.label_content_description_map_marker_warning,
                        modifier = Modifier.size(24.dp).padding(4.dp),
                        tint = mapPinWarningIconColor
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Dot drawn in the border color with its own shadow, set 8dp below the pill by the spacer
        // above.
        Box(
            modifier = Modifier
                .size(8.dp)
                .shadow(4.dp, CircleShape)
                .background(
                    mapPinBorderColor, CircleShape
                )
        )
    }
}
