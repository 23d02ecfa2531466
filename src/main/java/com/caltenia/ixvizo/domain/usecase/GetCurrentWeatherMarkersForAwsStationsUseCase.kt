/*
 * Builds map markers for AWS stations by pairing each station with the current-weather records
 * that share its id. execute returns a cold flow that reads both cached lists and emits their
 * conversion. Only when forceReload is true does it then read updated lists from both repositories
 * and emit a second list. convert does the id join for both passes, drops stations that have no
 * weather and flags every marker as non-tide.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.map.MapMarker
import com.caltenia.ixvizo.domain.common.map.MapMarkerConverter
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCurrentWeatherMarkersForAwsStationsUseCase(
    private val mapMarkerConverter: MapMarkerConverter,
    private val stationRepository: AwsStationRepository,
    private val currentWeatherRepository: CurrentWeatherRepository,
) {
    // Emits markers from cached data first, then from refreshed data when a reload is requested.
    fun execute(forceReload: Boolean): Flow<List<MapMarker>> = flow {
        val stations = stationRepository.getCachedAwsStations()
        val currentWeather = currentWeatherRepository.getCachedCurrentWeather()
        emit(convert(stations, currentWeather))

        if (forceReload) {
            // Runs only after the cached markers have been emitted, so a collector gets the first
            // list before the updated fetch starts; each new collection repeats both reads.
            val fetchedStations = stationRepository.getUpdatedAwsStations()
            val fetchedCurrentWeather = currentWeatherRepository.getUpdatedCurrentWeather()
            emit(convert(fetchedStations, fetchedCurrentWeather))
        }
    }

    private fun convert(
        stations: List<StationModel>,
        currentWeather: List<CurrentWeatherModel>
    ): List<MapMarker> {

        // groupBy keeps every record per id, so duplicates stay visible: records with ids 5, 5, 7
        // give {5=[a, b], 7=[c]}.
        val currentWeatherModelMap = currentWeather.groupBy { it.id }

        return stations.mapNotNull { stationModel ->
            val currentWeatherModels = currentWeatherModelMap[stationModel.id]
            when {
                // A station with no matching record yields null, and mapNotNull removes it from
                // the returned list.
                currentWeatherModels == null -> {
                    Logger.i("Warning: No matching 'CurrentWeather' model found for AWS Station with id=${stationModel.id}")
                    null
                }
                // With several matches only the first in input order is used, so for id 5 above
                // the marker gets a.
                currentWeatherModels.size > 1 -> {
                    Logger.i("Warning: Multiple matches of 'CurrentWeather' found for AWS Station with id=${stationModel.id}")
                    mapMarkerConverter.toMapMarker(
                        stationModel = stationModel,
                        currentWeather = currentWeatherModels.first(),
                        daySelected = 0,
                        isTideStation = false
                    )
                }
                else -> {
                    mapMarkerConverter.toMapMarker(
                        stationModel = stationModel,
                        currentWeather = currentWeatherModels.first(),
                        daySelected = 0,
                        isTideStation = false
                    )
                }
            }
        }
    }
}
