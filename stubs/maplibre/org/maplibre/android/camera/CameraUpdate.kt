// Stand-in for MapLibre's org.maplibre.android.camera.CameraUpdate and CameraUpdateFactory: a move of the
// camera to a given position.
package org.maplibre.android.camera

class CameraUpdate internal constructor(internal val position: CameraPosition)

object CameraUpdateFactory {
    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate(cameraPosition)
}
