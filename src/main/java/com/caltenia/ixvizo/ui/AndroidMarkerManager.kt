package com.caltenia.ixvizo.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.domain.common.map.MapMarker
import com.caltenia.ixvizo.ui.map.MapMarkerComposable
import com.caltenia.ixvizo.ui.map.OnPinClickListener

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression.get
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.iconAllowOverlap
import org.maplibre.android.style.layers.PropertyFactory.iconAnchor
import org.maplibre.android.style.layers.PropertyFactory.iconIgnorePlacement
import org.maplibre.android.style.layers.PropertyFactory.iconImage
import org.maplibre.android.style.layers.PropertyFactory.iconOpacity
import org.maplibre.android.style.layers.PropertyFactory.symbolSortKey
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.layers.TransitionOptions
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

class AndroidMarkerManager(
    private val context: MainActivity,
    private val mapView: MapLibreMapView?,
    private val onPinClickListener: OnPinClickListener?
) : MarkerManager() {

    // Lazy initialization of map; fails if the map view or its map is missing
    private val map: MapLibreMap by lazy {
        try {
            // A null mapView or map fails this cast; the exception is logged and rethrown.
            mapView?.map as MapLibreMap
        } catch (e: Exception) {
            Logger.e { "Error getting MapLibreMap: ${e.message}" }
            throw e
        }
    }
    /**
     * The full list is re-sent to the source on every add or remove.
     */
    private val allFeatures = mutableListOf<Feature>()

    /**
     * The init block reads map, so the lazy map is resolved at construction; a missing map makes
     * the constructor throw.
     */
    init {
        // Initialize the click listener setup
        setupClickListener { clickedMarkers ->
            clickedMarkers.sortedBy { it.displayOrderNumber }.lastOrNull()?.let { mostImportantMarker ->
                highlightMarker(mostImportantMarker.mapMarker.stationId)
                // The marker with the highest displayOrderNumber wins, which matches the one the
                // sort key draws on top.
                onPinClickListener?.onClick(
                    mostImportantMarker.mapMarker.stationId,
                    mostImportantMarker.mapMarker.coupledVirtualStationId,
                    mostImportantMarker.mapMarker.daySelected,
                    mostImportantMarker.mapMarker.isForecastStation,
                    mostImportantMarker.mapMarker.isTideStation
                )
            }
        }
        // Disable style transitions
        map.getStyle { style ->
            style.setTransition(TransitionOptions(0L, 0L, false))
        }
    }

    companion object {
        private const val MARKERS_SOURCE_ID = "markers-source"
        private const val MARKERS_LAYER_ID = "marker-layer"
        private const val MARKER_ID_TAG = "id"
    }

    private fun updateSourceAndLayer(style: Style, allFeatures: List<Feature>) {
        // Remove existing layer and source if they exist
        style.removeLayer(MARKERS_LAYER_ID)
        // The layer must go before the source, because a source still used by a layer cannot be
        // removed.
        style.removeSource(MARKERS_SOURCE_ID)

        // Add a new source
        val source = GeoJsonSource(MARKERS_SOURCE_ID, FeatureCollection.fromFeatures(allFeatures))
        style.addSource(source)

        // Create a new layer
        val layer = SymbolLayer(MARKERS_LAYER_ID, MARKERS_SOURCE_ID).withProperties(
            iconImage(get("icon")),
            iconAllowOverlap(true),
            iconIgnorePlacement(true),
            iconAnchor(Property.ICON_ANCHOR_BOTTOM),
            symbolSortKey(get("displayOrderNumber")),
            iconOpacity(get("opacity"))
        )
        // Overlap and ignored placement keep every marker drawn even when icons collide, and the
        // sort key stacks higher displayOrderNumber values on top.
        style.addLayer(layer)
    }

    override fun addMarkerToMap(markerWrapper: MapMarkerWrapper, element: MapElement) {
        val style = map.style
        if (style != null) {
            val mapMarker = markerWrapper.mapMarker
            Logger.d { "Adding marker to map: ${mapMarker.tag}" }
            val bitmap = createBitmapFromComposable(mapMarker, element)
            addMarkerToLayer(style, markerWrapper, bitmap)
        } else {
            Logger.e { "Cannot add marker to map, style not loaded" }
        }
    }

    private fun addMarkerToLayer(style: Style, markerWrapper: MapMarkerWrapper, bitmap: Bitmap) {
        val mapMarker = markerWrapper.mapMarker
        val markerTag = mapMarker.tag
        // removeMarkerFromMap builds this id from its id argument, so that id must equal the
        // marker tag.
        val imageId = "$MARKER_IMAGE_ID_PREFIX$markerTag"
        // Add the bitmap to the map's style
        style.addImage(imageId, bitmap)
        // Create a Feature (representing the marker's location and ID)
        val feature = Feature.fromGeometry(Point.fromLngLat(mapMarker.longitude, mapMarker.latitude)).apply {
            addStringProperty("icon", imageId)
            addStringProperty(MARKER_ID_TAG, markerTag)
            // Read back by the layer's symbolSortKey expression.
            addNumberProperty("displayOrderNumber", markerWrapper.displayOrderNumber)
        }
        // Adding the same tag twice leaves two features; removal drops every feature with that
        // tag.
        allFeatures.add(feature)
        updateSourceAndLayer(style, allFeatures)
    }

    // Create a bitmap from a Compose UI element
    private fun createBitmapFromComposable(marker: MapMarker, element: MapElement): Bitmap {
        val composeView = ComposeView(context).apply {
            setContent {
                val translations by Translations.current.collectAsState()
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (translations is Translations.Ar) LayoutDirection.Rtl else LayoutDirection.Ltr
                ) {
                    MapMarkerComposable(label = marker.name, value = getElementValue(marker, element), element = element, isWarning = marker.showWarning)
                }
            }
        }
        val parent = context.findViewById<ViewGroup>(android.R.id.content)!!
        // ComposeView composes only when attached to a window.
        parent.addView(composeView)  // Add to view hierarchy to ensure proper lifecycle
        // UNSPECIFIED lets the view take the natural size of its content.
        composeView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        composeView.layout(
            0,
            0,
            composeView.measuredWidth,
            composeView.measuredHeight
        )
        // ARGB_8888 keeps the transparent background around the marker. A zero measured width or
        // height makes createBitmap throw.
        return Bitmap.createBitmap(composeView.measuredWidth, composeView.measuredHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
            composeView.draw(Canvas(bitmap))
            // Each render leaves no view or composition behind.
            composeView.disposeComposition()
            parent.removeView(composeView)  // Clean up
        }
    }

    /**
     * Sets up a click event listener on the map to detect clicks on markers.
     *
     * This method attaches an OnMapClickListener to the map view. When the user clicks on the map,
     * this listener identifies which markers are rendered at the clicked point.
     *
     * @param onClick A callback function that will be executed when one or more markers are clicked.
     * It provides a set of clicked [MapMarkerWrapper] objects.
     */
    private fun setupClickListener(onClick: (Set<MapMarkerWrapper>) -> Unit
    ) {
        // Add a click listener to the map
        map.addOnMapClickListener { point ->
            val screenPoint = map.projection.toScreenLocation(point)
            // All rendered layers are queried. Only features whose id property matches a known
            // marker or the temporary marker are kept.
            val features = map.queryRenderedFeatures(screenPoint)
            val clickedMarkers = features.mapNotNull { feature ->
                val clickedMarkerId = feature.properties()?.get(MARKER_ID_TAG)?.asString
                clickedMarkerId?.let { markers[it] ?: temporaryMarker.takeIf { marker -> marker?.mapMarker?.tag == clickedMarkerId } }
            }.toSet()
            if (clickedMarkers.isNotEmpty()) {
                // Handle the clicked markers
                Logger.d { "Found ${clickedMarkers.size} clicked marker(s)" }
                onClick(clickedMarkers)
                // Returning true consumes the click, so later map click listeners do not receive
                // it.
                true  // Event handled
            } else {
                // Tap did not hit any markers; unhighlight previously highlighted marker
                highlightedMarkerId?.let {
                    // A tap that misses every marker clears the current highlight.
                    setMarkerHighlightOnMap(it, false)  // Unhighlight the previous marker
                    highlightedMarkerId = null
                }
                false  // Event not handled
            }
        }
    }

    override fun setMarkerHighlightOnMap(id: String, isHighlighted: Boolean) {
        val style = map.style ?: return
        // Read back by the layer's iconOpacity expression.
        allFeatures.filter { it.getStringProperty(MARKER_ID_TAG) == id }
            .forEach { it.addNumberProperty("opacity", if (isHighlighted) HIGHLIGHTED_OPACITY else 1f) }
        updateSourceAndLayer(style, allFeatures)
    }


    override fun removeMarkerFromMap(id: String) {
        Logger.d { "Removing marker from map: $id" }
        val style = map.style
        style?.let {
            // Remove the marker image from the style
            val imageId = "$MARKER_IMAGE_ID_PREFIX$id"
            it.removeImage(imageId)
            // Remove the Feature from the list
            allFeatures.removeAll { feature ->
                feature.getStringProperty(MARKER_ID_TAG) == id
            }
            // Update the GeoJsonSource with the new Feature list
            updateSourceAndLayer(it, allFeatures)

        }
    }

}
