/*
 * Converts raw daily, hourly and six-hourly station forecasts into domain models tagged with a
 * station id. Every single-forecast method rejects an entry without a datetime by logging and
 * returning null, and otherwise copies the fields unchanged. Only the daily path has a list
 * overload, which walks the stations and takes the id from each one. Hourly and six-hourly callers
 * must supply the id themselves.
 */
package com.caltenia.ixvizo.data.mapper

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.data.api.model.Forecast6HourlyData
import com.caltenia.ixvizo.data.api.model.ForecastDailyData
import com.caltenia.ixvizo.data.api.model.ForecastDailyStation
import com.caltenia.ixvizo.data.api.model.ForecastHourlyData
import com.caltenia.ixvizo.domain.model.Forecast6HourlyModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.ForecastHourlyModel

class ForecastMapper {

    fun toDailyDomainModel(forecasts: List<ForecastDailyStation>): List<ForecastDailyModel> {
        // A station without an id is skipped along with all its forecasts, and a station without
        // forecasts adds nothing. mapNotNull then drops entries that lack a datetime. For station
        // A with 3 forecasts, one missing its datetime, plus an id-less station B with 2, the
        // result is 2 models, both tagged A.
        return forecasts.flatMap { station ->
            station.id?.let { id ->
                station.forecasts?.mapNotNull { toDailyDomainModel(id, it) } ?: emptyList()
            } ?: emptyList()
        }
    }

    fun toDailyDomainModel(stationId: String, forecast: ForecastDailyData): ForecastDailyModel? {
        // Datetime is the only field that must be present; the measurements are copied with no
        // defaults.
        if (forecast.datetime == null) {
            Logger.i("datetime is null")
            return null
        }
        return ForecastDailyModel(
            stationId = stationId,
            datetime = forecast.datetime,
            minTemperature = forecast.minTemperature,
            maxTemperature = forecast.maxTemperature,
            minApparentTemperature = forecast.minApparentTemperature,
            maxApparentTemperature = forecast.maxApparentTemperature,
            maxRelativeHumidity = forecast.maxRelativeHumidity,
            avgWindSpeed = forecast.avgWindSpeed,
            maxWindGust = forecast.maxWindGust,
            prevailingWindDirection = forecast.prevailingWindDirection,
            weatherStatus = forecast.weatherStatus,
            sumPrecipitation = forecast.sumPrecipitation,
            avgTotalCloudCover = forecast.avgTotalCloudCover,
            avgPressure = forecast.avgPressure
        )
    }

    fun toHourlyDomainModel(
        stationId: String,
        forecast: ForecastHourlyData
    ): ForecastHourlyModel? {
        if (forecast.datetime == null) {
            Logger.i("datetime is null")
            return null
        }
        // The station id comes from the caller rather than from the forecast.
        return ForecastHourlyModel(
            stationId = stationId,
            datetime = forecast.datetime,
            weatherStatus = forecast.weatherStatus,
            temperature = forecast.temperature,
            apparentTemperature = forecast.apparentTemperature,
            windSpeed = forecast.windSpeed,
            windDirection = forecast.windDirection,
            relativeHumidity = forecast.relativeHumidity,
            pressure = forecast.pressure,
            precipitation = forecast.precipitation,
            windGust = forecast.windGust,
            totalCloudCover = forecast.totalCloudCover
        )
    }

    fun to6HourlyDomainModel(
        stationId: String,
        forecast: Forecast6HourlyData
    ): Forecast6HourlyModel? {
        if (forecast.datetime == null) {
            Logger.i("datetime is null")
            return null
        }
        // Six-hourly entries carry min/max ranges and averages instead of the single readings of
        // the hourly model, and are copied field by field.
        return Forecast6HourlyModel(
            stationId = stationId,
            datetime = forecast.datetime,
            weatherStatus = forecast.weatherStatus,
            minTemperature = forecast.minTemperature,
            maxTemperature = forecast.maxTemperature,
            minApparentTemperature = forecast.minApparentTemperature,
            maxApparentTemperature = forecast.maxApparentTemperature,
            avgWindSpeed = forecast.avgWindSpeed,
            maxWindGust = forecast.maxWindGust,
            prevailingWindDirection = forecast.prevailingWindDirection,
            maxRelativeHumidity = forecast.maxRelativeHumidity,
            avgPressure = forecast.avgPressure,
            sumPrecipitation = forecast.sumPrecipitation
        )
    }

}
