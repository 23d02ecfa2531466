/*
 * Describes a polygon as a list of points, and the list may be null.
 */
package com.caltenia.ixvizo.domain.model

data class PolygonModel(
    val points: List<PointModel>?
)
