/*
 * Renders a rounded, bordered card with a station title, a one-line subtitle, a primary
 * temperature with an optional second reading, an optional feels-like line and an optional weather
 * icon. Every input is a nullable string that the caller has already formatted, so the composable
 * only decides which pieces appear. Each text picks its font family from
 * LocalTranslations.current. The icon painter comes from WeatherImageMapper.getImagePainter, given
 * the raw icon string.
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.roundedCornerShadowModifier
import com.caltenia.ixvizo.ui.roundedCornerShapeRadius
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.BottomSheetCardBackground
import com.caltenia.ixvizo.ui.theme.BottomSheetCardStroke
import com.caltenia.ixvizo.ui.theme.BottomSheetContent

/**
 * Null title, subtitle and temperature are still drawn as empty Text. The second temperature and
 * feels-like line are hidden when null or empty. The icon is hidden only when null.
 */
@Composable
fun StationDetailsHeader(
    subtitle: String?,
    title: String?,
    weatherIcon: String?,
    temperature: String?,
    secondaryTemperature: String?,
    feelsLike: String?
) {
    // Card: title on top, then a row with details on the left and the weather icon on the right
    Column(
        modifier = roundedCornerShadowModifier
            .background(BottomSheetCardBackground, RoundedCornerShape(roundedCornerShapeRadius))
            .border(2.dp, BottomSheetCardStroke, RoundedCornerShape(roundedCornerShapeRadius))
            .padding(16.dp)
    ) {
        // Title
        Text(
            text = title ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = BottomSheetContent,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily(LocalTranslations.current),
                lineHeight = 28.sp
            )
        )
        // The title has no maxLines, so a long title wraps onto more lines and pushes this spacer
        // and the second row down.
        Spacer(Modifier.height(8.dp))
        // Second row: subtitle, temperatures and feels-like on the left, weather icon on the right
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Row measures unweighted children first, so the icon box gets its fixed width and
            // this column takes whatever width is left. When weatherIcon is null, the column gets
            // the full row width.
            Column(modifier = Modifier.weight(1f)) {
                // The subtitle is cut to one line with an ellipsis, so a long subtitle never makes
                // the left column taller or pushes into the icon.
                Text(
                    text = subtitle ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = BottomSheetContent,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily(LocalTranslations.current),
                        lineHeight = 20.sp
                    )
                )

                // Row for temperatures
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Primary temperature
                    Text(
                        text = temperature ?: "",
                        style = TextStyle(
                            color = BottomSheetContent,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily(LocalTranslations.current)
                        )
                    )
                    // Secondary temperature with slash (if available)
                    if (!secondaryTemperature.isNullOrEmpty()) {
                        // The slash only appears together with the second value. For example,
                        // temperature "21°" and secondaryTemperature "70°" render as "21°/70°",
                        // while null or "" for the second value leaves just "21°".
                        Text(
                            text = "/",
                            style = TextStyle(
                                color = BottomSheetContent,
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily(LocalTranslations.current)
                            )
                        )
                        // isNullOrEmpty in the enclosing if smart-casts secondaryTemperature to
                        // String, so it can be passed here without a null check.
                        Text(
                            text = secondaryTemperature,
                            style = TextStyle(
                                color = BottomSheetContent,
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily(LocalTranslations.current)
                            )
                        )
                    }
                }

                // Feels like row - only show if feelsLike is provided
                if (!feelsLike.isNullOrEmpty()) {
                    // This row is left out entirely when feelsLike is null or "", so no blank gap
                    // is left under the temperatures.
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // The label text comes from LocalTranslations.current.label_feelsLike. It
                        // and the value each get 4dp of horizontal padding and are cut to one line
                        // with an ellipsis.
                        Text(
                            text = LocalTranslations.current.label_feelsLike,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            style = TextStyle(
                                color = BottomSheetContent,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily(LocalTranslations.current),
                                lineHeight = 20.sp
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // feelsLike is smart-cast to String by the isNullOrEmpty check above, just
                        // like secondaryTemperature.
                        Text(
                            text = feelsLike,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            style = TextStyle(
                                color = BottomSheetContent,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily(LocalTranslations.current),
                                lineHeight = 20.sp
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }

            // Weather icon - only show if weatherIcon is non-null
            weatherIcon?.let {
                // The padding around the 68dp icon makes this box 84dp wide, and that width is
                // taken out of the space left for the text column. An empty string still reaches
                // this box, because only null skips it.
                Box(modifier = Modifier.padding(start = 4.dp, end = 12.dp), contentAlignment = Alignment.TopStart) {
                    // Color.Unspecified skips tinting, so the painter returned by
                    // WeatherImageMapper draws in its own colors instead of the content color.
                    Icon(
                        painter = WeatherImageMapper.getImagePainter(it),
                        contentDescription = LocalTranslations.current.label_weather,
                        modifier = Modifier.size(68.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}
