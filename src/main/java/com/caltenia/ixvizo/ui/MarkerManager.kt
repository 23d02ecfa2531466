/*
 * Keeps an in-memory map of markers keyed by tag and drives a concrete map through three abstract
 * hooks: add, remove and highlight. Each incoming list is reconciled against that map: tags no
 * longer present are removed, changed markers are hidden and shown again, and new ones are added
 * and shown. Each wrapper records whether it is currently drawn, so repeated show or hide calls do
 * nothing. A separate temporary marker survives reconciliation, and the highlighted tag is applied
 * again whenever its marker is shown.
 */
package com.caltenia.ixvizo.ui

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.domain.common.map.MapMarker

abstract class MarkerManager {
    val HIGHLIGHTED_OPACITY = 0.8f
    val MARKER_SOURCE_ID_PREFIX = "marker-source-"
    val MARKER_IMAGE_ID_PREFIX = "marker-image-"
    val MARKER_LAYER_ID_PREFIX = "marker-layer-"

    /**
     * Keyed by MapMarker.tag; wrappers are immutable, so every state change replaces the entry
     * with a copy.
     */
    val markers = mutableMapOf<String, MapMarkerWrapper>()

    /**
     * Tag of the single highlighted marker, kept while that marker is hidden so showMarker can
     * restore the highlight.
     */
    var highlightedMarkerId: String? = null
    /**
     * Its tag is exempt from removal in createOrUpdateMapMarkers; only replaceTemporaryMarker or
     * removeAllMarkers clear it.
     */
    var temporaryMarker: MapMarkerWrapper? = null

    fun createOrUpdateMapMarkers(newMarkers: List<MapMarker>, element: MapElement) {
        Logger.i("Creating or updating markers new size: ${newMarkers.size} old size: ${markers.size}")
        val newTags = newMarkers.map { m -> m.tag }.toSet()
        // Tags missing from the new list, other than the temporary marker's, are removed first;
        // the filter makes a copy, so removing from the map here is safe.
        markers.keys.filter { !newTags.contains(it) && it != temporaryMarker?.mapMarker?.tag }.forEach { removeMarker(it) }
        newMarkers.forEach { marker ->
            createOrUpdateMapMarker(marker, element)
        }
    }

    private fun createOrUpdateMapMarker(marker: MapMarker, element: MapElement) {
        val mapMarkerWrapper = markers[marker.tag]
        if (mapMarkerWrapper != null) {
            // An existing entry is redrawn only when its data changes.
            if (mapMarkerWrapper.mapMarker != marker) {
                hideMarker(marker.tag)
                // The copy keeps isDisplayed, which hideMarker has just set to false, so
                // showMarker below draws it again.
                markers[marker.tag] = markers.getValue(marker.tag).copy(mapMarker = marker)
                showMarker(marker, element)
            }
        } else {
            addMarker(marker)
            showMarker(marker, element)
        }
    }

    /**
     * Tags not yet in markers are still shown, because showMarker builds a fresh wrapper and
     * stores it.
     */
    fun updateMarkerVisibilities(newMarkers: List<MapMarker>, element: MapElement) {
        Logger.d("Updating visibilities for markers new size: ${newMarkers.size} old size: ${markers.size}")
        newMarkers.forEach { newMarker ->
            if (isVisible(newMarker)) {
                showMarker(newMarker, element)
            } else {
                hideMarker(newMarker.tag)
            }
        }
    }

    private fun showMarker(
        marker: MapMarker,
        element: MapElement
    ) {
        // A tag not yet in the map gets a fresh undrawn wrapper, so showing it also registers it.
        val mapMarkerWrapper = markers[marker.tag] ?: MapMarkerWrapper(marker, false, null)

        // Returns early when the marker is already drawn, or when it is neither a tide station nor
        // flagged visible; otherwise the order number is 90 minus latitude, so latitude 60 gives
        // 30 and latitude 45 gives 45.
        if (mapMarkerWrapper.isDisplayed || !isVisible(marker)) return

        // Markers further south are drawn on top
        val displayedMarker = mapMarkerWrapper.copy(
            isDisplayed = true,
            displayOrderNumber = 90 - marker.latitude
        )

        addMarkerToMap(displayedMarker, element)
        // Applies the stored highlight again, because the marker has just been added back to the
        // map.
        if (highlightedMarkerId == marker.tag) {
            setMarkerHighlightOnMap(marker.tag, true)
        }
        // Stored after the map calls, so an entry is marked displayed only once addMarkerToMap has
        // returned.
        markers[marker.tag] = displayedMarker
    }

    private fun hideMarker(id: String) {
        val markerWrapper = markers[id] ?: return
        if (!markerWrapper.isDisplayed) return
        removeMarkerFromMap(id)
        // The entry stays in the map, undrawn, so it can be shown again; removeMarker drops it
        // entirely.
        markers[id] = markerWrapper.copy(isDisplayed = false)
    }

    private fun addMarker(marker: MapMarker?) {
        Logger.d("Adding marker: $marker")
        // A null marker returns without changing anything.
        val markerWrapper = MapMarkerWrapper(marker ?: return, false, null)
        markers[markerWrapper.mapMarker.tag] = markerWrapper
    }

    fun updateWeatherParameters(element: MapElement) {
        Logger.i("Updating markers size: ${markers.size}")
        // Redraws every marker so addMarkerToMap receives the new element; the loop only replaces
        // values for existing keys, so iteration is not disturbed.
        markers.forEach { (id, mapMarkerWrapper) ->
            hideMarker(id)
            showMarker(
                mapMarkerWrapper.mapMarker,
                element
            )
        }
    }

    fun removeAllMarkers() {
        Logger.i("Removing all markers")
        // Keys are copied first because removeMarker changes the map during the loop.
        markers.keys.toList().forEach { if (markers[it] != null) removeMarker(it) }
        markers.clear()

        // If the temporary marker was shown, it was already removed with the others, and this call
        // then changes nothing.
        temporaryMarker?.let { removeMarker(it.mapMarker.tag) }
        temporaryMarker = null
    }

    private fun removeMarker(id: String) {
        Logger.d("Removing marker: $id")
        hideMarker(id)
        markers.remove(id)
    }

    fun replaceTemporaryMarker(marker: MapMarker?, element: MapElement) {
        Logger.i("Replacing temporary marker: $marker")
        // The old temporary marker is removed before the new one is shown; passing null only
        // clears it.
        temporaryMarker?.let { removeMarker(it.mapMarker.tag) }
        temporaryMarker = marker?.let { MapMarkerWrapper(it, false, null) }
        marker?.let { showMarker(it, element) }
    }

    fun highlightMarker(id: String) {
        Logger.i("Highlighting marker: $id")
        // The previous tag is unhighlighted first, so highlighting the same id twice unhighlights
        // it and then highlights it again.
        highlightedMarkerId?.let { setMarkerHighlightOnMap(it, false) }
        setMarkerHighlightOnMap(id, true)
        highlightedMarkerId = id
    }

    private fun isVisible(mapMarker: MapMarker): Boolean {
        // Tide stations count as visible whatever their visible flag says.
        return mapMarker.isTideStation || mapMarker.visible
    }

    /**
     * Station and sea-observation elements map to the matching field; any other element falls back
     * to temperature.
     */
    fun getElementValue(mapMarker: MapMarker, element: MapElement): String = when (element) {
        MapElement.StationElement.TEMPERATURE -> mapMarker.temperature
        MapElement.StationElement.HUMIDITY -> mapMarker.humidity
        MapElement.StationElement.WIND_SPEED -> mapMarker.windSpeed
        MapElement.StationElement.WIND_GUST -> mapMarker.windGust
        MapElement.StationElement.PRESSURE -> mapMarker.pressureSeaLevel
        MapElement.StationElement.PRECIPITATION -> mapMarker.precipitation
        MapElement.StationElement.SOLAR_RADIATION -> mapMarker.solarRadiation
        MapElement.SeaObservationElement.PRESSURE -> mapMarker.pressureSeaLevel
        MapElement.SeaObservationElement.TEMPERATURE -> mapMarker.temperature
        MapElement.SeaObservationElement.HUMIDITY -> mapMarker.humidity
        MapElement.SeaObservationElement.WIND_SPEED -> mapMarker.windSpeed
        MapElement.SeaObservationElement.WIND_GUST -> mapMarker.windGust
        MapElement.SeaObservationElement.SEA_LEVEL -> mapMarker.seaLevel
        MapElement.SeaObservationElement.SEA_TEMPERATURE -> mapMarker.seaTemperature
        MapElement.SeaObservationElement.SOLAR_RADIATION -> mapMarker.solarRadiation
        MapElement.SeaObservationElement.PRECIPITATION -> mapMarker.precipitation
        else -> mapMarker.temperature
    }

    /**
     * Add and remove are called only when a wrapper's displayed flag changes.
     */
    abstract fun addMarkerToMap(markerWrapper: MapMarkerWrapper, element: MapElement)
    abstract fun removeMarkerFromMap(id: String)
    abstract fun setMarkerHighlightOnMap(id: String, isHighlighted: Boolean)

    /**
     * Records a marker, whether it is drawn, and its draw order, which stays null until it is
     * first shown.
     */
    data class MapMarkerWrapper(
        val mapMarker: MapMarker,
        val isDisplayed: Boolean,
        val displayOrderNumber: Double?
    )
}
