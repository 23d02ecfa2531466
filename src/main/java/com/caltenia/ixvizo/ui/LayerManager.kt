/*
 * Builds and updates a MapLibre raster map from lists of LayerAndSourceParameters. initLayers
 * creates the first style with a base layer and a governorates layer stacked above it. Later
 * updateLayers calls swap the parametrised dynamic layers and add or drop the warnings and roads
 * layers, all placed relative to the governorates layer. Dynamic layer and source ids are kept in
 * a list so the next update can remove them, and the static layer ids sit in nullable fields so
 * each is added only once. Camera moves and map UI limits go straight to the same lazily obtained
 * map.
 */
package com.caltenia.ixvizo.ui

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.LayerAndSourceParameters
import com.caltenia.ixvizo.domain.common.Point
import com.caltenia.ixvizo.domain.common.map.MapConfig
import com.caltenia.ixvizo.ui.map.OnDynamicLayerLoaded
import com.caltenia.ixvizo.ui.map.UserLocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.RasterLayer
import org.maplibre.android.style.sources.RasterSource
import org.maplibre.android.style.sources.Source
import org.maplibre.android.style.sources.TileSet

class LayerManager(
    private val mapView: MapLibreMapView?,
    private val onDynamicLayerLoaded: OnDynamicLayerLoaded? = null
) {

    /**
     * Resolved on first use. A null mapView makes the cast fail, and the error is logged and
     * rethrown, so a later access tries again.
     */
    private val map: MapLibreMap by lazy {
        try {
            mapView?.getMap() as MapLibreMap
        } catch (e: Exception) {
            Logger.e("Error getting MapLibreMap: ${e.message}")
            throw e
        }
    }

    /**
     * Layer id to source id pairs of the dynamic layers added by the latest update, kept so the
     * next update can remove them.
     */
    private val dynamicLayersSourcePairs = mutableListOf<Pair<String, String>>()

    /**
     * Set only by initLayers; updateLayers checks baseLayerId to tell whether the base style
     * exists yet.
     */
    private lateinit var baseLayerId: String
    private lateinit var governoratesLayerId: String

    /**
     * Every entry's source is added, but only base and governorates entries become layers here.
     * The governorates layer is placed above baseLayerId, so a base entry must come earlier in the
     * list or the lateinit read throws.
     */
    fun initLayers(parameters: List<LayerAndSourceParameters>?, userLocationManager: Any? = null) {
        if (parameters == null) return

        val styleBuilder = Style.Builder()
        parameters.forEach { params ->
            val source = createSource(params)
            val layer = createLayer(params, source.id)

            styleBuilder.withSource(source)
            if (MapConfig.isBaseLayer(params.layer)) {
                baseLayerId = layer.id
                styleBuilder.withLayer(layer)
            }
            if (MapConfig.isGovernoratesLayer(params.layer)) {
                governoratesLayerId = layer.id
                styleBuilder.withLayerAbove(layer, baseLayerId)
            }
        }
        map.setStyle(styleBuilder)
        // Checked after setStyle, so a wrong type throws only once the style has already been
        // applied, and a null value skips initialization.
        require(userLocationManager == null || userLocationManager is UserLocationManager)
        {"userLocationManager must be of type UserLocationManager"}
        (userLocationManager as? UserLocationManager)?.initialize()

    }

    /**
     * Adds the new dynamic layers first and removes the previous ones 2000 ms later, so both sets
     * are in the style during that time. The static warnings and roads layers are handled at once.
     */
    fun updateLayers(newParameters: List<LayerAndSourceParameters>?) {
        if (newParameters == null) return
        // A map that was ready before any layers were known has no base map yet, so it is built
        // here.
        if (!::baseLayerId.isInitialized) initLayers(newParameters)

        // Copied before clearing, because the list is refilled with the new ids and the delayed
        // removal still needs the old ones.
        val oldDynamicLayers = dynamicLayersSourcePairs.toList()
        dynamicLayersSourcePairs.clear()

        addDynamicLayersAndSources(newParameters)

        // Runs on the main thread after the delay. If the style is null, nothing is removed but
        // the callback still fires.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            val style = map.style
            style?.let { mapStyle ->
                oldDynamicLayers.forEach { (layerId, sourceId) ->
                    mapStyle.removeLayer(layerId)
                    mapStyle.removeSource(sourceId)
                }
            }
            onDynamicLayerLoaded?.onDynamicLayerLoaded()
        }

        handleStaticLayers(newParameters)
    }

    /**
     * Removes the layers of the latest update but keeps their ids in the list, so a later
     * updateLayers call removes them again.
     */
    fun removeDynamicLayers() {
        val style = map.style
        style?.let { mapStyle ->
            dynamicLayersSourcePairs.forEach { (layerId, sourceId) ->
                mapStyle.removeLayer(layerId)
                mapStyle.removeSource(sourceId)
            }
        }
    }

    /**
     * Moves the camera at once, without animation, and sets zoom only when one is given.
     */
    fun changePosition(position: Point?, zoom: Double?) {
        map.cameraPosition = if ( zoom != null) {
            CameraPosition.Builder()
                .target(position?.toLatLng())
                .zoom(zoom)
                .build()
        } else {
            CameraPosition.Builder()
                .target(position?.toLatLng())
                .build()
        }
    }

    fun animateChangePosition(position: Point?, zoom: Double?) {
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                if (zoom != null) {
                    CameraPosition.Builder()
                        .target(position?.toLatLng())
                        .zoom(zoom)
                        .build()
                } else {
                    CameraPosition.Builder()
                        .target(position?.toLatLng())
                        .build()
                }
            )
        )
    }

    /**
     * Layers are removed before sources, because a source that a layer still references is not
     * removed.
     */
    fun removeAllLayers() {
        val style = map.style
        style?.let { mapStyle ->
            mapStyle.layers.forEach { layer ->
                mapStyle.removeLayer(layer)
            }
            mapStyle.sources.forEach { source ->
                mapStyle.removeSource(source)
            }
        }
    }

    /**
     * Besides hiding the logo and attribution, it turns off rotation, limits zoom to the MapConfig
     * range and keeps the camera target inside the configured box.
     */
    fun removeLogoAndAttribution(){
        map.uiSettings.isLogoEnabled = false
        map.uiSettings.isAttributionEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.setMaxZoomPreference(MapConfig.MAX_ZOOM_LEVEL)
        map.setMinZoomPreference(MapConfig.MIN_ZOOM_LEVEL)
        val bounds = LatLngBounds.fromLatLngs(
            listOf(
                LatLng(MapConfig.BOUNDING_LATITUDE_NORTH, MapConfig.BOUNDING_LONGITUDE_EAST),
                LatLng(MapConfig.BOUNDING_LATITUDE_SOUTH, MapConfig.BOUNDING_LONGITUDE_WEST)
            )
        )
        map.setLatLngBoundsForCameraTarget(bounds)
    }

    /**
     * Only parametrised entries become dynamic layers. Each goes above or below the governorates
     * layer depending on showOnTop, so initLayers must already have set governoratesLayerId.
     */
    private fun addDynamicLayersAndSources(parameters: List<LayerAndSourceParameters>) {
        parameters.forEach { params ->
            if (params.isParametrised) {
                val source = createSource(params)
                val layer = createLayer(params, source.id)
                map.style?.addSource(source)

                if (params.layer.showOnTop) {
                    map.style?.addLayerAbove(layer, governoratesLayerId)
                } else {
                    map.style?.addLayerBelow(layer, governoratesLayerId)
                }
                dynamicLayersSourcePairs.add(layer.id to source.id)
            }
        }
    }

    private fun removeOldDynamicLayersAndTriggerCallback(oldPairs: List<Pair<String, String>>) {
        val style = map.style
        style?.let { mapStyle ->
            oldPairs.forEach { (layerId, sourceId) ->
                mapStyle.removeLayer(layerId)
                mapStyle.removeSource(sourceId)
            }
        }
        onDynamicLayerLoaded?.onDynamicLayerLoaded()
    }

    /**
     * A parametrised models layer gets the selected parameter put straight into its URL. Any other
     * parametrised layer gets an ISO timestamp computed from that parameter, and the rest use the
     * layer's plain URL.
     */
    private fun createSource(parameter: LayerAndSourceParameters): Source {
        val url = if (parameter.isParametrised) {
            if (MapConfig.isModelsLayer(parameter.layer)) {
                // Throws if currentParamIndex is outside parametersList. A null timeStepInMinutes
                // counts as 0.
                MapConfig.buildUrl(parameter.layer,parameter.defaultTimestamp , parameter.parametersList[parameter.currentParamIndex])
            } else {
                val isoTimestamp = MapConfig.computeIsoTimestamp(parameter.defaultTimestamp,parameter.timeStepInMinutes ?: 0L,parameter.parametersList[parameter.currentParamIndex])
                MapConfig.buildUrl(parameter.layer, isoTimestamp)
            }
        } else {
            MapConfig.buildUrl(parameter.layer)
        }

        val tileSet = TileSet("2.2.0", url).apply { scheme = "xyz" }
        // The time suffix keeps ids distinct across updates, so new sources can be added while old
        // ones with the same base id are still present. For example, sourceId "src" at 1000 ms
        // gives "src-1000".
        val uniqueSourceId = "${parameter.sourceId}-${System.currentTimeMillis()}"
        return RasterSource(uniqueSourceId, tileSet, MapConfig.TILE_SIZE)
    }

    private fun createLayer(parameter: LayerAndSourceParameters, sourceId: String): Layer {
        // Uses the same suffix scheme as the source. The layer's timestamp may differ from its
        // source's, so the source id is passed in rather than rebuilt.
        val uniqueLayerId = "${parameter.layerId}-${System.currentTimeMillis()}"
        return RasterLayer(uniqueLayerId, sourceId)
    }

    /**
     * Non-null while the matching static layer is in the style; this is what stops
     * handleStaticLayers from adding it twice.
     */
    private var warningsSourceId: String? = null
    private var roadsSourceId: String? = null
    private var warningsLayerId: String? = null
    private var roadsLayerId: String? = null

    /**
     * Adds the warnings and roads layers below governorates the first time they are requested. It
     * drops them again when a later list no longer contains them.
     */
    private fun handleStaticLayers(parameters: List<LayerAndSourceParameters>) {
        parameters.forEach { params ->
            if (MapConfig.isWarningsLayer(params.layer) && warningsLayerId == null) {
                val source = createSource(params)
                val layer = createLayer(params, source.id)
                warningsSourceId = source.id
                warningsLayerId = layer.id
                map.style?.addSource(source)
                map.style?.addLayerBelow(layer, governoratesLayerId)
            }
            if (MapConfig.isRoadsLayer(params.layer) && roadsLayerId == null) {
                val source = createSource(params)
                val layer = createLayer(params, source.id)
                roadsSourceId = source.id
                roadsLayerId = layer.id
                map.style?.addSource(source)
                map.style?.addLayerBelow(layer, governoratesLayerId)
            }
        }

        if (!hasWarningsLayer(parameters)) {
            warningsSourceId?.let { map.style?.removeSource(it); warningsSourceId = null }
            warningsLayerId?.let { map.style?.removeLayer(it); warningsLayerId = null }
            roadsSourceId?.let { map.style?.removeSource(it); roadsSourceId = null }
            roadsLayerId?.let { map.style?.removeLayer(it); roadsLayerId = null }
        }
        // A list without a roads entry removes the roads layer and clears its ids, so it can be
        // added again later.
        if (!hasRoadsLayer(parameters)) {
            roadsSourceId?.let { map.style?.removeSource(it); roadsSourceId = null }
            roadsLayerId?.let { map.style?.removeLayer(it); roadsLayerId = null }
        }
    }

    private fun hasWarningsLayer(parameters: List<LayerAndSourceParameters>): Boolean {
        return parameters.any { MapConfig.isWarningsLayer(it.layer) }
    }

    private fun hasRoadsLayer(parameters: List<LayerAndSourceParameters>): Boolean {
        return parameters.any { MapConfig.isRoadsLayer(it.layer) }
    }
}
