/*
 * A singleton with no view model: each emitted threshold model, null included, goes straight to
 * the shared WeatherThresholds.updateThresholds.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.WeatherThresholds
import com.caltenia.ixvizo.domain.model.WeatherThresholdValuesModel

import kotlinx.coroutines.flow.FlowCollector

internal object WeatherThresholdsCollector : FlowCollector<WeatherThresholdValuesModel?> {
    override suspend fun emit(model: WeatherThresholdValuesModel?) {
        WeatherThresholds.updateThresholds(model)
    }
}
