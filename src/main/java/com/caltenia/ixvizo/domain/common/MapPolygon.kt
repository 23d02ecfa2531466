/*
 * Describes a map polygon as nested point lists with styling defaults, so only identifier and
 * daySelected must be supplied.
 */
package com.caltenia.ixvizo.domain.common

/**
 * identifier is the only var, so it alone can change after construction.
 */
data class MapPolygon(
    var identifier: String,
    val coordinates: List<List<List<Point>>> = emptyList(),
    val name: String? = null,
    val localName: String? = null,
    val fillColor: String = "#1E90FF",
    val fillOpacity: Float = 0.5f,
    val lineColor: String = "#0000FF",
    val lineWidth: Float = 2f,
    val clickable: Boolean = true,
    val type: PolygonType = PolygonType.WARNING,
    val daySelected: Int?
)
