/*
 * Approximates a circle on the Earth as a closed ring of longitude/latitude points, converting the
 * metre radius to degrees of latitude and widening it in longitude by 1/cos(latitude).
 */
package com.caltenia.ixvizo.domain.common

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Circle private constructor() {
    companion object {
        private const val EARTH_RADIUS_EQUATOR = 6378137.0
        private const val EARTH_RADIUS_POLAR = 6356752.314245

        /**
         * Geocentric radius of the ellipsoid at this latitude, equal to the equatorial constant at
         * 0° and to the polar constant at ±90°.
         */
        private fun getEarthRadiusAtLatitude(
            latitudeDegrees: Double
        ): Double {
            val lat = latitudeDegrees * PI / 180.0
            val cos = cos(lat)
            val sin = sin(lat)
            val a = EARTH_RADIUS_EQUATOR * EARTH_RADIUS_EQUATOR * cos
            val b = EARTH_RADIUS_POLAR * EARTH_RADIUS_POLAR * sin
            val c = EARTH_RADIUS_EQUATOR * cos
            val d = EARTH_RADIUS_POLAR * sin
            return sqrt((a * a + b * b) / (c * c + d * d))
        }

        @JvmStatic
        @JvmOverloads
        fun fromCenterAndRadius(
            center: Point,
            radiusMeters: Double,
            steps: Int = 64
        ): List<Point> {
            val positions = mutableListOf<Point>()
            val latitude = center.latitude
            val longitude = center.longitude

            // For 1000 m at the equator, this is 1000 / 6378137 radians, about 0.00898°.
            val radiusLatitude =
                (radiusMeters / getEarthRadiusAtLatitude(latitude)).toDouble() * 180.0 / PI
            val radiusLongitude = radiusLatitude / cos(PI * latitude / 180)
            // The inclusive range gives steps + 1 points, and the last one repeats the first to
            // close the ring; the default of 64 yields 65 points.
            for (i in 0..steps) {
                val p = 2 * PI * i / steps
                val dy = sin(p) * radiusLatitude
                val dx = cos(p) * radiusLongitude
                positions.add(Point(longitude = longitude + dx, latitude = latitude + dy))
            }
            return positions
        }
    }
}
