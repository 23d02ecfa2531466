// Stand-in for MapLibre's org.maplibre.android.camera.CameraPosition: where the map looks (target) and
// how close (zoom). Bearing and tilt are not used by the app, so the stand-in map is never rotated or tilted.
package org.maplibre.android.camera

import org.maplibre.android.geometry.LatLng

class CameraPosition internal constructor(val target: LatLng?, val zoom: Double) {

    /** A target or zoom that is not given (null target, NaN zoom) keeps the map's current one. */
    class Builder {
        private var target: LatLng? = null
        private var zoom = Double.NaN

        fun target(target: LatLng?) = apply { this.target = target }

        fun zoom(zoom: Double) = apply { this.zoom = zoom }

        fun build() = CameraPosition(target, zoom)
    }
}
