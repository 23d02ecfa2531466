/*
 * Pairs an area description with optional shapes, altitude, ceiling and geocode values.
 */
package com.caltenia.ixvizo.domain.model

data class AreaModel(
    val areaDesc: String,
    val polygon: List<PolygonModel>?,
    val circle: List<CircleModel>?,
    val altitude: Double?,
    val ceiling: Double?,
    val geocode: List<ValueModel>?
)
