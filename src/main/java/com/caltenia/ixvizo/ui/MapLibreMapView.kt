package com.caltenia.ixvizo.ui

import co.touchlab.kermit.Logger
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

class MapLibreMapView(
    val mapView: MapView,
    val map: MapLibreMap? = null
) {
    /**
     * Does nothing when map is null; otherwise it logs the request and logs any exception from
     * MapLibre instead of throwing it.
     */
    fun setStyle(styleUrl: String) {
        Logger.i { "Android - MapLibreMapView - Setting style: $styleUrl" }
        map?.let { map ->
            try {
                map.setStyle(styleUrl)
            } catch (e: Exception) {
                Logger.e { "Android - MapLibreMapView - Error setting style: ${e.message}" }
            }
        }
    }

    /**
     * Typed as Any, so callers must cast the result to use MapView members.
     */
    fun getMapView(): Any = mapView

    fun getMap(): Any? = map
}
