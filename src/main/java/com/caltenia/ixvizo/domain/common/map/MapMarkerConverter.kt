package com.caltenia.ixvizo.domain.common.map

import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.WeatherThresholds
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.model.getDisplayNameForCurrentTranslation
import kotlin.math.roundToInt

/**
 * Both overloads build markers unselected, with id and stationId both taken from the station id.
 * The forecast overload leaves atmospheric pressure, water temperature and sea level empty and
 * always sets showSeaLevelFromAPI to false.
 */
class MapMarkerConverter {
    /**
     * Converts a CurrentWeatherModel to a MapMarker
     *
     * @param stationModel The StationModel to convert.
     * @param currentWeather The CurrentWeatherModel to use for station data.
     * @param daySelected The day to use for sea data.
     * @param isTideStation Whether to show current tide info
     *
     * @return A MapMarker representing the station.
     */
    fun toMapMarker(
        stationModel: StationModel,
        currentWeather: CurrentWeatherModel,
        daySelected: Int,
        isTideStation: Boolean
    ): MapMarker {
        // Each reading goes through roundDoubleToString, so a null reading reaches formatSingle as
        // an empty string. roundToInt rounds halves up, so 2.5 gives "3" and -2.5 gives "-2". A
        // NaN reading makes roundToInt throw IllegalArgumentException. The warning icon here
        // depends only on WeatherThresholds applied to the current reading.
        return MapMarker(
            tag = stationModel.id,
            name = stationModel.getDisplayNameForCurrentTranslation(),
            latitude = stationModel.latitude,
            longitude = stationModel.longitude,
            mapZoom = stationModel.mapZoom,
            visible = false,
            stationId = stationModel.id,
            temperature = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.temperature),
                Translations.get().metric_temperature
            ),
            humidity = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.humidity),
                Translations.get().metric_humidity
            ),
            windSpeed = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.windSpeed),
                Translations.get().metric_wind_speed
            ),
            windGust = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.windMaxSpeed),
                Translations.get().metric_wind_gust
            ),
            pressure = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.pressure),
                Translations.get().metric_pressure
            ),
            pressureSeaLevel = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.pressureSeaLevel),
                Translations.get().metric_pressure
            ),
            precipitation = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.precipitationLast60min),
                Translations.get().metric_precipitation
            ),
            solarRadiation = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.solarRadiation),
                Translations.get().metric_solar_radiation
            ),
            seaLevel = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.seaLevel1),
                Translations.get().metric_sea_level
            ),
            seaTemperature = Translations.get().formatSingle(
                roundDoubleToString(currentWeather.seaTemperature),
                Translations.get().metric_temperature
            ),
            coupledVirtualStationId = stationModel.coupledVirtualStationId,
            isForecastStation = stationModel.isForecastStation,
            daySelected = daySelected,
            isTideStation = isTideStation,
            showWarning = WeatherThresholds.shouldShowWarning(currentWeather)
        )
    }

    /**
     * Converts a StationModel to a MapMarker
     *
     * @param stationModel The StationModel to convert.
     * @param forecast The forecast to use for station data.
     * @param daySelected The day selected for the map features.
     *
     * @return A MapMarker representing the station.
     */
    fun toMapMarker(
        stationModel: StationModel,
        forecast: ForecastDailyModel,
        daySelected: Int,
    ): MapMarker =
        MapMarker(
            tag = stationModel.id,
            name = stationModel.getDisplayNameForCurrentTranslation(),
            latitude = stationModel.latitude,
            longitude = stationModel.longitude,
            mapZoom = stationModel.mapZoom,
            visible = false,
            stationId = stationModel.id,
            temperature = Translations.get().formatRange(
                roundDoubleToString(forecast.minTemperature),
                roundDoubleToString(forecast.maxTemperature),
                Translations.get().metric_temperature
            ),
            humidity = Translations.get().formatSingle(
                roundDoubleToString(forecast.maxRelativeHumidity),
                Translations.get().metric_humidity
            ),
            windSpeed = Translations.get().formatSingle(
                roundDoubleToString(forecast.avgWindSpeed),
                Translations.get().metric_wind_speed
            ),
            windGust = Translations.get().formatSingle(
                roundDoubleToString(forecast.maxWindGust),
                Translations.get().metric_wind_gust
            ),
            pressure = "",
            pressureSeaLevel = Translations.get().formatSingle(
                roundDoubleToString(forecast.avgPressure),
                Translations.get().metric_pressure
            ),
            precipitation = Translations.get().formatSingle(
                roundDoubleToString(forecast.sumPrecipitation),
                Translations.get().metric_precipitation
            ),
            solarRadiation = Translations.get().formatSingle(
                "",
                Translations.get().metric_solar_radiation
            ),
            seaTemperature = "",
            seaLevel = "",
            coupledVirtualStationId = stationModel.coupledVirtualStationId,
            isForecastStation = stationModel.isForecastStation,
            daySelected = daySelected,
            isTideStation = false
        )
}

/**
 * Rounds a double to the nearest integer and returns it as a string
 *
 * @param value Double?: The double to convert.
 * @return String: The string representation of the rounded double, or an empty string for null.
 */
fun roundDoubleToString(value: Double?): String = value?.roundToInt()?.toString() ?: ""

/**
 * Extension function to calculate visibility of markers based on current zoom and default zoom
 *
 * @param currentZoom Double
 * @param defaultZoom Double
 */
fun List<MapMarker>.calculateVisibility(currentZoom: Double, defaultZoom: Double) {
    // This sets visible on each marker in place and returns nothing. An empty list changes
    // nothing.
    forEach {
        // A null mapZoom always hides the marker. A mapZoom of zero or below always shows it.
        // Otherwise mapZoom is an offset above defaultZoom: with mapZoom 2 and defaultZoom 8, the
        // marker appears from currentZoom 10 upward and is hidden at 9.9.
        it.visible = it.mapZoom != null && (it.mapZoom <= 0 || it.mapZoom + defaultZoom <= currentZoom)
    }
}
