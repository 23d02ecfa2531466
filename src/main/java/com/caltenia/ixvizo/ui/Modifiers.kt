/*
 * Shared Compose styling for the UI: a rounded shape, card and switch modifier chains built from
 * theme colors, and a checkerboard background extension. The chains are plain values built once
 * and reused, so callers append their own modifiers after them. The checkerboard extension caches
 * its cell grid and clip path for each draw size and paints behind the node's content.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.caltenia.ixvizo.ui.theme.bottomSheetBorderColor
import com.caltenia.ixvizo.ui.theme.bottomSheetCardBackground
import com.caltenia.ixvizo.ui.theme.bottomSheetDimmedBackgroundColor
import com.caltenia.ixvizo.ui.theme.bottomSheetDimmedBorderColor
import com.caltenia.ixvizo.ui.theme.bottomSheetHighlightedBackgroundColor
import com.caltenia.ixvizo.ui.theme.bottomSheetHighlightedBorderColor

val roundedCornerShape = RoundedCornerShape(roundedCornerShapeRadius)

val circleShadowModifier = Modifier.shadow(elevation = 4.dp, shape = CircleShape)

val roundedCornerShadowModifier = Modifier.shadow(elevation = 4.dp, shape = roundedCornerShape)

/**
 * The highlighted and dimmed variants differ only in colors, and unlike bottomSheetCardModifier
 * they carry no shadow or padding.
 */
val bottomSheetSelectedCardModifier =
    Modifier.background(bottomSheetHighlightedBackgroundColor, roundedCornerShape)
        .border(2.dp, bottomSheetHighlightedBorderColor, RoundedCornerShape(roundedCornerShapeRadius))
        .clip(roundedCornerShape)

val bottomSheetDimmedCardModifier =
    Modifier.background(bottomSheetDimmedBackgroundColor, roundedCornerShape)
        .border(2.dp, bottomSheetDimmedBorderColor, RoundedCornerShape(roundedCornerShapeRadius))
        .clip(roundedCornerShape)

/**
 * Starts from the shadow modifier so the 4 dp shadow sits under the background, and padding comes
 * last so the 16 dp inset lies inside the border.
 */
val bottomSheetCardModifier =
    roundedCornerShadowModifier.background(bottomSheetCardBackground, RoundedCornerShape(roundedCornerShapeRadius))
        .border(2.dp, bottomSheetBorderColor, RoundedCornerShape(roundedCornerShapeRadius))
        .padding(16.dp)

val bottomSheetSwitchModifier =
    roundedCornerShadowModifier.height(40.dp)
        .background(bottomSheetCardBackground, RoundedCornerShape(roundedCornerShapeRadius))
        .border(2.dp, bottomSheetBorderColor, RoundedCornerShape(roundedCornerShapeRadius))
        .padding(4.dp)

/**
 * Fills the node with alternating squares of cellSize, clipped to shape; colorA takes the top-left
 * cell and every cell whose row plus column is even.
 */
fun Modifier.checkerboardBackground(
    cellSize: Dp,
    colorA: Color,
    colorB: Color,
    shape: Shape = RectangleShape
): Modifier = this.then(
    Modifier.drawWithCache {
        val cellPx = cellSize.toPx()
        // One extra row and column cover a partial last cell: for a 100 px height and 30 px cells,
        // 100/30 truncates to 3, plus 1 gives 4 rows spanning 120 px, and the clip path cuts off
        // the overflow.
        val rows = (size.height / cellPx).toInt() + 1
        val cols = (size.width / cellPx).toInt() + 1

        // Build a clip path from the shape
        val outline = shape.createOutline(size, layoutDirection, this)
        // Each outline kind becomes a Path, so one clipPath call handles rectangles, rounded
        // rectangles and arbitrary shapes.
        val path = Path().apply {
            when (outline) {
                is Outline.Rectangle -> addRect(Rect(Offset.Zero, size))
                is Outline.Rounded -> addRoundRect(outline.roundRect)
                is Outline.Generic -> addPath(outline.path)
            }
        }

        // The path and counts above are reused until the size or captured state changes.
        onDrawBehind {
            clipPath(path) {
                for (row in 0 until rows) {
                    for (col in 0 until cols) {
                        val color = if ((row + col) % 2 == 0) colorA else colorB
                        drawRect(
                            color = color,
                            topLeft = Offset(col * cellPx, row * cellPx),
                            size = Size(cellPx, cellPx)
                        )
                    }
                }
            }
        }
    }
)
