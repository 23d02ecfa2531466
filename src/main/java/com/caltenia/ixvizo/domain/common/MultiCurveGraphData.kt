/*
 * Carries what a multi-curve graph needs: label keys for the title and axes, the curves, and
 * integer text colors.
 */
package com.caltenia.ixvizo.domain.common

data class MultiCurveGraphData(
    val title: DataLabelKey,
    val yAxisTitle: DataLabelKey,
    val xAxisTitle: DataLabelKey,
    val curves: List<GraphCurve>,
    val timeTextColor: Int,
    val xAxisTitleColor: Int,
    val yAxisTitleColor: Int,
    val highlightedTextColor: Int
)
