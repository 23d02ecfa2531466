package com.caltenia.ixvizo.ui.map

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A custom shape that draws a cartouche.
 * It has inverted quarter-circle corners on each side and a line of zero width at the bottom.
 */
internal object CartoucheShape : Shape {

  // Default dimensions for the cartouche shape, in Density-independent Pixels (Dp).
  private val quarterRadiusDp = 16.dp
  private val cornerRadiusDp = 16.dp
  /**
   * Bezier handle factor for a quarter circle, 4/3·(√2−1); a handle of radius × 0.5522848 makes a
   * cubic approximate a circular arc.
   */
  private const val controlPoint = 0.5522848f

  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): Outline {
    val path = buildCartouchePath(density, size)
    return Outline.Generic(path)
  }

  /**
   * Builds the Path for the cartouche shape, scaling its dimensions to fit the provided size.
   */
  private fun buildCartouchePath(density: Density, size: Size): Path {
    val quarterRadiusPx = with(density) { quarterRadiusDp.toPx() }
    val cornerRadiusPx = with(density) { cornerRadiusDp.toPx() }

    // Calculate scaling factor to fit the component's height
    val contentHeightPx = quarterRadiusPx + cornerRadiusPx
    // Both radii scale so that qr + r fills the height exactly. With both at 16 dp, a density of 1
    // and a 64 px height, the scale is 2 and each radius is 32 px. A zero height gives zero radii.
    val scale = size.height / contentHeightPx

    // Apply the scale to the component's own radius properties
    val scaledQuarterRadius = quarterRadiusPx * scale
    val scaledCornerRadius = cornerRadiusPx * scale

    // Get final dimensions from the scaled component properties
    val w = size.width
    val h = size.height
    val qr = scaledQuarterRadius
    val r = scaledCornerRadius
    val kr = qr * controlPoint
    val kcr = r * controlPoint

    val leftEdge = 0f
    // The right quarter corner ends at x = w. The straight top edge needs w ≥ 2·(qr + r), that is
    // twice the height; narrower, it runs right to left.
    val rightEdge = w - qr
    val bottomY = h + leftEdge
    val topY = leftEdge + r

    // Equals h, because qr + r was scaled to h, so the bottom edge is the single line y = h.
    val quarterEndOnVerticalY = topY + qr
    val curveAnchorX = leftEdge + qr
    val controlX1 = leftEdge + kr
    val controlY1 = quarterEndOnVerticalY - kr

    return Path().apply {
      moveTo(leftEdge, bottomY)                               // 1. Start at zero-width point
      lineTo(leftEdge, quarterEndOnVerticalY)             // 2. Line to quarter-circle end
      cubicTo(controlX1, quarterEndOnVerticalY, curveAnchorX, controlY1, curveAnchorX, topY) // 3. Quarter-circle corner
      // Left regular corner of radius r, ending on the top edge at x = qr + r.
      cubicTo(curveAnchorX, leftEdge + kcr, curveAnchorX + kcr, leftEdge, curveAnchorX + r, leftEdge) // 3. Regular corner
      lineTo(rightEdge - r, leftEdge)                         // 4. Straight top edge
      cubicTo(rightEdge - kcr, leftEdge, rightEdge, leftEdge + kcr, rightEdge, topY) // 5. Regular corner
      cubicTo(rightEdge, controlY1, rightEdge + kr, quarterEndOnVerticalY, rightEdge + qr, quarterEndOnVerticalY) // 6. Quarter-circle corner
      // Runs from (w, h) back along the bottom edge to the start.
      lineTo(leftEdge, bottomY)                                 // 7. Close to the starting point
      close()
    }
  }
}
