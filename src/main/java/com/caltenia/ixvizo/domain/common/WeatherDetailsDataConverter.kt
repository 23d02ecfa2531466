/*
 * Builds the text shown in a station's detail summary for one selected day. toWeatherDetailsData
 * chooses the source: live observations for day 0 outside forecast mode, otherwise the daily
 * forecast at the selected index. When neither applies, it falls back to a summary whose values
 * are all null. Both builders format numbers through formatValue, which rounds and appends a
 * translated unit, and they derive compass text through getCardinalDirection. A missing
 * measurement becomes an empty string, while a field that does not apply to the source is left
 * null.
 */
package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.StationModel
import kotlin.math.roundToInt

class WeatherDetailsDataConverter {

    /**
     * daySelected is an index into forecastDailyModels. In forecast mode, day 0 therefore reads
     * forecastDailyModels[0] instead of the current observations.
     */
    fun toWeatherDetailsData(
            stationModel: StationModel,
            currentWeatherModel: CurrentWeatherModel?,
            forecastDailyModels: List<ForecastDailyModel>,
            daySelected: Int,
            isForecast: Boolean,
    ): StationSummaryData {
        val stationName = stationModel.name.uppercase()

        // The current-weather case is checked first, so day 0 outside forecast mode never reads
        // the forecast list, even when the list has entries.
        return when {
            daySelected == 0 && !isForecast -> {
                getCurrentWeatherDetails(stationName, currentWeatherModel)
            }
            // With five forecast entries, daySelected 4 uses the last entry. daySelected 5 falls
            // through to the all-null summary.
            forecastDailyModels.size > daySelected -> {
                getForecastWeatherDetails(stationName, forecastDailyModels[daySelected])
            }
            else -> StationSummaryData(
                    stationName = stationName,
                    temperature = null,
                    humidity = null,
                    solarRadiation = null,
                    precipitation = null,
                    windSpeed = null,
                    windGust = null,
                    windDirectionDegrees = null,
                    windDirectionCardinal = null,
                    pressureSeaLvl = null,
                    pressureStationLvl = null,
                    totalClouds = null,
            )
        }
    }

    /**
     * Works even when currentWeatherModel is null. In that case every formatted field is "", the
     * wind degrees fall back to 180 and the cardinal text is "". Precipitation is taken from the
     * last 60 minutes and the gust from the maximum wind speed. totalClouds is always "" here
     * because observations supply no cloud value.
     */
    private fun getCurrentWeatherDetails(
            stationName: String,
            currentWeatherModel: CurrentWeatherModel?
    ) =
            StationSummaryData(
                    stationName = stationName,
                    temperature =
                            formatValue(
                                    currentWeatherModel?.temperature,
                                    Translations.get().metric_temperature
                            ),
                    // Daily forecast specific fields are null for current weather
                    temperatureMin = null,
                    temperatureMax = null,
                    humidity =
                            formatValue(
                                    currentWeatherModel?.humidity,
                                    Translations.get().metric_humidity
                            ),
                    solarRadiation =
                            formatValue(
                                    currentWeatherModel?.solarRadiation,
                                    Translations.get().metric_solar_radiation
                            ),
                    precipitation =
                            formatValue(
                                    currentWeatherModel?.precipitationLast60min,
                                    Translations.get().metric_precipitation
                            ),
                    windSpeed =
                            formatValue(
                                    currentWeatherModel?.windSpeed,
                                    Translations.get().metric_wind_speed
                            ),
                    windGust =
                            formatValue(
                                    currentWeatherModel?.windMaxSpeed,
                                    Translations.get().metric_wind_gust
                            ),
                    windDirectionDegrees = currentWeatherModel?.windDirection?.roundToInt() ?: 180,
                    windDirectionCardinal = getCardinalDirection(currentWeatherModel?.windDirection),
                    pressureSeaLvl =
                            formatValue(
                                    currentWeatherModel?.pressureSeaLevel,
                                    Translations.get().metric_pressure
                            ),
                    pressureStationLvl =
                            formatValue(
                                    currentWeatherModel?.pressure,
                                    Translations.get().metric_pressure
                            ),
                    visibility =
                            formatValue(
                                    currentWeatherModel?.visibility,
                                    Translations.get().metric_visibility
                            ),
                    totalClouds = "",
                    seaLevel =
                            formatValue(
                                    currentWeatherModel?.seaLevel1,
                                    Translations.get().metric_sea_level
                            ),
                    seaTemperature =
                            formatValue(
                                    currentWeatherModel?.seaTemperature,
                                    Translations.get().metric_temperature
                            ),
            )

    /**
     * Maps the daily aggregates onto the same fields. Humidity comes from the maximum relative
     * humidity, precipitation from the daily sum, wind from the average speed, gust from the
     * maximum gust and sea-level pressure from the average pressure. Cloud cover is formatted with
     * the humidity unit. A missing prevailing direction gives 180 degrees but an empty cardinal
     * string.
     */
    private fun getForecastWeatherDetails(stationName: String, forecast: ForecastDailyModel?) =
            StationSummaryData(
                    stationName = stationName,
                    temperature = null,
                    temperatureMin =
                            formatValue(
                                    forecast?.minTemperature,
                                    Translations.get().metric_temperature
                            ),
                    temperatureMax =
                            formatValue(
                                    forecast?.maxTemperature,
                                    Translations.get().metric_temperature
                            ),
                    humidity =
                            formatValue(
                                    forecast?.maxRelativeHumidity,
                                    Translations.get().metric_humidity
                            ),
                    solarRadiation = null,
                    precipitation =
                            formatValue(
                                    forecast?.sumPrecipitation,
                                    Translations.get().metric_precipitation
                            ),
                    windSpeed =
                            formatValue(
                                    forecast?.avgWindSpeed,
                                    Translations.get().metric_wind_speed
                            ),
                    windGust = formatValue(forecast?.maxWindGust, Translations.get().metric_wind_gust),
                    windDirectionDegrees = forecast?.prevailingWindDirection?.roundToInt() ?: 180,
                    windDirectionCardinal = getCardinalDirection(forecast?.prevailingWindDirection),
                    pressureSeaLvl =
                            formatValue(forecast?.avgPressure, Translations.get().metric_pressure),
                    // Fields not present in daily forecast remain null
                    pressureStationLvl = null,
                    totalClouds =
                            formatValue(
                                    forecast?.avgTotalCloudCover,
                                    Translations.get().metric_humidity
                            ),
            )

    private fun getCardinalDirection(windDirection: Double?): String {
        // Eight compass sectors, each 45 degrees wide, listed clockwise starting at north.
        val directions = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
        return windDirection?.let {
            // Adding 22.5 centres each sector on its heading before dividing, and % 8 folds 360
            // back onto N. For example, 100 gives 122.5/45 = 2.72, which truncates to 2 and maps
            // to E. Likewise 350 gives 8.27, then 8 % 8 = 0, which maps to N.
            val index = ((it + 22.5) / 45).toInt() % 8
            directions[index]
        }
                ?: ""
    }

    /**
     * A null value yields "" rather than null, so a missing measurement shows as blank. Otherwise
     * the value is rounded half up and the unit is appended directly: 12.5 with unit U gives
     * "13U".
     */
    private fun formatValue(value: Double?, unit: String): String {
        return if (value != null) "${value.roundToInt()}$unit" else ""
    }
}
