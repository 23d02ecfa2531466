// Stand-in for MapLibre's org.maplibre.android.MapLibre (the SDK's entry point). The stand-in map has no
// native library to load, so getInstance has nothing to set up.
package org.maplibre.android

import android.content.Context

object MapLibre {
    fun getInstance(context: Context): MapLibre = this
}
