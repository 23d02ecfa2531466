/*
 * Checks a raw current-weather record and copies it into the domain model. A record is accepted
 * only when both id and datetime are present. Every other field, including the camera image and
 * sea readings, is passed through unchanged.
 */
package com.caltenia.ixvizo.data.mapper

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.data.api.model.CurrentWeather
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel

class CurrentWeatherMapper {
    fun toDomainModel(
        currentWeather: CurrentWeather,
    ): CurrentWeatherModel? {
        // If invalid return null
        if (currentWeather.id == null || currentWeather.datetime == null) {
            Logger.i("Invalid current weather with null value(s) skipped")
            // Returning null after an info log lets the caller skip a broken record instead of
            // failing. The check runs first so the constructor below only sees a non-null id and
            // datetime.
            return null
        }

        return CurrentWeatherModel(
            id = currentWeather.id,
            datetime = currentWeather.datetime,
            temperature = currentWeather.temperature,
            feelsLikeTemperature = currentWeather.feelsLikeTemperature,
            windSpeed = currentWeather.windSpeed,
            windDirection = currentWeather.windDirection,
            windMaxSpeed = currentWeather.windMaxSpeed,
            humidity = currentWeather.humidity,
            pressure = currentWeather.pressure,
            pressureSeaLevel = currentWeather.pressureSeaLevel,
            visibility = currentWeather.visibility,
            precipitationLast60min = currentWeather.precipitationLast60min,
            solarRadiation = currentWeather.solarRadiation,
            cameraImage = currentWeather.cameraImage,
            seaLevel1 = currentWeather.seaLevel1,
            seaLevel2 = currentWeather.seaLevel2,
            seaTemperature = currentWeather.seaTemperature,
        )
    }
}
