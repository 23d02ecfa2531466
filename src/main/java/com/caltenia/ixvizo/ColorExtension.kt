/*
 * Computes relative luminance and contrast ratio for Compose colors, then picks black or white as
 * the more readable companion color.
 */
package com.caltenia.ixvizo

import androidx.compose.ui.graphics.Color
import kotlin.math.pow

fun Color.luminance(): Float {
    // Linearizes a gamma-encoded channel: values at or below 0.03928 scale linearly, larger ones
    // follow the 2.4 power curve.
    fun Float.channelLin(): Float = if (this <= 0.03928f) this / 12.92f else ((this + 0.055f) / 1.055f).pow(2.4f)
    return 0.2126f * red.channelLin() + 0.7152f * green.channelLin() + 0.0722f * blue.channelLin()
}

fun Color.contrastRatioAgainst(other: Color): Float {
    val l1 = this.luminance()
    val l2 = other.luminance()
    val (hi, lo) = if (l1 > l2) l1 to l2 else l2 to l1
    // The 0.05 offsets keep the ratio finite for pure black; white against black gives 1.05 / 0.05
    // = 21.
    return (hi + 0.05f) / (lo + 0.05f)
}

fun Color.contrastingColor(): Color {
    val contrastWhite = this.contrastRatioAgainst(Color.White)
    val contrastBlack = this.contrastRatioAgainst(Color.Black)
    // Ties go to white.
    return if (contrastWhite >= contrastBlack) Color.White else Color.Black
}
