/*
 * Wraps a GraphPoint either as a plain point or with an optional direction value.
 */
package com.caltenia.ixvizo.domain.common

sealed class GraphPointData(
    val graphPoint: GraphPoint,
) {
    class BasicPointData(
        graphPoint: GraphPoint,
    ) : GraphPointData(graphPoint)

    class DirectionPointData(
        graphPoint: GraphPoint,
        val direction: Float?,
    ) : GraphPointData(graphPoint)
}
