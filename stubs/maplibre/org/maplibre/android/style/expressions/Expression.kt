// Stand-in for MapLibre's org.maplibre.android.style.expressions.Expression. The app builds only
// get(key), which reads a property of each feature; as an object, its get can be imported by name.
package org.maplibre.android.style.expressions

object Expression {
    fun get(key: String) = Get(key)

    class Get internal constructor(internal val key: String)
}
