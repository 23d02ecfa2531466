/*
 * Tracks map polygons keyed by their identifier in a shared mutable map, plus a highlighted region
 * id and a fixed highlight opacity. setPolygons replaces the whole set: it first removes each
 * stored polygon through the subclass hook removePolygonFromMap, then records the new list.
 * Drawing, opacity updates and highlighting are left to subclasses.
 */
package com.caltenia.ixvizo.ui

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.MapPolygon

abstract class PolygonManagerBase {
    val polygons: MutableMap<String, MapPolygon> = mutableMapOf()
    var highlightedRegionId: String? = null
    val HIGHLIGHTED_OPACITY = 0.8f

    private fun addPolygon(polygon: MapPolygon?) {
        Logger.i { "Adding polygon: $polygon" }
        polygon ?: return
        // A repeated identifier overwrites the earlier entry.
        polygons[polygon.identifier] = polygon
    }

    fun addPolygons(newPolygons: List<MapPolygon>?) {
        Logger.i { "Adding polygons: $newPolygons" }
        newPolygons?.forEach {
            addPolygon(it)
        }
    }

    fun setPolygons(newPolygons: List<MapPolygon>?) {
        Logger.i { "Setting polygons: ${newPolygons?.size} polygons" }
        removeAllPolygons()
        addPolygons(newPolygons)
    }

    private fun removeAllPolygons() {
        // Keys are copied first because removePolygon deletes from the map while this loop runs.
        val polygonIds = polygons.keys.toList()
        polygonIds.forEach {
            polygons[it]?.let { _ ->
                removePolygon(it)
            }
        }
        polygons.clear()
    }

    private fun removePolygon(id: String) {
        Logger.i { "Removing polygon: $id" }
        removePolygonFromMap(id)
        polygons.remove(id)
    }

    abstract fun removePolygonFromMap(id: String)
    abstract fun addPolygonToMap(polygon: MapPolygon)
    abstract fun updatePolygonOpacity(polygonId: String, opacity: Float)
    abstract fun updatePolygons(showPolygons: Boolean = false, showRegionPolygons: Boolean)
    abstract fun highlightRegion(regionId: String)

}
