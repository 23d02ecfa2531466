/*
 * Copies the five threshold values from the API object into the domain model field by field.
 */
package com.caltenia.ixvizo.data.mapper

import com.caltenia.ixvizo.data.api.model.WeatherThresholdValues
import com.caltenia.ixvizo.domain.model.WeatherThresholdValuesModel

class WeatherThresholdValuesMapper {
    /**
     * Unlike the other mappers here, this has no checks or defaults and never returns null.
     */
    fun toDomainModel(thresholdValues: WeatherThresholdValues): WeatherThresholdValuesModel {
        return WeatherThresholdValuesModel(
            lowTemperature = thresholdValues.lowTemperature,
            highTemperature = thresholdValues.highTemperature,
            wind = thresholdValues.wind,
            windGust = thresholdValues.windGust,
            precipitation = thresholdValues.precipitation
        )
    }
}
