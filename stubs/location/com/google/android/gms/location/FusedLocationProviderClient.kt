// Stand-in for Google Play services location (com.google.android.gms.location): LocationServices,
// FusedLocationProviderClient, LocationRequest, Priority, LocationCallback and LocationResult. Instead of
// Play services' fused provider, the client hands on the locations of Android's own LocationManager,
// from each of its GPS, network and fused providers that exist on the device.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** Throws SecurityException without a location permission. A callback asked for again replaces its request. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper) {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        // The request's priority is ignored here, whereas Play services picks its location sources
        // by it.
        PROVIDERS.filter { it in locationManager.allProviders }.forEach { provider ->
            locationManager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener, looper)
        }
        listeners[callback] = listener
    }

    fun removeLocationUpdates(callback: LocationCallback) {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
    }

    private companion object {
        val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)
    }
}

class LocationRequest private constructor(val priority: Int, val intervalMillis: Long) {
    class Builder(private val priority: Int, private val intervalMillis: Long) {
        fun build() = LocationRequest(priority, intervalMillis)
    }
}

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
    const val PRIORITY_BALANCED_POWER_ACCURACY = 102
}

/**
 * Play services' LocationCallback also has onLocationAvailability, which this stub lacks.
 */
abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult internal constructor(private val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}
