/*
 * Builds at most one map marker for one station, found by id in repository caches. execute picks
 * the forecast or AWS station cache, finds the station, then sends it to a forecast-based or
 * current-weather-based builder. AWS stations use cached current weather on day 0 and their
 * coupled virtual station's forecast on other days; forecast stations always use forecast data.
 * Any failed lookup ends the flow without emitting, so collectors must handle an empty flow.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.DateUtils
import com.caltenia.ixvizo.domain.common.TimeZoneConfig
import com.caltenia.ixvizo.domain.common.map.MapMarker
import com.caltenia.ixvizo.domain.common.map.MapMarkerConverter
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetStationMarkerByIdUseCase(
    private val mapMarkerConverter: MapMarkerConverter,
    private val awsStationRepository: AwsStationRepository,
    private val forecastStationRepository: ForecastStationRepository,
    private val currentWeatherRepository: CurrentWeatherRepository,
    private val forecastRepository: ForecastRepository
) {
    /**
     * Cold flow: the caches are read on each collection, and it emits one marker or completes with
     * none.
     */
    fun execute(
        id: String,
        isForecastStation: Boolean,
        daySelected: Int
    ): Flow<MapMarker> = flow {
        val stations = if (isForecastStation) {
            forecastStationRepository.getCachedForecastStations()
        } else {
            awsStationRepository.getCachedAwsStations()
        }

        // An unknown id or an empty cache returns from the flow builder early, so nothing is
        // emitted and nothing is logged here.
        val station = findStation(id, stations) ?: return@flow

        val mapMarker = if (isForecastStation) {
            getMapMarkerForForecastStation(id, station, daySelected)
        } else {
            getMapMarkerForAwsStation(id, station, daySelected)
        }

        mapMarker?.let { emit(it) }
    }

    /**
     * The id used for the forecast lookup can differ from station.id, while the station still
     * supplies the marker's own data.
     */
    private suspend fun getMapMarkerForForecastStation(id: String, station: StationModel, daySelected: Int): MapMarker? {
        val forecast = findForecast(id, forecastRepository.getCachedForecastDailyMap(), daySelected)
        return if (forecast != null) {
            // apply changes the converter's marker before returning it, and only this forecast
            // path forces visible to true.
            mapMarkerConverter.toMapMarker(station, forecast, daySelected).apply {
                visible = true
                // The marker records the id whose forecast was used. For an AWS station on a day
                // other than 0, this is the coupled virtual station id.
                coupledVirtualStationId = id
            }
        } else {
            Logger.d { "Could not find forecast for station with id: $id with dayOffset: $daySelected" }
            null
        }
    }

    private suspend fun getMapMarkerForAwsStation(id: String, station: StationModel, daySelected: Int): MapMarker? {
        // Only day 0 builds the marker from current weather. Every other selected day takes the
        // forecast path instead.
        return if (daySelected != 0) {
            // Days after today show the forecast of the coupled virtual station
            val coupledVirtualStationId = station.coupledVirtualStationId
            // For example, AWS station A on day 2 with coupled id V looks up V's day-2 forecast
            // but still passes A as the station.
            if (coupledVirtualStationId != null) {
                getMapMarkerForForecastStation(coupledVirtualStationId, station, daySelected)
            } else {
                Logger.d { "No coupledVirtualStationId found for station with id: $id" }
                null
            }
        } else {
            val currentWeather = findCurrentWeather(id, currentWeatherRepository.getCachedCurrentWeather())
            if (currentWeather != null) {
                // The day is fixed at 0 here because this branch only runs when daySelected is 0.
                mapMarkerConverter.toMapMarker(station, currentWeather, 0, false)
            } else {
                Logger.d { "Could not find current weather for station with id: $id" }
                null
            }
        }
    }

    private fun findStation(id: String, stations: List<StationModel>): StationModel? {
        return stations.find { it.id == id }
    }

    /**
     * Both the station id and the date check in the default time zone must pass, and the first
     * match in list order wins, so later duplicates are ignored.
     */
    private fun findForecast(id: String, forecasts: List<ForecastDailyModel>, daySelected: Int): ForecastDailyModel? {
        return forecasts.find { forecast ->
            forecast.stationId == id &&
                DateUtils.isSameDayWithOffset(forecast.datetime, TimeZoneConfig.defaultTimeZone(), daySelected)
        }
    }

    /**
     * Current weather is matched on its id field, not on a stationId field as forecasts are.
     */
    private fun findCurrentWeather(id: String, currentWeatherList: List<CurrentWeatherModel>): CurrentWeatherModel? {
        return currentWeatherList.find { it.id == id }
    }
}
