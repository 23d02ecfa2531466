package com.caltenia.ixvizo.ui

/**
 * Default camera is latitude/longitude at mapZoom; stationZoomLevel zooms in closer.
 */
object MapDefaults {
    val mapZoom = 3.84
    val stationZoomLevel = 8.5

    val latitude = 22.382935543715327
    val longitude = 57.45408545915981

    val stationLatitudeOffset = 0.1078
}
