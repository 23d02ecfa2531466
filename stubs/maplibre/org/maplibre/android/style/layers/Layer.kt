// Stand-in for MapLibre's style layers (org.maplibre.android.style.layers): Layer, RasterLayer,
// SymbolLayer, FillLayer, LineLayer, PropertyValue, PropertyFactory, Property and TransitionOptions.
// A layer keeps its properties by their style-spec names; the stand-in map reads them when it draws.
package org.maplibre.android.style.layers

import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.geojson.Feature

abstract class Layer internal constructor(val id: String, internal val sourceId: String) {
    private val properties = HashMap<String, Any?>()

    /** The style this layer is in, told of property changes so that the map redraws. */
    internal var style: Style? = null

    fun setProperties(vararg values: PropertyValue<*>) {
        values.forEach { properties[it.name] = it.value }
        style?.onChange?.invoke()
    }

    fun withProperties(vararg values: PropertyValue<*>): Layer = apply { setProperties(*values) }

    /** The property's value for this feature: a get expression gives the feature's own property. */
    internal fun valueFor(name: String, feature: Feature): Any? =
        when (val value = properties[name]) {
            is Expression.Get -> feature.getProperty(value.key)
            else -> value
        }
}

/** Raster tiles are neither fetched nor drawn by the stand-in map. */
class RasterLayer(id: String, sourceId: String) : Layer(id, sourceId)

class SymbolLayer(id: String, sourceId: String) : Layer(id, sourceId)

class FillLayer(id: String, sourceId: String) : Layer(id, sourceId)

class LineLayer(id: String, sourceId: String) : Layer(id, sourceId)

class PropertyValue<T> internal constructor(val name: String, val value: T)

/**
 * Icons are always all drawn, as with icon-allow-overlap and icon-ignore-placement set: the stand-in
 * map does no collision placement.
 */
object PropertyFactory {
    /**
     * Each factory here takes only the argument type shown. MapLibre's PropertyFactory also has
     * overloads for a plain value or any Expression, such as iconImage with a String.
     */
    fun iconImage(value: Expression.Get) = PropertyValue("icon-image", value)

    fun iconAllowOverlap(value: Boolean) = PropertyValue("icon-allow-overlap", value)

    fun iconIgnorePlacement(value: Boolean) = PropertyValue("icon-ignore-placement", value)

    fun iconAnchor(value: String) = PropertyValue("icon-anchor", value)

    fun symbolSortKey(value: Expression.Get) = PropertyValue("symbol-sort-key", value)

    fun iconOpacity(value: Expression.Get) = PropertyValue("icon-opacity", value)

    fun fillColor(value: String) = PropertyValue("fill-color", value)

    fun fillOpacity(value: Float) = PropertyValue("fill-opacity", value)

    fun lineColor(value: String) = PropertyValue("line-color", value)

    fun lineWidth(value: Float) = PropertyValue("line-width", value)
}

object Property {
    const val ICON_ANCHOR_BOTTOM = "bottom"
}

/** Kept by the style; the stand-in map applies every change at once, without transitions. */
class TransitionOptions(val duration: Long, val delay: Long, val isEnablePlacementTransitions: Boolean)
