/*
 * Describes a complete graph: label keys for the title and axes, the points, and colour integers
 * for the curve, gradient, and each kind of text.
 */
package com.caltenia.ixvizo.domain.common

data class GraphData(
    val title: DataLabelKey,
    val yAxisTitle: DataLabelKey,
    val xAxisTitle: DataLabelKey,
    val points: List<GraphPointData>,
    val curveColor: Int,
    val gradientFromColor: Int,
    val gradientToColor: Int,
    val pointTextColor: Int,
    val timeTextColor: Int,
    val xAxisTitleColor: Int,
    val yAxisTitleColor: Int,
    val highlightedTextColor: Int,
)
