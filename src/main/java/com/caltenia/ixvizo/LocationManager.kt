/*
 * Obtains one current position from the fused location provider and passes it to a listener as a
 * Point. focusOnUserLocation stores the listener, registers this instance with MainActivity and
 * runs the permission request handler. setPermissionRequestHandler must therefore be called first,
 * or only an error is logged. fetchLocation registers a callback that unregisters itself after its
 * first result, so each call delivers at most one update.
 */
package com.caltenia.ixvizo

import android.location.Location
import android.os.Looper
import androidx.activity.ComponentActivity
import co.touchlab.kermit.Logger
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.caltenia.ixvizo.domain.common.Point
import com.caltenia.ixvizo.ui.MainActivity
import com.caltenia.ixvizo.ui.MapLibreMapView
import com.caltenia.ixvizo.ui.map.UserLocationManager
import org.maplibre.android.maps.MapLibreMap

class LocationManager(
    private val mapView: MapLibreMapView
) {

    private val map by lazy { mapView.map as MapLibreMap }
    private val mapViewMapLibre by lazy { mapView.mapView }
    private val context by lazy { mapViewMapLibre.context }
    /**
     * The map view's context must be a ComponentActivity, or this cast throws on first access.
     */
    private val activity by lazy { context as ComponentActivity }

    private var permissionRequestHandler: (() -> Unit)? = null
    private var userLocationListener: UserLocationListener? = null

    val userLocationManager by lazy { UserLocationManager(mapView) }

    /**
     * Reading context here forces the lazy chain during construction, so the map view must already
     * expose its underlying view.
     */
    private val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    fun focusOnUserLocation(locationListener: UserLocationListener? = null) {
        // The listener is replaced on every call, and a pending fetch delivers to whichever
        // listener is current when its result arrives.
        userLocationListener = locationListener
        (activity as? MainActivity)?.setLocationManager(this)
        if (permissionRequestHandler != null) {
            permissionRequestHandler?.invoke()
        } else {
            Logger.e("Permission request handler not set")
        }
    }

    fun setPermissionRequestHandler(handler: () -> Unit) {
        permissionRequestHandler = handler
    }

    fun fetchLocation() {
        val priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        // Requests updates at a 1000 ms interval, though the callback removes itself after the
        // first result.
        val locationRequest = LocationRequest.Builder(priority, 1000).build()
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location: Location? = locationResult.lastLocation
                if (location != null) {
                    Logger.d("Latitude: ${location.latitude}, Longitude: ${location.longitude}")
                    userLocationListener?.let {
                        val point = Point(location.latitude, location.longitude)
                        it.onLocationUpdated(point)
                        // Unregistering here limits delivery to one fix per fetchLocation call.
                        fusedLocationProviderClient.removeLocationUpdates(this)
                        // Leaves onLocationResult early so the null-location log below is skipped.
                        return
                    }
                }
                // Reached when there is no location or no listener to deliver it to
                Logger.d("Location is null; ensure location is enabled on the device.")
                fusedLocationProviderClient.removeLocationUpdates(this)
            }
        }
        // Without location permission, the request throws SecurityException, which is only
        // printed, so the listener is never called.
        try {
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

}
