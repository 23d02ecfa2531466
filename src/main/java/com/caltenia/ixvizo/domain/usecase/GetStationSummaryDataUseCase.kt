/*
 * Produces at most one StationSummaryData for a station, taken either from cached repository data
 * or from freshly updated data when a reload is forced. Each branch merges a station list with the
 * tide stations and finds the matching place. It then takes this station's current weather and the
 * forecast station's daily bars, and passes them to the converter with the selected day. When the
 * place is missing or there are no bars, the flow completes without emitting and only writes a log
 * message.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.StationSummaryData
import com.caltenia.ixvizo.domain.common.WeatherDetailsDataConverter
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository
import com.caltenia.ixvizo.domain.repository.TideStationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetStationSummaryDataUseCase(
    private val weatherDetailsDataConverter: WeatherDetailsDataConverter,
    private val stationRepository: AwsStationRepository,
    private val forecastStationRepository: ForecastStationRepository,
    private val currentWeatherRepository: CurrentWeatherRepository,
    private val forecastRepository: ForecastRepository,
    private val tideStationRepository: TideStationRepository,
) {

    /**
     * stationId keys the current-weather lookup and the non-virtual station lookup, while
     * forecastStationId keys the forecast bars and the virtual station lookup. The returned flow
     * is cold: nothing runs until it is collected, and each collection repeats every repository
     * call.
     */
    fun execute(
        stationId: String,
        forecastStationId: String,
        daySelected: Int,
        isVirtualStation: Boolean,
        forceReload: Boolean
    ): Flow<StationSummaryData> {
        return flow {
            // The cached branch reads only cached repository data, so it emits nothing when those
            // caches lack the place or the bars; the else branch requests updated data instead.
            if (forceReload.not()) {
                // access all stations after combining with tide stations
                val stations = if (isVirtualStation) {
                    forecastStationRepository.getCachedForecastStations() +
                        tideStationRepository.getCachedTideStations()
                } else {
                    stationRepository.getCachedAwsStations() +
                        tideStationRepository.getCachedTideStations()
                }

                // virtual stations are looked up by their forecast station id
                val geoPlace = if (isVirtualStation) {
                    stations.find { it.id == forecastStationId }
                } else {
                    stations.find { it.id == stationId }
                }
                // Current weather is always matched by stationId, even for virtual stations; a
                // missing entry is passed on as null and does not block emission.
                val currentWeatherData = currentWeatherRepository.getCachedCurrentWeather()
                    .find { it.id == stationId }
                val forecastBarsData =
                    forecastRepository.getCachedForecastDailyBar(forecastStationId)

                // Both a place and at least one forecast bar are required; for example, a cached
                // place with an empty bar list is logged instead of emitted.
                if (geoPlace != null && forecastBarsData.isNotEmpty()) {
                    emit(
                        weatherDetailsDataConverter.toWeatherDetailsData(
                            geoPlace, currentWeatherData, forecastBarsData, daySelected, isVirtualStation
                        )
                    )
                } else {
                    Logger.i("Warning: No cached 'WeatherDetailsData' for station id=$stationId")
                }
            } else {
                // access all stations after combining with tide stations
                val stations = if (isVirtualStation) {
                    forecastStationRepository.getUpdatedForecastStations() +
                        tideStationRepository.getUpdatedTideStations()
                } else {
                    stationRepository.getUpdatedAwsStations() +
                        tideStationRepository.getUpdatedTideStations()
                }

                // refresh the other station list as well
                if (isVirtualStation) {
                    // The returned list is not used here; only the repository call itself takes
                    // effect.
                    stationRepository.getUpdatedAwsStations()
                } else {
                    forecastStationRepository.getUpdatedForecastStations()
                }

                // virtual stations are looked up by their forecast station id
                val geoPlace = if (isVirtualStation) {
                    stations.find { it.id == forecastStationId }
                } else {
                    stations.find { it.id == stationId }
                }

                // Updated current weather comes back for all stations, and only this station's
                // entry is picked from it, or null if it is absent.
                val updatedWeatherData = currentWeatherRepository.getUpdatedCurrentWeather()
                val currentWeatherData = updatedWeatherData.find { it.id == stationId }

                val forecastBarsData = forecastRepository.getUpdatedForecastDailyBar(
                    forecastStationId
                )

                if (geoPlace != null && forecastBarsData.isNotEmpty()) {
                    emit(
                        weatherDetailsDataConverter.toWeatherDetailsData(
                            geoPlace, currentWeatherData, forecastBarsData, daySelected, isVirtualStation
                        )
                    )
                } else {
                    // The message names stationId even when the place was looked up by
                    // forecastStationId.
                    Logger.i("Warning: No updated 'WeatherDetailsData' for station id=$stationId")
                }
            }
        }
    }
}
