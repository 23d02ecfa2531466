/*
 * Holds the points and colour integers for one curve, plus the placement of its value labels.
 */
package com.caltenia.ixvizo.domain.common

data class GraphCurve(
    val points: List<GraphPointData>,
    val curveColor: Int,
    val gradientFromColor: Int,
    val gradientToColor: Int,
    val pointTextColor: Int,
    val valueTextPosition: ValueTextPosition,
)
