// Stand-in for MapLibre's org.maplibre.android.geometry.LatLngBounds: the box that holds given positions.
package org.maplibre.android.geometry

class LatLngBounds private constructor(
    private val latitudeNorth: Double,
    private val latitudeSouth: Double,
    private val longitudeEast: Double,
    private val longitudeWest: Double
) {
    /** The nearest position inside the box. */
    internal fun clamp(latLng: LatLng) = LatLng(
        latLng.latitude.coerceIn(latitudeSouth, latitudeNorth),
        latLng.longitude.coerceIn(longitudeWest, longitudeEast)
    )

    companion object {
        fun fromLatLngs(latLngs: List<LatLng>) = LatLngBounds(
            latLngs.maxOf { it.latitude },
            latLngs.minOf { it.latitude },
            latLngs.maxOf { it.longitude },
            latLngs.minOf { it.longitude }
        )
    }
}
