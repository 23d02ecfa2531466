/*
 * Holds process-wide weather limits as mutable singleton state, starting from built-in defaults.
 * updateThresholds overwrites the limits from a model, and shouldShowWarning compares current
 * conditions against whatever values are set at the moment of the call.
 */
package com.caltenia.ixvizo.domain.common

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.WeatherThresholdValuesModel
import kotlinx.datetime.Instant

object WeatherThresholds {
    var lastUpdated: Instant? = null
    var lowTemperature: Double = -5.0
    var highTemperature: Double = 40.0
    var wind: Double = 10.0
    var windGust: Double = 12.0
    var precipitation: Double = 4000.0

    fun updateThresholds(weatherThresholdValuesModel: WeatherThresholdValuesModel?) {
        if (weatherThresholdValuesModel != null) {
            Logger.i { "Updating weather thresholds with values: $weatherThresholdValuesModel" }
            // A null field in the model keeps the previous limit, so a partial model changes only
            // the limits it supplies. lastUpdated, by contrast, is copied as-is, even when
            // createdAt is null.
            lowTemperature = weatherThresholdValuesModel.lowTemperature ?: lowTemperature
            highTemperature = weatherThresholdValuesModel.highTemperature ?: highTemperature
            wind = weatherThresholdValuesModel.wind ?: wind
            windGust = weatherThresholdValuesModel.windGust ?: windGust
            precipitation = weatherThresholdValuesModel.precipitation ?: precipitation
            lastUpdated = weatherThresholdValuesModel.createdAt
        }
    }

    /**
     * Every comparison is strict, so a reading equal to a limit never warns, and a missing reading
     * counts as no warning. With the defaults, a temperature of 41.0 is above 40.0 and gives true.
     * A wind speed of exactly 10.0 gives false.
     */
    fun shouldShowWarning(weather: CurrentWeatherModel): Boolean {
        val temperatureWarning = weather.temperature?.let { temperature ->
            temperature < lowTemperature || temperature > highTemperature
        } ?: false

        val windWarning = weather.windSpeed?.let { windSpeed ->
            windSpeed > wind
        } ?: false

        val windGustWarning = weather.windMaxSpeed?.let { windMaxSpeed ->
            windMaxSpeed > windGust
        } ?: false

        val shouldShowWarning = temperatureWarning || windWarning || windGustWarning
        return shouldShowWarning
    }
}
