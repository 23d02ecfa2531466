// Stand-in for MapLibre's org.maplibre.android.maps.MapLibreMap: the style, the camera and its limits,
// UI settings, the projection, map-click listeners, hit-testing of rendered features and the location
// component. Camera changes apply at once (no animation) and redraw the view; as on the real map, the
// camera-idle listeners hear of them afterwards, from the main thread's queue.
package org.maplibre.android.maps

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonPrimitive
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.location.LocationComponent
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import kotlin.math.hypot

class MapLibreMap internal constructor(private val view: MapView) {
    private var loadedStyle: Style? = null
    private val styleLoadedCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private val mapClickListeners = mutableListOf<OnMapClickListener>()
    private val cameraIdleListeners = mutableListOf<OnCameraIdleListener>()
    private var minZoom = 0.0
    private var maxZoom = 25.5
    private var targetBounds: LatLngBounds? = null

    val uiSettings = UiSettings()
    val projection = Projection(this, view)
    val locationComponent = LocationComponent()

    val style: Style? get() = loadedStyle

    /** Kept within the zoom limits, and its target within the target bounds. */
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0.0)
        set(position) {
            val target = position.target ?: field.target
            val zoom = if (position.zoom.isNaN()) field.zoom else position.zoom
            field = CameraPosition(
                target?.let { targetBounds?.clamp(it) ?: it },
                zoom.coerceIn(minZoom, maxZoom)
            )
            view.invalidate()
            Handler(Looper.getMainLooper()).post { cameraIdleListeners.toList().forEach { it.onCameraIdle() } }
        }

    /** No style document is fetched: the map gets an empty style. */
    fun setStyle(uri: String) = load(Style.Builder().build())

    fun setStyle(builder: Style.Builder) = load(builder.build())

    /** The style loads at once; the map then settles, so camera-idle listeners hear of it. */
    private fun load(style: Style) {
        style.onChange = view::invalidate
        loadedStyle = style
        val callbacks = styleLoadedCallbacks.toList()
        styleLoadedCallbacks.clear()
        callbacks.forEach { it.onStyleLoaded(style) }
        cameraPosition = cameraPosition
    }

    /** Called now if a style is loaded, else when one is. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val style = loadedStyle
        if (style != null) onStyleLoaded.onStyleLoaded(style) else styleLoadedCallbacks.add(onStyleLoaded)
    }

    fun animateCamera(update: CameraUpdate) {
        cameraPosition = update.position
    }

    fun setMinZoomPreference(minZoom: Double) {
        this.minZoom = minZoom
        cameraPosition = cameraPosition
    }

    fun setMaxZoomPreference(maxZoom: Double) {
        this.maxZoom = maxZoom
        cameraPosition = cameraPosition
    }

    fun setLatLngBoundsForCameraTarget(bounds: LatLngBounds?) {
        targetBounds = bounds
        cameraPosition = cameraPosition
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        mapClickListeners.add(listener)
    }

    fun addOnCameraIdleListener(listener: OnCameraIdleListener) {
        cameraIdleListeners.add(listener)
    }

    /** A tap on the view: the listeners are called in the order they were added until one returns true. */
    internal fun onTap(point: PointF) {
        val latLng = projection.fromScreenLocation(point)
        mapClickListeners.toList().any { it.onMapClick(latLng) }
    }

    /**
     * The features drawn at the screen point, topmost first: symbols whose icon covers it, fill polygons
     * that contain it, and lines that pass within half their width of it.
     */
    fun queryRenderedFeatures(point: PointF, vararg layerIds: String): List<Feature> {
        val style = loadedStyle ?: return emptyList()
        // Symbol collision and text are not modelled: every symbol whose icon covers the point
        // counts, even one that MapLibre would hide in a collision. A text-only symbol is never
        // found here, though MapLibre's query returns it.
        return style.layers.asReversed()
            .filter { layerIds.isEmpty() || it.id in layerIds }
            .flatMap { layer -> renderedFeatures(style, layer).asReversed().filter { hits(style, layer, it, point) } }
    }

    private fun hits(style: Style, layer: Layer, feature: Feature, point: PointF): Boolean = when (layer) {
        is SymbolLayer -> icon(style, layer, feature)?.second?.contains(point.x, point.y) == true
        is FillLayer -> screenPolygons(feature).any { rings -> rings.sumOf { crossings(it, point) } % 2 == 1 }
        is LineLayer -> {
            val halfWidth = lineWidth(layer, feature) / 2
            screenPolygons(feature).flatten().any { ring ->
                ring.indices.any { distance(point, ring[it], ring[(it + 1) % ring.size]) <= halfWidth }
            }
        }
        else -> false
    }

    /** The features a layer draws, in drawing order (symbols by their sort key, lowest first). */
    internal fun renderedFeatures(style: Style, layer: Layer): List<Feature> {
        // Only GeoJSON sources yield features here, whereas MapLibre also queries the features of
        // vector tile sources.
        val features = (style.getSource(layer.sourceId) as? GeoJsonSource)?.features.orEmpty()
        return if (layer is SymbolLayer) features.sortedBy { number(layer.valueFor("symbol-sort-key", it)) ?: 0.0 } else features
    }

    /** A symbol feature's icon and where it is drawn, placed at its point by the icon anchor. */
    internal fun icon(style: Style, layer: SymbolLayer, feature: Feature): Pair<Bitmap, RectF>? {
        val point = feature.geometry() as? Point ?: return null
        val image = style.getImage(string(layer.valueFor("icon-image", feature)) ?: return null) ?: return null
        val at = projection.toScreenLocation(LatLng(point.latitude(), point.longitude()))
        val anchor = string(layer.valueFor("icon-anchor", feature)) ?: "center"
        val width = image.width.toFloat()
        val height = image.height.toFloat()
        // icon-size, icon-offset and icon-rotate are not read: the bitmap keeps its own size at
        // the anchor, whereas MapLibre scales, shifts and turns the icon by them.
        val left = at.x - when {
            anchor.endsWith("left") -> 0f
            anchor.endsWith("right") -> width
            else -> width / 2
        }
        val top = at.y - when {
            anchor.startsWith("top") -> 0f
            anchor.startsWith("bottom") -> height
            else -> height / 2
        }
        return image to RectF(left, top, left + width, top + height)
    }

    /** A feature's polygons, each as its rings of screen points. */
    internal fun screenPolygons(feature: Feature): List<List<List<PointF>>> {
        val polygons = when (val geometry = feature.geometry()) {
            is Polygon -> listOf(geometry.coordinates())
            is MultiPolygon -> geometry.coordinates()
            else -> emptyList()
        }
        return polygons.map { rings ->
            rings.map { ring -> ring.map { projection.toScreenLocation(LatLng(it.latitude(), it.longitude())) } }
        }
    }

    /** Line width in screen pixels (the style gives it in density-independent pixels). */
    internal fun lineWidth(layer: LineLayer, feature: Feature) =
        (number(layer.valueFor("line-width", feature)) ?: 1.0).toFloat() * view.resources.displayMetrics.density

    internal fun string(value: Any?): String? = (value as? JsonPrimitive)?.asString ?: value as? String

    internal fun number(value: Any?): Double? =
        (value as? JsonPrimitive)?.takeIf { it.isNumber }?.asDouble ?: (value as? Number)?.toDouble()

    /** How many edges of the ring a ray from the point to the right crosses. */
    private fun crossings(ring: List<PointF>, point: PointF) = ring.indices.count {
        val a = ring[it]
        val b = ring[(it + 1) % ring.size]
        (a.y > point.y) != (b.y > point.y) && point.x < a.x + (point.y - a.y) * (b.x - a.x) / (b.y - a.y)
    }

    private fun distance(point: PointF, a: PointF, b: PointF): Float {
        val dx = b.x - a.x
        val dy = b.y - a.y
        val lengthSquared = dx * dx + dy * dy
        val t = if (lengthSquared == 0f) 0f else (((point.x - a.x) * dx + (point.y - a.y) * dy) / lengthSquared).coerceIn(0f, 1f)
        return hypot(point.x - (a.x + t * dx), point.y - (a.y + t * dy))
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng): Boolean
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }
}
