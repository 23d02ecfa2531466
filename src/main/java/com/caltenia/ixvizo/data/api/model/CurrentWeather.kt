/*
 * Holds one current-weather observation that kotlinx.serialization decodes from a JSON payload;
 * every reading is optional, and several properties are filled from keys with different names.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so any key missing from the input decodes to null instead of
 * causing an error, and the datetime string is parsed as ISO-8601 into an Instant.
 */
@Serializable
data class CurrentWeather(
    val id: String? = null,

    @Serializable(with = InstantIso8601Serializer::class)
    val datetime: Instant? = null,

    val temperature: Double? = null,
    val feelsLikeTemperature: Double? = null,

    val windSpeed: Double? = null,
    val windDirection: Double? = null,

    @SerialName("windGust")
    val windMaxSpeed: Double? = null,

    val humidity: Double? = null,
    @SerialName("pressureStation")
    val pressure: Double? = null,
    @SerialName("pressureQNH")
    val pressureSeaLevel: Double? = null,
    @SerialName("visibilityMin")
    val visibility: Double? = null,

    val precipitationLast60min: Double? = null,
    val solarRadiation: Double? = null,
    val cameraImage: String? = null,
    val seaLevel1: Double? = null,
    val seaLevel2: Double? = null,

    val seaTemperature: Double? = null,
) {
    companion object {
        private const val serialVersionUID = 123L
    }
}
