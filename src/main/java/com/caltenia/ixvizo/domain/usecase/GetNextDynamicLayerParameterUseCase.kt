/*
 * Advances an index through a layer's parameter list and emits the next index as a one-shot Flow,
 * spacing successive emissions at least MapConfig.LAYER_SWITCH_MIN_INTERVAL_MS apart. The instance
 * field lastEmissionTime holds the time of the previous call, so callers must reuse one instance
 * for the throttle to work. Before the last index, the Flow emits the index plus one. At the last
 * index, it emits a repeat index for the listed layers, null for other layers, or nothing when
 * there is no time range.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.GeoserverCapabilitiesUtils
import com.caltenia.ixvizo.domain.common.LayerAndSourceParameters
import com.caltenia.ixvizo.domain.common.map.MapConfig
import com.caltenia.ixvizo.domain.common.map.TimeRange

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock

class GetNextDynamicLayerParameterUseCase(
    private val utils: GeoserverCapabilitiesUtils
) {
    /**
     * Starts at 0, so on the first call now minus 0 exceeds the interval and no delay happens.
     */
    private var lastEmissionTime = 0L

    fun execute(
        currentParameter: Int,
        layerAndSourceParameters: LayerAndSourceParameters?
    ): Flow<Int?> = flow {
        // With no parameters, or with an empty list, the flow completes without emitting anything.
        val parameters = layerAndSourceParameters ?: return@flow
        if(parameters.parametersList.isEmpty()) {
            return@flow
        }
        val now = Clock.System.now().toEpochMilliseconds()
        // keep at least two seconds between emissions
        if (MapConfig.LAYER_SWITCH_MIN_INTERVAL_MS > now - lastEmissionTime) {
            // Waits only the remaining gap. For example, if the previous call was 500 ms ago, the
            // wait is the interval minus 500 ms.
            delay(MapConfig.LAYER_SWITCH_MIN_INTERVAL_MS - (now - lastEmissionTime))
        }
        // Records the timestamp read before the delay, not the time the wait ends.
        lastEmissionTime = now
        // With a list of size 5, index 4 counts as last. Index 2 instead emits 3.
        if (currentParameter.isLastElement(parameters.parametersList.size)) {
            emitWhenCameToEnd(
                layer = parameters.layer,
                parameters = parameters.parametersList,
                timeRange = parameters.timeRange
            )
        } else {

            emit(currentParameter + 1)
        }
    }

    private suspend fun FlowCollector<Int?>.emitWhenCameToEnd(
        layer: MapConfig.GeoserverLayer,
        parameters: List<Int>,
        timeRange: TimeRange?
    ) {
        when (layer) {
            MapConfig.GeoserverLayer.RADAR_CMAX_LAYER,
            MapConfig.GeoserverLayer.RADAR_RR_LAYER,
            MapConfig.GeoserverLayer.NATURAL_COLOUR_LAYER,
            MapConfig.GeoserverLayer.DUST_LAYER,
            MapConfig.GeoserverLayer.IR_10_8_LAYER,
            MapConfig.GeoserverLayer.TROPICAL_AIR_MASS_LAYER -> {
                if (timeRange != null) {
                    // The repeat index comes from utils.computeCurrentStep, using this layer's
                    // time range and parameters.
                    emit(computeRepeatParameterNumber(parameters, timeRange))
                } else {
                    // Nothing is emitted here, so collectors see only completion.
                    Logger.d("TimeRange is null, cannot compute repeat parameter number")
                }
            }
            else -> {
                // Layers outside the list above get null at the end of their list.
                emit(null)
            }
        }
    }

    private fun computeRepeatParameterNumber(
        parameters: List<Int>,
        timeRange: TimeRange
    ) = utils.computeCurrentStep(
        timeRange,
        parameters,
        7_200_000L // two hours in milliseconds
    )

    private fun Int.isLastElement(listSize: Int) = this == listSize - 1
}
