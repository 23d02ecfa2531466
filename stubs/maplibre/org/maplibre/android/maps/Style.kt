// Stand-in for MapLibre's org.maplibre.android.maps.Style: the map's sources, its layers in drawing
// order (bottom first) and its images. Every change makes the map redraw.
package org.maplibre.android.maps

import android.graphics.Bitmap
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.TransitionOptions
import org.maplibre.android.style.sources.Source

class Style internal constructor() {
    private val sourcesById = LinkedHashMap<String, Source>()
    private val layersInOrder = mutableListOf<Layer>()
    private val images = HashMap<String, Bitmap>()
    private var transition: TransitionOptions? = null

    /** Set by the map that shows this style. */
    internal var onChange: (() -> Unit)? = null

    /** Copies, so that callers may remove while they iterate. */
    val sources: List<Source> get() = sourcesById.values.toList()
    val layers: List<Layer> get() = layersInOrder.toList()

    fun addSource(source: Source) {
        // A duplicate id throws IllegalStateException here, where MapLibre throws its
        // CannotAddSourceException.
        check(source.id !in sourcesById) { "Source ${source.id} already exists" }
        sourcesById[source.id] = source
        onChange?.invoke()
    }

    fun getSource(id: String): Source? = sourcesById[id]

    /** A source that a layer still uses is not removed, and false is returned. */
    fun removeSource(id: String): Boolean {
        if (layersInOrder.any { it.sourceId == id } || sourcesById.remove(id) == null) return false
        onChange?.invoke()
        return true
    }

    fun removeSource(source: Source) = removeSource(source.id)

    fun addLayer(layer: Layer) = insertLayer(layer, layersInOrder.size)

    /** With no layer of that id, the layer goes on top. */
    fun addLayerAbove(layer: Layer, above: String) =
        insertLayer(layer, indexOfLayer(above)?.plus(1) ?: layersInOrder.size)

    /** With no layer of that id, the layer goes on top. */
    fun addLayerBelow(layer: Layer, below: String) =
        insertLayer(layer, indexOfLayer(below) ?: layersInOrder.size)

    private fun indexOfLayer(id: String) = layersInOrder.indexOfFirst { it.id == id }.takeIf { it >= 0 }

    private fun insertLayer(layer: Layer, index: Int) {
        // A duplicate layer id throws IllegalStateException here, where MapLibre throws its
        // CannotAddLayerException.
        check(getLayer(layer.id) == null) { "Layer ${layer.id} already exists" }
        layersInOrder.add(index, layer)
        layer.style = this
        onChange?.invoke()
    }

    fun getLayer(id: String): Layer? = layersInOrder.find { it.id == id }

    fun removeLayer(id: String): Boolean {
        val layer = getLayer(id) ?: return false
        layersInOrder.remove(layer)
        layer.style = null
        onChange?.invoke()
        return true
    }

    fun removeLayer(layer: Layer) = removeLayer(layer.id)

    fun addImage(name: String, image: Bitmap) {
        images[name] = image
        onChange?.invoke()
    }

    fun removeImage(name: String) {
        images.remove(name)
        onChange?.invoke()
    }

    internal fun getImage(name: String): Bitmap? = images[name]

    fun setTransition(transitionOptions: TransitionOptions) {
        transition = transitionOptions
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    /** Collects the steps that build the style when the map loads it. */
    class Builder {
        private val steps = mutableListOf<(Style) -> Unit>()

        fun withSource(source: Source) = apply { steps.add { it.addSource(source) } }

        fun withLayer(layer: Layer) = apply { steps.add { it.addLayer(layer) } }

        fun withLayerAbove(layer: Layer, above: String) = apply { steps.add { it.addLayerAbove(layer, above) } }

        internal fun build() = Style().also { style -> steps.forEach { it(style) } }
    }
}
