/*
 * Ties the MapLibre user-location puck to the hosting screen's lifecycle and to the device's
 * location settings. Construction walks the view's context up to a LifecycleOwner and registers as
 * its observer. initialize() then activates the map's LocationComponent once a style is present.
 * From onStart, and on every provider-change broadcast, the component is enabled when permission
 * is granted and GPS or network location is on, and disabled otherwise. onStop unregisters the
 * receiver and disables tracking, and onDestroy releases the component.
 */
package com.caltenia.ixvizo.ui.map

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.ui.MapLibreMapView
import org.maplibre.android.location.LocationComponent
import org.maplibre.android.location.LocationComponentActivationOptions
import org.maplibre.android.location.LocationComponentOptions
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

class UserLocationManager(
    private val mapView: MapLibreMapView,
) : DefaultLifecycleObserver {

    private val map: MapLibreMap by lazy { mapView.map as MapLibreMap }
    private val mapViewMapLibre: MapView by lazy { mapView.mapView }
    private val context: Context by lazy { mapViewMapLibre.context }
    /**
     * Reading context here evaluates the lazy chain during construction, so mapView.mapView must
     * already exist and its context must be an Activity, or the cast throws.
     */
    private val activity: Activity = context as Activity
    private val lifecycleOwner: LifecycleOwner = getLifecycleOwner(context)

    /**
     * Stays null until initialize() finds a loaded style, and while it is null the enable, disable
     * and destroy paths do nothing.
     */
    private var locationComponent: LocationComponent? = null
    private var isInitialized = false

    companion object {
        /**
         * Updates are requested every 30 seconds, but updates may arrive as often as every 5
         * seconds.
         */
        private const val FASTEST_INTERVAL_MS = 5000L
        private const val UPDATE_INTERVAL_MS = 30_000L
    }

    // --- One receiver for provider changes ---
    private val providerChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                // The filter already limits broadcasts to this action, so this check only guards
                // against other intents reaching the receiver.
                handleLocationProvidersChanged()
            }
        }
    }

    init {
        // If the owner is already started, the lifecycle dispatches onStart to this observer at
        // once, before initialize() has set locationComponent.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun getLifecycleOwner(context: Context): LifecycleOwner {
        // Unwraps wrapper contexts until one is a LifecycleOwner. For example, a
        // ContextThemeWrapper around an activity recurses once through baseContext and returns the
        // activity.
        return when (context) {
            is LifecycleOwner -> context
            is ContextWrapper -> getLifecycleOwner(context.baseContext)
            else -> throw IllegalArgumentException("Context does not have a LifecycleOwner")
        }
    }

    fun initialize() {
        if (isInitialized) return
        // The flag is set before any work, so a missing style or a thrown exception is never
        // retried by later calls.
        isInitialized = true

        try {
            val customOptions = LocationComponentOptions.builder(context).build()

            val locationEngineRequest = LocationEngineRequest.Builder(UPDATE_INTERVAL_MS)
                .setPriority(LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setFastestInterval(FASTEST_INTERVAL_MS)
                .build()

            // With no style loaded yet, nothing is activated and locationComponent stays null.
            map.style?.let { style ->
                val options = LocationComponentActivationOptions.builder(context, style)
                    .locationComponentOptions(customOptions)
                    .locationEngineRequest(locationEngineRequest)
                    .useDefaultLocationEngine(true)
                    .build()

                locationComponent = map.locationComponent.apply {
                    activateLocationComponent(options)
                    cameraMode = CameraMode.TRACKING
                    renderMode = RenderMode.NORMAL
                    // Only permission is checked here, and the next provider check from onStart or
                    // a broadcast corrects the enabled state.
                    isLocationComponentEnabled = hasLocationPermission()
                }
            }
        } catch (e: Exception) {
            Logger.e(e) { "initialize(): failed to activate LocationComponent" }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Each registration here is paired with the unregister in onStop, so the receiver is live
        // only while the owner is started.
        context.registerReceiver(
            providerChangeReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )

        // Update state for current providers
        handleLocationProvidersChanged()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        try {
            context.unregisterReceiver(providerChangeReceiver)
        } catch (_: IllegalArgumentException) {
            // already unregistered
        }
        // Stops location updates while the screen is not visible, even when permission and
        // providers are available.
        disableLocationComponent()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        locationComponent?.let {
            try {
                it.onDestroy()
            } catch (e: Exception) {
                Logger.e(e) { "onDestroy(): cleanup error" }
            }
        }
    }

    private fun handleLocationProvidersChanged() {
        // Requires both a permission grant and an enabled provider, and either failing disables
        // the puck.
        if (hasLocationPermission() && isLocationEnabled()) {
            enableLocationComponent()
        } else {
            disableLocationComponent()
        }
    }

    fun enableLocationComponent() {
        locationComponent?.let { comp ->
            try {
                // Unlike handleLocationProvidersChanged, this public path ignores whether
                // providers are enabled.
                if (hasLocationPermission()) {
                    comp.isLocationComponentEnabled = true
                    comp.onStart()
                }
            } catch (e: Exception) {
                Logger.e(e) { "handleProvidersChanged(): enable failed" }
            }
        }
    }

    fun disableLocationComponent() {
        locationComponent?.let { comp ->
            try {
                comp.isLocationComponentEnabled = false
                comp.onStop()
            } catch (e: Exception) {
                Logger.e(e) { "disableLocationComponent(): error disabling" }
            }
        }
    }

    private fun hasLocationPermission(): Boolean {
        // Either fine or coarse permission is enough to count as granted.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isLocationEnabled(): Boolean {
        return try {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either the GPS or the network provider being on counts as enabled, and a failure to
            // query reports false.
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            Logger.e(e) { "isLocationEnabled(): error checking providers" }
            false
        }
    }

}
