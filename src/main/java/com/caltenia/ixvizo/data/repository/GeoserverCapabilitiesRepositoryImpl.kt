/*
 * Downloads the GeoServer capabilities document, streams through it and keeps the FORECAST and
 * time dimension values of each parametrised layer in key-value settings. fetchCapabilitiesXml has
 * to run first: until it does, every getter returns null and getLastFetchTime returns 0. Each key
 * is a fixed prefix followed by the layer name. A later fetch therefore overwrites the layers it
 * sees again and leaves the others as they were.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.domain.common.map.MapConfig
import com.caltenia.ixvizo.domain.repository.GeoserverCapabilitiesRepository
import com.russhwolf.settings.Settings
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.xmlStreaming

class GeoserverCapabilitiesRepositoryImpl(
    private val api: OmanApiService,
    private val settings: Settings
) : GeoserverCapabilitiesRepository {

    companion object {
        private const val LAST_FETCH_KEY = "capabilities_last_fetch_time"
        /**
         * Keys are prefix plus layer name. Forecast lists are kept as a JSON string, which
         * getForecastDimensions decodes again.
         */
        private const val DIMENSION_FORECAST_KEY = "-dimensions-forecast-"
        private const val DIMENSION_FORECAST_DEFAULT_KEY = "-dimensions-forecast-default"
        private const val DIMENSION_TIME_KEY = "-dimension-time-"
        private const val DIMENSION_TIME_DEFAULT_KEY = "-dimension-time-default"
    }
    /**
     * Epoch milliseconds of the last download, or 0 if none was recorded.
     */
    override fun getLastFetchTime(): Long =
        settings.getLongOrNull(LAST_FETCH_KEY) ?: 0L

    override suspend fun fetchCapabilitiesXml() {
        fetchCapabilities()
    }

    override fun getDefaultForecastDimension(layerName: String): Int? =
        settings.getIntOrNull("$DIMENSION_FORECAST_DEFAULT_KEY$layerName")

    override fun getForecastDimensions(layerName: String): List<Int>? =
        settings.getStringOrNull("$DIMENSION_FORECAST_KEY$layerName")
            ?.let { string ->
                Json.decodeFromString<List<Int>>(string)
            }

    override fun getDefaultTimeDimension(layerName: String): String? =
        settings.getStringOrNull("$DIMENSION_TIME_DEFAULT_KEY$layerName")

    override fun getTimeDimension(layerName: String): String? =
        settings.getStringOrNull("$DIMENSION_TIME_KEY$layerName")


    private suspend fun fetchCapabilities() {
        val xml = api.getGeoserverCapabilities()
        // The timestamp is written as soon as the download returns, before parsing starts.
        settings.putLong(LAST_FETCH_KEY, Clock.System.now().toEpochMilliseconds())
        parseAndStoreDimensionForecastParameters(xml)
    }

    /**
     * Tracks one layer at a time. A Layer start resets the state, and a Name sets the layer only
     * if MapConfig accepts it. Each Dimension under that layer is stored at once, not at the
     * layer's end.
     */
    private fun parseAndStoreDimensionForecastParameters(xml: String) {
        val parser = xmlStreaming.newReader(xml)
        var currentLayerName: String? = null
        var currentForecastList: List<Int>? = null

        val layersWithForecasts = mutableListOf<Pair<String, List<Int>>>()

        while (parser.hasNext()) {
            when (parser.next()) {
                EventType.START_ELEMENT -> {
                    when (parser.localName) {
                        "Layer" -> {
                            // A new layer starts, so the state of the previous one is dropped
                            currentLayerName = null
                            currentForecastList = null
                        }

                        "Name" -> {
                            // Reads the text right after the Name start. If the next event is not
                            // text, that event is consumed and the name is ignored.
                            if (parser.hasNext() && parser.next() == EventType.TEXT) {
                                val layerName = parser.text
                                if (MapConfig.isLayerParametrised(layerName)) {
                                    currentLayerName = layerName
                                }
                            }
                        }

                        "Dimension" -> {
                            // Dimensions are read only after a parametrised name has been seen in
                            // the current layer.
                            if (!currentLayerName.isNullOrEmpty()) {
                                val dimensionName = parser.getAttributeValue(null, "name") ?: ""
                                val defaultValue = parser.getAttributeValue(null, "default") ?: ""

                                // Because && short-circuits, next() is called only when the name
                                // matches, so the FORECAST and time checks never both advance the
                                // reader. Example: the text "0, 3,x,6" gives [0, 3, 6], which is
                                // stored as "[0,3,6]".
                                if (dimensionName == "FORECAST" && parser.hasNext() && parser.next() == EventType.TEXT) {
                                    val forecastString = parser.text
                                    currentForecastList = forecastString
                                        .split(",")
                                        .mapNotNull { it.trim().toIntOrNull() }

                                    // If the default attribute is empty or absent, any default
                                    // stored earlier stays unchanged.
                                    if (defaultValue.isNotEmpty()) {
                                        storeDefaultForecastDimensions(defaultValue.toInt(), currentLayerName)
                                    }
                                    storeForecastDimensions(currentForecastList, currentLayerName)
                                }

                                // The default is stored even when the attribute is absent. The
                                // element text is stored as is, without parsing.
                                if(dimensionName == "time" && parser.hasNext() && parser.next() == EventType.TEXT) {
                                    storeDefaultTimeDimension(defaultValue, currentLayerName)
                                    storeTimeDimension(parser.text, currentLayerName)
                                }
                            }

                        }
                    }
                }
                EventType.END_ELEMENT -> {
                    if (parser.localName == "Layer" && currentLayerName != null && currentForecastList != null) {
                        layersWithForecasts.add(currentLayerName to currentForecastList)
                    }
                }
                else -> {}
            }
        }
    }

    private fun storeDefaultTimeDimension(value: String, currentLayerName: String) {
        settings.putString("$DIMENSION_TIME_DEFAULT_KEY$currentLayerName", value)
    }

    private fun storeTimeDimension(value: String, currentLayerName: String) {
        settings.putString("$DIMENSION_TIME_KEY$currentLayerName", value)
    }

    private fun storeDefaultForecastDimensions(value: Int, currentLayerName: String) {
        settings.putInt("$DIMENSION_FORECAST_DEFAULT_KEY$currentLayerName", value)
    }

    private fun storeForecastDimensions(
        currentForecastList: List<Int>,
        currentLayerName: String
    ) {
        val valueAsString = Json.encodeToString(currentForecastList)
        settings.putString("$DIMENSION_FORECAST_KEY$currentLayerName", valueAsString)
    }


}
