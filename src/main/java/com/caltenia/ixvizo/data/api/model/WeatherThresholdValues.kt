/*
 * Holds five optional numeric weather limits that kotlinx.serialization reads from snake_case JSON
 * keys.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An explicit JSON null decodes to null, but with no default values each key must still be
 * present.
 */
@Serializable
data class WeatherThresholdValues(
    @SerialName("low_temperature") val lowTemperature: Double?,
    @SerialName("high_temperature") val highTemperature: Double?,
    val wind: Double?,
    @SerialName("wind_gust") val windGust: Double?,
    val precipitation: Double?,
)
