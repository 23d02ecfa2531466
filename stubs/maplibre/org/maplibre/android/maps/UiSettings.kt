// Stand-in for MapLibre's org.maplibre.android.maps.UiSettings. The settings are kept; the stand-in
// map draws no logo or attribution and has no rotate gesture.
package org.maplibre.android.maps

class UiSettings internal constructor() {
    var isLogoEnabled = true
    var isAttributionEnabled = true
    var isRotateGesturesEnabled = true
}
