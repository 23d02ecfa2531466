/*
 * Groups step sizes, paddings, box padding, corner radius and a time Y position as floats.
 */
package com.caltenia.ixvizo.ui

data class Measures(
    val stepX: Float,
    val stepY: Float,
    val paddingTop: Float,
    val paddingLeft: Float,
    val paddingRight: Float,
    val boxPadding: Float,
    val boxCornerRadius: Float,
    val timeY: Float,
)
