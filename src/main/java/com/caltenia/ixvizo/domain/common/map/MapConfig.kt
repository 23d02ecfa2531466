/*
 * Centralises map configuration: the server layer names, the default camera and zoom values, the
 * player timings and the rules for which layers to stack for a chosen map type, subtype and
 * element. getLayers dispatches on type and subtype to a private handler per element group. Each
 * handler returns a fixed layer list, or falls back to the base-plus-governorates pair. The
 * buildUrl overloads turn a GeoserverLayer into a WMS GetMap tile URL template, optionally with
 * time and forecast dimensions. The membership sets drive the layer-kind checks, and the legend
 * helpers read hasLegend and unit from the enum.
 */
package com.caltenia.ixvizo.domain.common.map

import com.caltenia.ixvizo.domain.common.LayerAndSourceParameters
import com.caltenia.ixvizo.domain.common.map.MapConfig.GeoserverLayer.*
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The when lists every MapType with no else branch, so adding a type forces a new branch here.
 * Types without subtypes map to their single NoSubtype object.
 */
fun MapType.firstSubtype(): MapSubtype {
    return when (this) {
        MapType.WEATHER -> MapSubtype.WeatherMapSubtype.firstSubtype
        MapType.WARNINGS -> MapSubtype.WarningsNoSubtype
        MapType.SEA -> MapSubtype.SeaSubtype.firstSubtype
        MapType.CYCLONES -> MapSubtype.CyclonesNoSubtype
        MapType.SEISMIC -> MapSubtype.SeismicNoSubtype
    }
}

/**
 * The when has no else branch, so a new MapSubtype must get a starting element here before the
 * code compiles.
 */
fun MapSubtype.firstElement(): MapElement {
    return when (this) {
        is MapSubtype.WeatherMapSubtype -> MapElement.StationElement.firstElement
        is MapSubtype.WarningsNoSubtype -> MapElement.WarningElement.firstElement
        is MapSubtype.SeaSubtype -> MapElement.SeaWarningElement.firstElement
        is MapSubtype.CyclonesNoSubtype -> MapElement.CyclonesNoElement
        is MapSubtype.SeismicNoSubtype -> MapElement.SeismicNoElement
    }
}

object MapConfig {
    // Layer Parameters
    private const val TIME_PARAMETER = "TIME"
    private const val DIM_FORECAST_PARAMETER = "DIM_FORECAST"

    // ---------- Layer Values ----------
    private const val BASE_MAP = "customer:base_map_oman_plain_blue"
    /**
     * isWarningsLayer matches on this value, so the warnings map is recognised by its plain
     * background layer.
     */
    private const val PLAIN_MAP = "customer:base_map_oman_plain"
    private const val GOVERNORATES_CENTERS = "customer:governorates_centers"
    private const val ROADS = "customer:roads"

    // models
    private const val TEMPERATURE = "models:icon_om7_temp"
    private const val HUMIDITY = "models:icon_om7_relhum"
    private const val WIND = "models:icon_om7_wind"
    private const val WIND_GUST = "models:icon_om7_windgust"
    /**
     * This is the only model layer name that is public, so it can be referenced outside this
     * object.
     */
    const val CLOUD = "models:icon_om7_totcloud"
    private const val PRECIPITATION = "models:icon_om7_totprec"
    private const val PRESSURE = "models:icon_om7_press"

    // radar
    private const val RADAR_COLUMN_MAX = "radar:mosaic_cmax_dbzh"
    private const val RADAR_RAIN_RATE = "radar:mosaic_sri_rr"

    // satellite
    private const val SATELLITE_NATURAL_COLOUR = "satellite:MSG-IODC_NAT-RGB_FD-3712"
    private const val SATELLITE_DUST = "satellite:MSG-IODC_DUST-RGB_FD-3712"
    private const val SATELLITE_IR_10_8 = "satellite:MSG-IODC_IR-108-SB_FD-3712"
    private const val SATELLITE_TROPICAL_AIR_MASS = "satellite:MSG-IODC_AIRMASS-TROP-RGB_FD-3712"

    // sea models
    private const val SEA_MODELS_SURFACE = "models:wam_om7_wind_composite"
    /**
     * Each sea layer has two names. The enum requests the _composite name through LAYERS and keeps
     * this plain name as capabilitiesName.
     */
    private const val SEA_MODELS_SURFACE_CAPABILITIES = "models:wam_om7_wind"

    private const val SEA_MODELS_WIND_DIR = "models:wam_om7_wwheightdir_composite"
    private const val SEA_MODELS_WIND_DIR_CAPABILITIES = "models:wam_om7_wwheightdir"

    private const val SEA_MODELS_WIND_WAVES = "models:wam_om7_wwperiod_composite"
    private const val SEA_MODELS_WIND_WAVES_CAPABILITIES = "models:wam_om7_wwperiod"

    private const val SEA_MODELS_SWELL_DIR = "models:wam_om7_swheightdir_composite"
    private const val SEA_MODELS_SWELL_DIR_CAPABILITIES = "models:wam_om7_swheightdir"

    private const val SEA_MODELS_SWELL_PERIOD = "models:wam_om7_swperiod_composite"
    private const val SEA_MODELS_SWELL_PERIOD_CAPABILITIES = "models:wam_om7_swperiod"

    private const val SEA_MODELS_COMBINED = "models:wam_om7_combheightdir_composite"
    private const val SEA_MODELS_COMBINED_CAPABILITIES = "models:wam_om7_combheightdir"

    // Metadata constants
    const val DIMENSION = "Dimension"
    const val NAME = "Name"
    const val LAYER = "Layer"
    const val TIME = "time"
    const val NAME_LOWERCASE = "name"
    const val DEFAULT = "default"

    // Capabilities refresh interval in milliseconds
    private const val CAPABILITIES_REFRESH_INTERVAL_MS: Long = 600_000

    // ---------- Layer Check Structures ----------
    private val MODEL_LAYERS = setOf(
        TEMPERATURE,
        HUMIDITY,
        WIND,
        WIND_GUST,
        PRESSURE,
        CLOUD,
        PRECIPITATION,
    )

    private val RADAR_LAYERS = setOf(
        RADAR_COLUMN_MAX,
        RADAR_RAIN_RATE,
    )

    private val SATELLITE_LAYERS = setOf(
        SATELLITE_NATURAL_COLOUR,
        SATELLITE_DUST,
        SATELLITE_IR_10_8,
        SATELLITE_TROPICAL_AIR_MASS,
    )

    /**
     * Holds the composite names that the sea enum entries carry as value.
     */
    private val SEA_MODEL_LAYERS = setOf(
        SEA_MODELS_SURFACE,
        SEA_MODELS_WIND_DIR,
        SEA_MODELS_WIND_WAVES,
        SEA_MODELS_SWELL_DIR,
        SEA_MODELS_SWELL_PERIOD,
        SEA_MODELS_COMBINED,
    )

    /**
     * Holds the plain sea names. None of the enum values equal these, so these names reach the
     * checks only through the String overload of isLayerParametrised, or through the
     * GeoserverLayer checks if a value ever matched them.
     */
    private val SEA_MODEL_LAYERS_CAPABILITIES = setOf(
        SEA_MODELS_SURFACE_CAPABILITIES,
        SEA_MODELS_WIND_DIR_CAPABILITIES,
        SEA_MODELS_WIND_WAVES_CAPABILITIES,
        SEA_MODELS_SWELL_DIR_CAPABILITIES,
        SEA_MODELS_SWELL_PERIOD_CAPABILITIES,
        SEA_MODELS_COMBINED_CAPABILITIES
    )

    // Sources
    const val MODELS = "models"
    const val RADAR = "radar"
    const val SATELLITE = "satellite"
    const val CUSTOMER = "customer"

    const val SEA_ALERT_CODE = "sea"

    // ---------- Zoom & Location Constants ----------
    const val DEFAULT_LONGITUDE = 57.45408545915981
    /**
     * The Android default zoom is exactly one level below the general default: 3.84 versus 4.84.
     */
    const val DEFAULT_LATITUDE = 22.382935543715327
    const val DEFAULT_ZOOM_LEVEL = 4.84
    const val DEFAULT_ZOOM_LEVEL_ANDROID = 3.84

    const val DEFAULT_STATION_VISIBILITY_ZOOM = 3.5
    const val STATION_LATITUDE_OFFSET = 0.1078
    const val STATION_LATITUDE_OFFSET_ANDROID = 0.1078
    const val STATION_ZOOM_LEVEL = 8.5
    const val STATION_ZOOM_LEVEL_ANDROID = 8.5

    /**
     * Zoom is bounded between 3.5 and 12.4. The station visibility zoom equals the minimum, 3.5.
     */
    const val MIN_ZOOM_LEVEL = 3.5
    const val MAX_ZOOM_LEVEL = 12.4
    /**
     * Used as both WIDTH and HEIGHT in every buildUrl overload, so each tile is requested at 256
     * by 256 pixels.
     */
    const val TILE_SIZE = 256
    const val REQUEST_USER_LOCATION_TIMEOUT = 1000L

    // Bounding Box
    const val BOUNDING_LATITUDE_NORTH = 41.117362
    const val BOUNDING_LATITUDE_SOUTH = -1.027962
    const val BOUNDING_LONGITUDE_EAST = 89.804097
    const val BOUNDING_LONGITUDE_WEST = 24.783873

    // Player
    const val PLAYER_PLAY_SPEED = 1500L
    /**
     * This is longer than the 1500 ms play step, so a layer switch cannot happen on every player
     * tick.
     */
    const val LAYER_SWITCH_MIN_INTERVAL_MS = 2000L

    const val MARKER_SOURCE_ID = "markers-source"
    const val MARKER_LAYER_ID = "marker-layer"

    // Service parameters
    const val FORECAST_RANGE_DAYS = 4

    const val CAP_WARNINGS_RANGE_DAYS = 2

    const val FORECAST = "FORECAST"

    // Radar specific constants
    const val DEFAULT_TIME_STEP_MINUTES = 60L
    const val DEFAULT_RADAR_PLAYER_OFFSET_MS = 0L // in milliseconds
    /**
     * 2 * 60 * 60 is the Int 7200. Multiplying by 1000L makes the product a Long: 7,200,000 ms.
     */
    const val REPEAT_RADAR_PLAYER_OFFSET_MS: Long = 2 * 60 * 60 * 1000L // 2 hours

    /**
     * request is the server path segment, and value is the name sent in LAYERS. capabilitiesName
     * defaults to value and differs only for the sea entries. hasLegend and unit are what
     * getLegendLayer and getLegendUnit return.
     */
    enum class GeoserverLayer(
        val request: String,
        val value: String,
        val showOnTop: Boolean = false,
        val capabilitiesName: String = value,
        val hasLegend: Boolean = false,
        val unit: String? = null,
    ) {
        /**
         * The customer layers keep the defaults, so they have no legend and no unit, and
         * getLegendLayer skips them.
         */
        BASE_LAYER(CUSTOMER, BASE_MAP),
        PLAIN_LAYER(CUSTOMER, PLAIN_MAP),
        GOVERNORATES_LAYER(CUSTOMER, GOVERNORATES_CENTERS),
        ROADS_LAYER(CUSTOMER, ROADS),

        // models
        TEMPERATURE_LAYER(MODELS, TEMPERATURE, hasLegend = true, unit = "°C"),
        HUMIDITY_LAYER(MODELS, HUMIDITY, hasLegend = true, unit = "%"),
        WIND_LAYER(MODELS, WIND, hasLegend = true, unit = "kt"),
        WIND_GUST_LAYER(MODELS, WIND_GUST, hasLegend = true, unit = "kt"),
        CLOUD_LAYER(MODELS, CLOUD, hasLegend = true, unit = "%"),
        PRECIPITATION_LAYER(MODELS, PRECIPITATION, hasLegend = true, unit = "mm"),
        PRESSURE_LAYER(MODELS, PRESSURE, hasLegend = true, unit = "hPa"),

        // radar
        RADAR_CMAX_LAYER(RADAR, RADAR_COLUMN_MAX, hasLegend = true, unit = "dBZ"),
        RADAR_RR_LAYER(RADAR, RADAR_RAIN_RATE, hasLegend = true, unit = "mm/h"),

        // satellite
        NATURAL_COLOUR_LAYER(SATELLITE, SATELLITE_NATURAL_COLOUR),
        DUST_LAYER(SATELLITE, SATELLITE_DUST),
        /**
         * This is the only satellite layer with a legend, so the other three satellite views yield
         * a null legend.
         */
        IR_10_8_LAYER(SATELLITE, SATELLITE_IR_10_8, hasLegend = true, unit = "RGB"),
        TROPICAL_AIR_MASS_LAYER(SATELLITE, SATELLITE_TROPICAL_AIR_MASS),

        // sea models
        SEA_MODELS_SURFACE_LAYER(
            MODELS,
            SEA_MODELS_SURFACE,
            capabilitiesName = SEA_MODELS_SURFACE_CAPABILITIES,
            hasLegend = true,
            unit = "m/s",
        ),
        SEA_MODELS_WIND_DIR_LAYER(
            MODELS,
            SEA_MODELS_WIND_DIR,
            capabilitiesName = SEA_MODELS_WIND_DIR_CAPABILITIES,
            hasLegend = true,
            unit = "m",
        ),
        SEA_MODELS_WIND_WAVES_LAYER(
            MODELS,
            SEA_MODELS_WIND_WAVES,
            capabilitiesName = SEA_MODELS_WIND_WAVES_CAPABILITIES,
            hasLegend = true,
            unit = "s",
        ),
        SEA_MODELS_SWELL_DIR_LAYER(
            MODELS,
            SEA_MODELS_SWELL_DIR,
            capabilitiesName = SEA_MODELS_SWELL_DIR_CAPABILITIES,
            hasLegend = true,
            unit = "m",
        ),
        SEA_MODELS_SWELL_PERIOD_LAYER(
            MODELS,
            SEA_MODELS_SWELL_PERIOD,
            capabilitiesName = SEA_MODELS_SWELL_PERIOD_CAPABILITIES,
            hasLegend = true,
            unit = "s",
        ),
        SEA_MODELS_COMBINED_LAYER(
            MODELS,
            SEA_MODELS_COMBINED,
            capabilitiesName = SEA_MODELS_COMBINED_CAPABILITIES,
            hasLegend = true,
            unit = "m",
        ),
    }

    // ---------- Url parameter helper ----------
    fun appendParam(url: String, paramName: String, param: Int): String {
        // Joins with & without any encoding, so url must already contain a query string. For
        // example, appendParam("a?X=1", "DIM_FORECAST", 3) gives "a?X=1&DIM_FORECAST=3".
        return "$url&$paramName=$param"
    }

    // ----------Link builders ----------
    fun buildUrl(layer: GeoserverLayer): String {
        // Builds a WMS 1.3.0 GetMap request for transparent PNG tiles in EPSG:3857.
        // {bbox-epsg-3857} stays a literal placeholder for the raster tile source to fill with
        // each tile's bounds.
        return "https://met.example/wp-json/oman/v1/geoserver/${layer.request}/wms" +
                "?REQUEST=GetMap" +
                "&SERVICE=WMS" +
                "&VERSION=1.3.0" +
                "&FORMAT=image%2Fpng" +
                "&STYLES=" +
                "&TRANSPARENT=true" +
                "&TILED=true" +
                "&LAYERS=${layer.value}" +
                "&EXCEPTIONS=application%2Fvnd.ogc.se_xml" +
                "&CRS=EPSG%3A3857" +
                "&WIDTH=$TILE_SIZE" +
                "&HEIGHT=$TILE_SIZE" +
                "&BBOX={bbox-epsg-3857}"
    }

    /**
     * Same query as the untimed overload, with TIME added just before BBOX. timestamp is inserted
     * verbatim, for example a value from computeIsoTimestamp.
     */
    fun buildUrl(layer: GeoserverLayer, timestamp: String): String {
        return "https://met.example/wp-json/oman/v1/geoserver/${layer.request}/wms" +
                "?REQUEST=GetMap" +
                "&SERVICE=WMS" +
                "&VERSION=1.3.0" +
                "&FORMAT=image%2Fpng" +
                "&STYLES=" +
                "&TRANSPARENT=true" +
                "&TILED=true" +
                "&LAYERS=${layer.value}" +
                "&EXCEPTIONS=application%2Fvnd.ogc.se_xml" +
                "&CRS=EPSG%3A3857" +
                "&WIDTH=$TILE_SIZE" +
                "&HEIGHT=$TILE_SIZE" +
                "&TIME=$timestamp" +
                "&BBOX={bbox-epsg-3857}"
    }

    /**
     * Adds DIM_FORECAST after TIME. The three overloads each repeat the shared query, so a change
     * to a common parameter has to be made in all three.
     */
    fun buildUrl(layer: GeoserverLayer, timestamp: String, dimForecast: Int): String {
        return "https://met.example/wp-json/oman/v1/geoserver/${layer.request}/wms" +
                "?REQUEST=GetMap" +
                "&SERVICE=WMS" +
                "&VERSION=1.3.0" +
                "&FORMAT=image%2Fpng" +
                "&STYLES=" +
                "&TRANSPARENT=true" +
                "&TILED=true" +
                "&LAYERS=${layer.value}" +
                "&EXCEPTIONS=application%2Fvnd.ogc.se_xml" +
                "&CRS=EPSG%3A3857" +
                "&WIDTH=$TILE_SIZE" +
                "&HEIGHT=$TILE_SIZE" +
                "&TIME=$timestamp" +
                "&DIM_FORECAST=${dimForecast}" +
                "&BBOX={bbox-epsg-3857}"
    }

    // ---------- Layer type checks ----------
    fun isBaseLayer(layer: GeoserverLayer): Boolean {
        // These checks compare value strings rather than enum identity. Each value is distinct, so
        // exactly one entry matches each check.
        return layer.value == BASE_MAP
    }

    fun isWarningsLayer(layer: GeoserverLayer): Boolean {
        // True only for PLAIN_LAYER, the layer that the warnings and sea-warnings lists are built
        // on.
        return layer.value == PLAIN_MAP
    }

    fun isGovernoratesLayer(layer: GeoserverLayer): Boolean {
        return layer.value == GOVERNORATES_CENTERS
    }

    fun isRoadsLayer(layer: GeoserverLayer): Boolean {
        return layer.value == ROADS
    }

    /**
     * False only for the four customer layers and true for every model, radar, satellite and sea
     * entry. For example, BASE_LAYER gives false and RADAR_RR_LAYER gives true.
     */
    fun isLayerParametrised(layer: GeoserverLayer): Boolean {
        return layer.value in MODEL_LAYERS ||
                layer.value in RADAR_LAYERS ||
                layer.value in SATELLITE_LAYERS ||
                layer.value in SEA_MODEL_LAYERS ||
                layer.value in SEA_MODEL_LAYERS_CAPABILITIES
    }

    /**
     * Unlike the enum overload, this one can meet the plain sea names such as models:wam_om7_wind.
     * That is the case SEA_MODEL_LAYERS_CAPABILITIES covers here.
     */
    fun isLayerParametrised(layer: String): Boolean {
        return layer in MODEL_LAYERS ||
                layer in RADAR_LAYERS ||
                layer in SATELLITE_LAYERS ||
                layer in SEA_MODEL_LAYERS ||
                layer in SEA_MODEL_LAYERS_CAPABILITIES
    }

    /**
     * Covers atmospheric and sea model layers but excludes radar and satellite, even though both
     * are parametrised.
     */
    fun isModelsLayer(layer: GeoserverLayer): Boolean {
        return layer.value in MODEL_LAYERS ||
                layer.value in SEA_MODEL_LAYERS ||
                layer.value in SEA_MODEL_LAYERS_CAPABILITIES
    }

    // ---------- Capabilities refresh ----------
    fun shouldRefresh(lastFetchTime: Long): Boolean {
        // The interval is 600,000 ms, which is ten minutes. The test is strictly greater, so a
        // lastFetchTime of 0 refreshes at once, and a lastFetchTime in the future gives a negative
        // difference and returns false.
        val currentTime = Clock.System.now().toEpochMilliseconds()
        return currentTime - lastFetchTime > CAPABILITIES_REFRESH_INTERVAL_MS
    }

    // ---------- Time component helper ----------
    fun computeIsoTimestamp(startIso: String, stepMinutes: Long, currentStep: Int): String {
        // Instant.parse throws on text that is not an ISO-8601 instant. The offset is stepMinutes
        // times currentStep, so a step of 60 and currentStep 3 adds 180 minutes. The result is
        // rendered by Instant.toString in UTC.
        val start = Instant.parse(startIso)
        return start
            .plus((stepMinutes * currentStep).toDuration(DurationUnit.MINUTES))
            .toString()
    }

    /**
     * A null or unmatched subtype or element falls back to defaultLayers. WARNINGS ignores the
     * subtype, and CYCLONES and SEISMIC reach the else branch.
     */
    fun getLayers(
        type: MapType,
        subtype: MapSubtype?,
        element: MapElement?,
    ): List<GeoserverLayer> =
        when (type) {
            MapType.WEATHER -> {
                if (subtype is MapSubtype.WeatherMapSubtype.STATIONS) {
                    defaultLayers()
                } else if (subtype is MapSubtype.WeatherMapSubtype.MODELS) {
                    handleWeatherModels(element)
                } else if (subtype is MapSubtype.WeatherMapSubtype.RADAR) {
                    handleWeatherRadar(element)
                } else if (subtype is MapSubtype.WeatherMapSubtype.SATELLITES) {
                    handleWeatherSatellites(element)
                } else {
                    defaultLayers()
                }
            }

            MapType.WARNINGS -> handleWarnings(element)

            MapType.SEA -> {
                if (subtype is MapSubtype.SeaSubtype.SEA_WARNINGS) {
                    // Sea warnings always return the plain layer alone, with no governorates
                    // layer, whatever the element.
                    listOf(
                        PLAIN_LAYER,
                    )
                } else if (subtype is MapSubtype.SeaSubtype.SEA_OBSERVATIONS) {
                    defaultLayers()
                } else if (subtype is MapSubtype.SeaSubtype.SEA_MODELS) {
                    handleSeaModels(element)
                } else {
                    defaultLayers()
                }
            }

            else -> defaultLayers()
        }

    // ---------- Default fallback ----------
    private fun defaultLayers(): List<GeoserverLayer> {
        // Builds a new two-element list on each call, so callers cannot share or alter one
        // another's list.
        return listOf(
            BASE_LAYER,
            GOVERNORATES_LAYER,
        )
    }

    // ---------- Weather > Models ----------
    private fun handleWeatherModels(element: MapElement?): List<GeoserverLayer> {
        // Cloud and precipitation are the only model elements that put BASE_LAYER under the data
        // layer. The others pair the data layer with governorates only.
        if (element is MapElement.ModelElement.TEMPERATURE) {
            return listOf(
                TEMPERATURE_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.ModelElement.HUMIDITY) {
            return listOf(
                HUMIDITY_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.ModelElement.WIND_SPEED) {
            return listOf(
                WIND_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.ModelElement.WIND_GUST) {
            return listOf(
                WIND_GUST_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.ModelElement.PRESSURE) {
            return listOf(
                PRESSURE_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.ModelElement.TOTAL_CLOUD_COVER) {
            return listOf(
                BASE_LAYER,
                CLOUD_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.ModelElement.PRECIPITATION) {
            return listOf(
                BASE_LAYER,
                PRECIPITATION_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        return defaultLayers()
    }

    // ---------- Weather > Radar ----------
    private fun handleWeatherRadar(element: MapElement?): List<GeoserverLayer> {
        // Here the radar layer comes after base and governorates. In the other handlers the data
        // layer comes first in the list.
        if (element is MapElement.RadarElement.COLUMN_MAX) {
            return listOf(
                BASE_LAYER,
                GOVERNORATES_LAYER,
                RADAR_CMAX_LAYER,
            )
        }

        if (element is MapElement.RadarElement.RAIN_RATE) {
            return listOf(
                BASE_LAYER,
                GOVERNORATES_LAYER,
                RADAR_RR_LAYER,
            )
        }

        return defaultLayers()
    }

    // ---------- Weather > Satellites ----------
    private fun handleWeatherSatellites(element: MapElement?): List<GeoserverLayer> {
        // None of the satellite lists include BASE_LAYER. Each one pairs the satellite layer with
        // governorates.
        if (element is MapElement.SatelliteElement.NATURAL_COLOUR) {
            return listOf(
                NATURAL_COLOUR_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.SatelliteElement.DUST) {
            return listOf(
                DUST_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.SatelliteElement.IR_10_8) {
            return listOf(
                IR_10_8_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.SatelliteElement.TROPICAL_AIR_MASS) {
            return listOf(
                TROPICAL_AIR_MASS_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        return defaultLayers()
    }

    // ---------- Warnings ----------
    private fun handleWarnings(element: MapElement?): List<GeoserverLayer> {
        // Only WarningNoElement yields plain plus roads. Any other element, including null, gets
        // the default pair.
        if (element is MapElement.WarningElement.WarningNoElement) {
            return listOf(
                PLAIN_LAYER,
                ROADS_LAYER,
            )
        }

        return defaultLayers()
    }

    // ---------- Sea ----------
    private fun handleSeaModels(element: MapElement?): List<GeoserverLayer> {
        // The height elements map to the *_DIR layers, whose names carry height and direction.
        // TOTAL_WAVES maps to the combined layer.
        if (element is MapElement.SeaModelElement.SEA_SURFACE_WIND) {
            return listOf(
                SEA_MODELS_SURFACE_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.SeaModelElement.WIND_WAVES_HEIGHT) {
            return listOf(
                SEA_MODELS_WIND_DIR_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.SeaModelElement.WIND_WAVES_PERIOD) {
            return listOf(
                SEA_MODELS_WIND_WAVES_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.SeaModelElement.SWELL_HEIGHT) {
            return listOf(
                SEA_MODELS_SWELL_DIR_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.SeaModelElement.SWELL_PERIOD) {
            return listOf(
                SEA_MODELS_SWELL_PERIOD_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        if (element is MapElement.SeaModelElement.TOTAL_WAVES) {
            return listOf(
                SEA_MODELS_COMBINED_LAYER,
                GOVERNORATES_LAYER,
            )
        }

        return defaultLayers()
    }

    /**
     * Returns the value of the first entry whose layer has a legend, or null for an empty list or
     * when no entry has one. For [BASE, GOVERNORATES, RADAR_CMAX] the result is
     * "radar:mosaic_cmax_dbzh".
     */
    fun getLegendLayer(layerAndSourceParametersList: List<LayerAndSourceParameters>): String? {
        for (layerParams in layerAndSourceParametersList) {
            if (layerParams.layer.hasLegend) {
                return layerParams.layer.value
            }
        }
        return null
    }

    /**
     * Uses the same first-match scan as getLegendLayer, so the unit always belongs to the layer
     * whose legend is shown. Every shown legend layer sets a unit.
     */
    fun getLegendUnit(layerAndSourceParametersList: List<LayerAndSourceParameters>): String? {
        for (layerParams in layerAndSourceParametersList) {
            if (layerParams.layer.hasLegend) {
                return layerParams.layer.unit
            }
        }
        return null
    }
}
