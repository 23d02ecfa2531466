/*
 * Holds one set of observed readings, tied to an id and the instant they describe, as an immutable
 * value whose generated equality compares every field.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Instant

/**
 * Only id and datetime are required; each reading is nullable, so a missing measurement stays null
 * rather than becoming zero.
 */
data class CurrentWeatherModel (
    val id          :   String,
    val datetime    :   Instant,
    val temperature : Double?,
    val feelsLikeTemperature : Double?,
    val windSpeed : Double?,
    val windDirection : Double?,
    val windMaxSpeed : Double?,
    val humidity : Double?,
    val pressure : Double?,
    val pressureSeaLevel : Double?,
    val visibility : Double?,
    val precipitationLast60min : Double?,
    val solarRadiation : Double?,
    val cameraImage : String?,
    val seaLevel1 : Double?,
    val seaLevel2 : Double?,
    val seaTemperature : Double?,
)
