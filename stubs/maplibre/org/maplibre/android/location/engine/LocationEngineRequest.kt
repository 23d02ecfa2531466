// Stand-in for MapLibre's org.maplibre.android.location.engine.LocationEngineRequest: how often and how
// precisely the location component asks for locations.
package org.maplibre.android.location.engine

/**
 * Keeps only interval, priority and fastest interval, while MapLibre's request also carries
 * displacement and maximum wait time.
 */
class LocationEngineRequest internal constructor(
    val interval: Long,
    val priority: Int,
    val fastestInterval: Long
) {
    class Builder(private val interval: Long) {
        private var priority = PRIORITY_HIGH_ACCURACY
        private var fastestInterval = 0L

        fun setPriority(priority: Int) = apply { this.priority = priority }

        fun setFastestInterval(interval: Long) = apply { fastestInterval = interval }

        fun build() = LocationEngineRequest(interval, priority, fastestInterval)
    }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 0
        const val PRIORITY_BALANCED_POWER_ACCURACY = 1
    }
}
