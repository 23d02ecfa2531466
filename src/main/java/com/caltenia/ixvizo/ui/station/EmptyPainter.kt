/*
 * Supplies a painter with unspecified size that draws nothing, used as WeatherImageMapper's
 * fallback when no icon matches.
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

// Placeholder painter that draws nothing.
object EmptyPainter : Painter() {

    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {}
}
