// Stand-in for MapLibre's org.maplibre.android.location.modes.CameraMode and RenderMode constants.
package org.maplibre.android.location.modes

object CameraMode {
    const val NONE = 8
    const val TRACKING = 24
}

object RenderMode {
    const val NORMAL = 18
}
