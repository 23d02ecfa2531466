// Stand-in for MapLibre's org.maplibre.android.maps.Projection: Web Mercator between positions and the
// map view's pixels, from the camera's target (the view's centre) and zoom. At zoom 0 the world is 512
// density-independent pixels wide, and each zoom level doubles it.
package org.maplibre.android.maps

import android.graphics.PointF
import android.view.View
import org.maplibre.android.geometry.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class Projection internal constructor(private val map: MapLibreMap, private val view: View) {

    /**
     * Bearing and tilt are ignored here, unlike MapLibre's Projection, which accounts for a
     * rotated or tilted camera. A null target counts as latitude and longitude 0.
     */
    fun toScreenLocation(latLng: LatLng): PointF {
        val camera = map.cameraPosition
        val target = camera.target ?: LatLng(0.0, 0.0)
        val size = worldSize(camera.zoom)
        return PointF(
            ((mercatorX(latLng.longitude) - mercatorX(target.longitude)) * size + view.width / 2.0).toFloat(),
            ((mercatorY(latLng.latitude) - mercatorY(target.latitude)) * size + view.height / 2.0).toFloat()
        )
    }

    fun fromScreenLocation(point: PointF): LatLng {
        val camera = map.cameraPosition
        val target = camera.target ?: LatLng(0.0, 0.0)
        val size = worldSize(camera.zoom)
        val x = mercatorX(target.longitude) + (point.x - view.width / 2.0) / size
        val y = mercatorY(target.latitude) + (point.y - view.height / 2.0) / size
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y)))), x * 360 - 180)
    }

    private fun worldSize(zoom: Double) = 512 * 2.0.pow(zoom) * view.resources.displayMetrics.density

    /** 0 at longitude -180, 1 at 180. */
    private fun mercatorX(longitude: Double) = (longitude + 180) / 360

    /** 0 at the north edge of the Mercator square, 1 at the south edge. */
    private fun mercatorY(latitude: Double): Double {
        val sinLatitude = sin(Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE)))
        return 0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)
    }

    private companion object {
        const val MAX_LATITUDE = 85.051128779806604
    }
}
