/*
 * Draws a round 40 dp map button with a shadow, a themed fill and border, and a tinted drawable
 * icon, and calls onClick when tapped. The caller supplies the drawable and a modifier that is
 * applied before all the styling.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.caltenia.ixvizo.ui.theme.mapCircleButtonBackgroundColor
import com.caltenia.ixvizo.ui.theme.mapCircleButtonIconColor
import com.caltenia.ixvizo.ui.theme.mapCircleButtonStrokeColor

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * The modifier has no default, so every caller must pass one, even if it is just Modifier.
 */
@Composable
fun MapFab(
    resource: DrawableResource,
    modifier: Modifier,
    onClick: () -> Unit

) {

    // Order matters here: the shadow comes before clip so it is painted outside the circle. Then
    // clip bounds the background, the border and the clickable ripple to the circle.
    Box(
        modifier = modifier
            .size(40.dp)
            .shadow(
                4.dp,
                CircleShape,
                clip = false,
            )
            .clip(CircleShape)
            .background(
                color = mapCircleButtonBackgroundColor,
                shape = CircleShape
            )
            .border(1.5.dp, mapCircleButtonStrokeColor, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon fills the whole 40 dp box, so TopStart alignment still centres it. The 8 dp
        // padding on each side leaves a 24 dp glyph (40 − 2 × 8).
        Icon(
            painter = painterResource(resource),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(8.dp),
            tint = mapCircleButtonIconColor
        )
    }

}
