/*
 * Bundles four related Compose colors: a base color and its container, each paired with a content
 * color.
 */
package com.caltenia.ixvizo.ui.theme

import androidx.compose.ui.graphics.Color

data class ColorFamily(
    val color: Color,
    val onColor: Color,
    val colorContainer: Color,
    val onColorContainer: Color
)
