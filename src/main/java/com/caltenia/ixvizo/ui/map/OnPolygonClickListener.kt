/*
 * Functional interface receiving a set of map polygons and an optional day number.
 */
package com.caltenia.ixvizo.ui.map

import com.caltenia.ixvizo.domain.common.MapPolygon

fun interface OnPolygonClickListener {
    fun onClick(polygons: Set<MapPolygon>, daySelected: Int?)
}
