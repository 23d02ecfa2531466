// Stand-in for MapLibre's org.maplibre.android.maps.MapView (and OnMapReadyCallback): a View that owns one
// MapLibreMap and draws what the app hands it over a plain background: fill and line layers' polygons in
// their colours, then symbol layers' icons at their features' points, layer by layer from the bottom.
// Raster tile layers are neither fetched nor drawn. A tap calls the map's click listeners.
package org.maplibre.android.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.SymbolLayer
import kotlin.math.hypot
import kotlin.math.roundToInt

fun interface OnMapReadyCallback {
    fun onMapReady(map: MapLibreMap)
}

class MapView(context: Context) : View(context) {
    private val map = MapLibreMap(this)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val iconPaint = Paint()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /** The map is handed over from the main thread's queue, as the real view does once its map is ready. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    /** Nothing is loaded over the network, so loading never fails and the listener is never called. */
    fun addOnDidFailLoadingMapListener(listener: OnDidFailLoadingMapListener) {}

    // Nothing runs in the background (no renderer thread, no tile loading), so the lifecycle calls have
    // nothing to start, stop or free.
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onLowMemory() {}

    /**
     * Only a tap that moves no more than the touch slop is handled, and every event is consumed.
     * Unlike MapLibre's MapView, drags and pinches neither pan nor zoom the camera.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> if (hypot(event.x - downX, event.y - downY) <= touchSlop) {
                map.onTap(PointF(event.x, event.y))
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(BACKGROUND)
        val style = map.style ?: return
        for (layer in style.layers) {
            for (feature in map.renderedFeatures(style, layer)) {
                when (layer) {
                    is FillLayer -> {
                        // Colours go through Color.parseColor, which takes #RRGGBB, #AARRGGBB and
                        // a few colour names and throws on anything else. MapLibre also accepts
                        // CSS forms such as #RGB and rgba(...).
                        val color = color(layer.valueFor("fill-color", feature))
                        val opacity = map.number(layer.valueFor("fill-opacity", feature)) ?: 1.0
                        fillPaint.color = color
                        fillPaint.alpha = (Color.alpha(color) * opacity).roundToInt().coerceIn(0, 255)
                        map.screenPolygons(feature).forEach { canvas.drawPath(path(it), fillPaint) }
                    }
                    is LineLayer -> {
                        linePaint.color = color(layer.valueFor("line-color", feature))
                        linePaint.strokeWidth = map.lineWidth(layer, feature)
                        map.screenPolygons(feature).forEach { canvas.drawPath(path(it), linePaint) }
                    }
                    is SymbolLayer -> map.icon(style, layer, feature)?.let { (image, rect) ->
                        val opacity = map.number(layer.valueFor("icon-opacity", feature)) ?: 1.0
                        iconPaint.alpha = (255 * opacity).roundToInt().coerceIn(0, 255)
                        canvas.drawBitmap(image, null, rect, iconPaint)
                    }
                }
            }
        }
    }

    /** A polygon's rings as one closed path; holes stay empty (even-odd). */
    private fun path(rings: List<List<PointF>>) = Path().apply {
        fillType = Path.FillType.EVEN_ODD
        rings.filter { it.isNotEmpty() }.forEach { ring ->
            moveTo(ring[0].x, ring[0].y)
            ring.drop(1).forEach { lineTo(it.x, it.y) }
            close()
        }
    }

    /** A colour string such as "#1E90FF"; black when none is set, as in the style spec. */
    private fun color(value: Any?) = map.string(value)?.let(Color::parseColor) ?: Color.BLACK

    fun interface OnDidFailLoadingMapListener {
        fun onDidFailLoadingMap(errorMessage: String)
    }

    private companion object {
        val BACKGROUND = Color.rgb(0xE8, 0xEC, 0xEF)
    }
}
