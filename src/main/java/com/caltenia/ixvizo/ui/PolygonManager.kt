/*
 * Draws MapPolygon entries on a MapLibre style as a GeoJSON source with fill and outline layers,
 * and turns map clicks back into polygons. Each polygon gets three style ids derived from its
 * identifier, and adding, removing and opacity changes all rebuild those ids the same way. The
 * feature's id property links rendered features back to the polygons map. Construction registers
 * the click listener, and updatePolygons rebuilds the whole set.
 */
package com.caltenia.ixvizo.ui

import co.touchlab.kermit.Logger

import com.google.gson.JsonObject
import com.caltenia.ixvizo.domain.common.MapPolygon
import com.caltenia.ixvizo.domain.common.PolygonType
import com.caltenia.ixvizo.ui.map.OnPolygonClickListener

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Polygon

class PolygonManager(
    private val mapView: MapLibreMapView?,
    private val onPolygonClickListener: OnPolygonClickListener? = null
) : PolygonManagerBase() {
    /**
     * Resolved lazily but first touched by the init block, so a null mapView or a failed cast is
     * logged and rethrown from the constructor.
     */
    private val map: MapLibreMap by lazy {
        try {
            mapView?.map as MapLibreMap
        } catch (e: Exception) {
            Logger.e { "Error getting MapLibreMap: ${e.message}" }
            throw e
        }
    }

    init {

        setupClickListener { clickedPolygons, day ->
            val regionPolygon = clickedPolygons.find { it.type == PolygonType.REGION }
            regionPolygon?.identifier?.let { highlightRegion(it) }
            onPolygonClickListener?.onClick(clickedPolygons, day)
        }
    }

    override fun addPolygonToMap(polygon: MapPolygon) {
        Logger.i { "Adding polygon to map: $polygon" }
        map.style?.let { style ->
            val polygons = polygon.coordinates.map { coordinates ->
                Polygon.fromLngLats(coordinates.toMapLibrePointListList())
            }

            val multiPolygon = MultiPolygon.fromPolygons(polygons)

            val feature = Feature.fromGeometry(
                multiPolygon,
                JsonObject().apply {
                    addProperty("id", polygon.identifier)
                    addProperty("type", polygon.type.name)
                }
            )

            // For identifier r1 these are polygon-source-r1, polygon-fill-r1 and polygon-line-r1;
            // ids that already exist are left as they are, so a second call for the same
            // identifier changes no geometry or colors.
            val sourceId = "polygon-source-${polygon.identifier}"
            val layerId = "polygon-fill-${polygon.identifier}"
            val lineLayerId = "polygon-line-${polygon.identifier}"

            if (style.getSource(sourceId) == null) {
                style.addSource(GeoJsonSource(sourceId, feature))
            }

            if (style.getLayer(layerId) == null) {
                // Both layers go directly below marker-layer, so the line layer added second ends
                // up above the fill, and markers stay on top.
                style.addLayerBelow(
                    FillLayer(layerId, sourceId).withProperties(
                        PropertyFactory.fillColor(polygon.fillColor),
                        PropertyFactory.fillOpacity(polygon.fillOpacity)
                    ),
                    "marker-layer",
                )
            }

            if (style.getLayer(lineLayerId) == null) {
                style.addLayerBelow(
                    LineLayer(lineLayerId, sourceId).withProperties(
                        PropertyFactory.lineColor(polygon.lineColor),
                        PropertyFactory.lineWidth(polygon.lineWidth)
                    ),
                    "marker-layer",
                )
            }
        }
    }

    /**
     * Restores the previously highlighted region's own fill opacity, then raises the new one only
     * if it is known and is a REGION; otherwise highlightedRegionId keeps the old id.
     */
    override fun highlightRegion(regionId: String) {
        // Remove previous highlight
        highlightedRegionId?.let { id ->
            polygons[id]?.let { polygon ->
                updatePolygonOpacity(id, polygon.fillOpacity)
            }
        }

        // Highlight new region
        polygons[regionId]?.let { polygon ->
            if (polygon.type == PolygonType.REGION) {
                updatePolygonOpacity(regionId, HIGHLIGHTED_OPACITY)
                highlightedRegionId = regionId
            }
        }
    }

    /**
     * Changes only the fill layer, and does nothing if the style or the layer is missing.
     */
    override fun updatePolygonOpacity(polygonId: String, opacity: Float) {
        map.style?.getLayer("polygon-fill-$polygonId")?.let { layer ->
            (layer as? FillLayer)?.setProperties(
                PropertyFactory.fillOpacity(opacity)
            )
        }
    }

    private fun setupClickListener(onClick: (Set<MapPolygon>, Int?) -> Unit) {
        map.addOnMapClickListener { point ->
            val screenPoint = map.projection.toScreenLocation(point)
            val clickedFeatures = map.queryRenderedFeatures(screenPoint)

            // A polygon's fill and line layers both report features with the same id, and toSet
            // merges them because both resolve to the same polygons entry; unknown or
            // non-clickable ids are dropped.
            val clickedPolygons = clickedFeatures
                .mapNotNull { feature ->
                    feature.properties()?.get("id")?.asString?.let { id ->
                        polygons[id]?.takeIf { it.clickable }
                    }
                }
                .toSet()

            if (clickedPolygons.isNotEmpty()) {
                val day = clickedPolygons.firstOrNull()?.daySelected
                Logger.i { "Found ${clickedPolygons.size} clicked polygons" }
                onClick(clickedPolygons, day)
                // Returning true consumes the click; returning false lets other map click
                // listeners receive it.
                true
            } else {
                false
            }
        }
    }

    override fun removePolygonFromMap(id: String) {
        Logger.i { "Removing polygon from map: $id" }
        map.style?.let { style ->
            style.removeLayer("polygon-fill-$id")
            style.removeLayer("polygon-line-$id")
            style.removeSource("polygon-source-$id")
        }
    }

    override fun updatePolygons(showPolygons: Boolean, showRegionPolygons: Boolean) {
        Logger.i { "Updating polygons size: ${polygons.size} showPolygons: $showPolygons" }
        // Every polygon is removed first, so hidden ones disappear, and re-adding (which skips
        // existing ids) applies current properties; with showPolygons true and showRegionPolygons
        // false, only non-REGION polygons come back.
        polygons.keys.forEach { key ->
            removePolygonFromMap(key)
        }
        if (showPolygons) {
            polygons.values.filter {
                if (it.type == PolygonType.REGION) {
                    showRegionPolygons
                } else true
            }.forEach { polygon -> addPolygonToMap(polygon) }
        }
    }
}
