// Stand-in for MapLibre's location component (org.maplibre.android.location): LocationComponent,
// LocationComponentOptions and LocationComponentActivationOptions. They keep the state the app sets
// (activation, camera and render modes, enabled, started); the stand-in map draws no user location.
package org.maplibre.android.location

import android.content.Context
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode
import org.maplibre.android.maps.Style

class LocationComponent internal constructor() {
    private var activationOptions: LocationComponentActivationOptions? = null
    private var started = false

    /**
     * These can be set before activation here, whereas MapLibre throws
     * LocationComponentNotInitializedException when camera mode or enabling is set before
     * activateLocationComponent.
     */
    var cameraMode = CameraMode.NONE
    var renderMode = RenderMode.NORMAL
    var isLocationComponentEnabled = false

    fun activateLocationComponent(options: LocationComponentActivationOptions) {
        activationOptions = options
    }

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }

    fun onDestroy() {
        started = false
        activationOptions = null
    }
}

class LocationComponentOptions internal constructor() {
    class Builder internal constructor() {
        fun build() = LocationComponentOptions()
    }

    companion object {
        fun builder(context: Context) = Builder()
    }
}

class LocationComponentActivationOptions internal constructor(
    internal val context: Context,
    internal val style: Style,
    internal val locationComponentOptions: LocationComponentOptions?,
    internal val locationEngineRequest: LocationEngineRequest?,
    internal val useDefaultLocationEngine: Boolean
) {
    class Builder internal constructor(private val context: Context, private val style: Style) {
        private var options: LocationComponentOptions? = null
        private var request: LocationEngineRequest? = null
        private var useDefaultEngine = true

        fun locationComponentOptions(options: LocationComponentOptions) = apply { this.options = options }

        fun locationEngineRequest(request: LocationEngineRequest) = apply { this.request = request }

        fun useDefaultLocationEngine(useDefaultLocationEngine: Boolean) =
            apply { useDefaultEngine = useDefaultLocationEngine }

        fun build() = LocationComponentActivationOptions(context, style, options, request, useDefaultEngine)
    }

    companion object {
        fun builder(context: Context, style: Style) = Builder(context, style)
    }
}
