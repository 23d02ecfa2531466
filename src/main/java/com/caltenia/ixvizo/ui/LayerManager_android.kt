/*
 * Converts the shared Point model into a MapLibre LatLng by copying its latitude and longitude.
 */
package com.caltenia.ixvizo.ui

import com.caltenia.ixvizo.domain.common.Point
import org.maplibre.android.geometry.LatLng

fun Point.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}
