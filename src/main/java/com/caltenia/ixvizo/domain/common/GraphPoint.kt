/*
 * One plotted position with its texts; a null y means no value.
 */
package com.caltenia.ixvizo.domain.common

data class GraphPoint(
    val x: Float,
    val y: Float?,
    val title: String,
    val time: String,
    val isTimeHighlighted: Boolean,
    val highlightedLabel: String?,
)
