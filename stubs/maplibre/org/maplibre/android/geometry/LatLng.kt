// Stand-in for MapLibre's org.maplibre.android.geometry.LatLng: a geographic position, latitude first.
package org.maplibre.android.geometry

/**
 * No range check here; MapLibre's LatLng throws for a NaN latitude or one beyond ±90.
 */
data class LatLng(val latitude: Double, val longitude: Double)
