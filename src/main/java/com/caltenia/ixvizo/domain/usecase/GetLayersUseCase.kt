/*
 * Builds the map layer parameters for a map type, subtype and element, and emits them as one list
 * once every layer configured in MapConfig has been processed. For each layer, buildUrl picks one
 * of three builders. Model layers get forecast steps from the capabilities repository. Other
 * parametrised weather layers get a stepped time range. Every other layer gets a fixed,
 * non-parametrised record. Both fetching builders first re-download the capabilities XML when
 * MapConfig.shouldRefresh reports the last fetch time as stale, so the dimension reads that follow
 * see the refreshed data.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.GeoserverCapabilitiesUtils
import com.caltenia.ixvizo.domain.common.LayerAndSourceParameters
import com.caltenia.ixvizo.domain.common.map.DimensionForecastInfo
import com.caltenia.ixvizo.domain.common.map.MapConfig
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.domain.common.map.MapSubtype
import com.caltenia.ixvizo.domain.common.map.MapType
import com.caltenia.ixvizo.domain.common.map.TimeRange
import com.caltenia.ixvizo.domain.repository.GeoserverCapabilitiesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock

class GetLayersUseCase(
    private val utils: GeoserverCapabilitiesUtils,
    private val repository: GeoserverCapabilitiesRepository
) {
    fun execute(
        mapType: MapType,
        subtype: MapSubtype?,
        element: MapElement?
    ): Flow<List<LayerAndSourceParameters>> = flow {

       // The layers are handled one after another inside the flow's coroutine, because buildUrl
       // suspends; nothing is emitted until every layer is done.
       val params = MapConfig.getLayers(mapType, subtype, element).map { buildUrl(mapType, subtype, it) }

        emit(params)
    }

    private suspend fun buildUrl(
        mapType: MapType,
        subtype: MapSubtype?,
        layer: MapConfig.GeoserverLayer
    ): LayerAndSourceParameters {

        // A layer uses forecast steps only for the WEATHER MODELS and SEA_MODELS subtypes. Other
        // parametrised WEATHER layers use a time range. All remaining cases, including
        // unparametrised layers, get no parameters.
        if (MapConfig.isLayerParametrised(layer)) {
            when (mapType) {
                MapType.WEATHER -> {
                    return if (subtype == MapSubtype.WeatherMapSubtype.MODELS) {
                        fetchModelsLayerParam(layer)
                    } else {
                        fetchTimestampRangeParam(layer)
                    }
                }

                MapType.SEA -> {
                    return if (subtype == MapSubtype.SeaSubtype.SEA_MODELS) {
                        fetchModelsLayerParam(layer)
                    } else {
                        nonParametrizedLayerParam(layer)
                    }
                }

                else -> {
                    return nonParametrizedLayerParam(layer)
                }
            }
        } else {
            return nonParametrizedLayerParam(layer)
        }
    }

    private suspend fun fetchModelsLayerParam(layer: MapConfig.GeoserverLayer): LayerAndSourceParameters {
        // The refresh must happen before the dimension reads below, or those reads could return
        // data from an outdated capabilities document.
        var lastFetchTime: Long = repository.getLastFetchTime()
       if (MapConfig.shouldRefresh(lastFetchTime)) {
            repository.fetchCapabilitiesXml()
      }

        val forecastDim = repository.getForecastDimensions(layer.capabilitiesName)
        val defaultForecastDimension = repository.getDefaultForecastDimension(layer.capabilitiesName)
        // Forecast info exists only when both the forecast dimension list and its default are
        // present; otherwise computeForecastParam receives null.
        val forecastInfo =
            if (forecastDim != null && defaultForecastDimension != null) DimensionForecastInfo(
                forecastDim,
                defaultForecastDimension
            ) else {
                null
            }

        val defaultTimeDimension = repository.getDefaultTimeDimension(layer.capabilitiesName)
        val defaultStep = utils.computeForecastParam(
            forecastInfo = forecastInfo,
            defaultTimestamp = defaultTimeDimension
        )
        // Both ids come from the layer's string form with different prefixes, which keeps each
        // source and layer pair matched. Missing dimensions give an empty parameter list and an
        // empty default timestamp.
        return LayerAndSourceParameters(
            layer = layer,
            sourceId = "source_$layer",
            layerId = "layer_$layer",
            isParametrised = true,
            defaultTimestamp = if(defaultTimeDimension.isNullOrEmpty())  "" else{ defaultTimeDimension },
            parametersList = if(forecastDim.isNullOrEmpty()) emptyList() else{ forecastDim  },
            currentParamIndex = defaultStep,
            minParamListIndex = 0,
            maxParamListIndex = if(forecastDim.isNullOrEmpty()) 1 else{ forecastDim.lastIndex  },
            createTime = Clock.System.now().toEpochMilliseconds(),
            timeStepInMinutes = 60L,
            timeRange = null
        )

    }

    private suspend fun fetchTimestampRangeParam(layer: MapConfig.GeoserverLayer): LayerAndSourceParameters {
        var lastFetchTime: Long = repository.getLastFetchTime()
        if (MapConfig.shouldRefresh(lastFetchTime)) {

            repository.fetchCapabilitiesXml()
        }
        // A missing time dimension, or one that parseTimestampRange cannot read, throws
        // IllegalArgumentException, which ends the flow with that error for its collector.
        val tsRangeString: String? = repository.getTimeDimension(layer.capabilitiesName)
        val range: TimeRange =
            tsRangeString?.let { utils.parseTimestampRange(it) }
                ?: throw IllegalArgumentException("Invalid range format: $tsRangeString")

        // The parameter list is the sequence of steps across the parsed range, and the default
        // index is chosen within that list.
        val steps = utils.generateTimeRangeSteps(range)
        val defaultStep = utils.computeCurrentStep(range, steps, 0L)

        // The range start is the default timestamp, and the range's own step length replaces the
        // fixed 60 minutes that model layers use. An empty step list makes the max index -1.
        return LayerAndSourceParameters(
            layer = layer,
            sourceId = "source_$layer",
            layerId = "layer_$layer",
            isParametrised = true,
            defaultTimestamp = range.from.toString(),
            parametersList = steps,
            currentParamIndex = defaultStep,
            minParamListIndex = 0,
            maxParamListIndex = steps.lastIndex,
            createTime = Clock.System.now().toEpochMilliseconds(),
            timeStepInMinutes = range.stepMinutes,
            timeRange = range
        )
    }

    /**
     * No repository access happens here: index bounds and step length stay null, and the current
     * index is 0.
     */
    private fun nonParametrizedLayerParam(layer: MapConfig.GeoserverLayer) =
        LayerAndSourceParameters(
            layer = layer,
            sourceId = "source_$layer",
            layerId = "layer_$layer",
            isParametrised = false,
            defaultTimestamp = "",
            parametersList = emptyList(),
            currentParamIndex = 0,
            minParamListIndex = null,
            maxParamListIndex = null,
            createTime = Clock.System.now().toEpochMilliseconds(),
            timeStepInMinutes = null,
            timeRange = null
        )

}
