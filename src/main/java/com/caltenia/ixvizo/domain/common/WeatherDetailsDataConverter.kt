package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.StationModel
import kotlin.math.roundToInt

class WeatherDetailsDataConverter {

    fun toWeatherDetailsData(
            stationModel: StationModel,
            currentWeatherModel: CurrentWeatherModel?,
            forecastDailyModels: List<ForecastDailyModel>,
            daySelected: Int,
            isForecast: Boolean,
    ): StationSummaryData {
        val stationName = stationModel.name.uppercase()

        // Day 0 shows live observations unless a forecast is requested. With isForecast set, day 0
        // reads forecastDailyModels[0]. A day past the end of the list yields a summary carrying
        // only the station name.
        return when {
            daySelected == 0 && !isForecast -> {
                getCurrentWeatherDetails(stationName, currentWeatherModel)
            }
            forecastDailyModels.size > daySelected -> {
                getForecastWeatherDetails(stationName, forecastDailyModels[daySelected])
            }
            else -> StationSummaryData(
                    stationName = stationName,
                    temperature = null,
                    humidity = null,
                    radiation = null,
                    hourlyPrecipitation = null,
                    windStrength = null,
                    windGust = null,
                    windDirection = null,
                    windDirectionAbb = null,
                    seaAirPressure = null,
                    groundAirPressure = null,
                    seaCold = null,
            )
        }
    }

    /**
     * A null model still gives a full summary: every formatted field is "", wind direction is 180
     * and its abbreviation is "".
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
                    minTemperature = null,
                    avgTemperature = null,
                    humidity =
                            formatValue(
                                    currentWeatherModel?.humidity,
                                    Translations.get().metric_humidity
                            ),
                    radiation =
                            formatValue(
                                    currentWeatherModel?.solarRadiation,
                                    Translations.get().metric_solar_radiation
                            ),
                    hourlyPrecipitation =
                            formatValue(
                                    currentWeatherModel?.precipitationLast60min,
                                    Translations.get().metric_precipitation
                            ),
                    windStrength =
                            formatValue(
                                    currentWeatherModel?.windSpeed,
                                    Translations.get().metric_wind_speed
                            ),
                    windGust =
                            formatValue(
                                    currentWeatherModel?.windMaxSpeed,
                                    Translations.get().metric_wind_gust
                            ),
                    windDirection = currentWeatherModel?.windDirection?.roundToInt() ?: 180,
                    windDirectionAbb = getCardinalDirection(currentWeatherModel?.windDirection),
                    seaAirPressure =
                            formatValue(
                                    currentWeatherModel?.pressureSeaLevel,
                                    Translations.get().metric_pressure
                            ),
                    groundAirPressure =
                            formatValue(
                                    currentWeatherModel?.pressure,
                                    Translations.get().metric_pressure
                            ),
                    visibility =
                            formatValue(
                                    currentWeatherModel?.visibility,
                                    Translations.get().metric_visibility
                            ),
                    seaCold = "",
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

    private fun getForecastWeatherDetails(stationName: String, forecast: ForecastDailyModel?) =
            StationSummaryData(
                    stationName = stationName,
                    temperature = null,
                    minTemperature =
                            formatValue(
                                    forecast?.minTemperature,
                                    Translations.get().metric_temperature
                            ),
                    avgTemperature =
                            formatValue(
                                    forecast?.maxTemperature,
                                    Translations.get().metric_temperature
                            ),
                    humidity =
                            formatValue(
                                    forecast?.maxRelativeHumidity,
                                    Translations.get().metric_humidity
                            ),
                    radiation = null,
                    hourlyPrecipitation =
                            formatValue(
                                    forecast?.sumPrecipitation,
                                    Translations.get().metric_precipitation
                            ),
                    windStrength =
                            formatValue(
                                    forecast?.avgWindSpeed,
                                    Translations.get().metric_wind_speed
                            ),
                    windGust = formatValue(forecast?.maxWindGust, Translations.get().metric_wind_gust),
                    windDirection = forecast?.prevailingWindDirection?.roundToInt() ?: 180,
                    windDirectionAbb = getCardinalDirection(forecast?.prevailingWindDirection),
                    seaAirPressure =
                            formatValue(forecast?.avgPressure, Translations.get().metric_pressure),
                    // Fields not present in daily forecast remain null
                    groundAirPressure = null,
                    seaCold =
                            formatValue(
                                    forecast?.avgTotalCloudCover,
                                    Translations.get().metric_pressure
                            ),
            )

    /**
     * Each sector is 45° wide and centred on its heading. Adding 22.5 shifts sector edges onto
     * multiples of 45, and % 8 folds the top of the scale back to north. For example, 350° gives
     * 372.5 / 45 = 8.27, which truncates to 8 and wraps to 0, giving "N". 100° gives 2.72, which
     * truncates to 2, giving "E".
     */
    private fun getCardinalDirection(windDirection: Double?): String {
        val directions = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
        return windDirection?.let {
            val index = ((it + 22.5) / 45).toInt() % 8
            directions[index]
        }
                ?: ""
    }

    /**
     * The value is rounded to a whole number and the unit appended with no space, e.g. 22.6 with
     * "°C" gives "23°C". A null value gives "" so that the field renders blank.
     */
    private fun formatValue(value: Double?, unit: String): String {
        return if (value != null) "${value.roundToInt()}$unit" else ""
    }
}
