/*
 * Holds the Android-specific map defaults from MapConfig: starting zoom, station zoom, starting
 * coordinates and station latitude offset.
 */
package com.caltenia.ixvizo.ui

import com.caltenia.ixvizo.domain.common.map.MapConfig

object MapDefaults {
    val mapZoom = MapConfig.DEFAULT_ZOOM_LEVEL_ANDROID
    val stationZoomLevel = MapConfig.STATION_ZOOM_LEVEL_ANDROID

    val latitude = MapConfig.DEFAULT_LATITUDE
    val longitude = MapConfig.DEFAULT_LONGITUDE

    val stationLatitudeOffset = MapConfig.STATION_LATITUDE_OFFSET_ANDROID
}
