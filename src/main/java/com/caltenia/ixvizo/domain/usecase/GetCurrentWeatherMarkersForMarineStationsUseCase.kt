/*
 * Builds map markers for tide stations by pairing each station with the current-weather records
 * that carry the same id. execute returns a cold flow: it emits markers built from both cached
 * lists first. When forceReload is set, it fetches updated station and weather lists and emits a
 * second marker list. convert performs the join for each pass, skips stations without weather and
 * passes isTideStation as true for every marker.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.map.MapMarker
import com.caltenia.ixvizo.domain.common.map.MapMarkerConverter
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.TideStationRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCurrentWeatherMarkersForMarineStationsUseCase(
    private val mapMarkerConverter: MapMarkerConverter,
    private val stationRepository: TideStationRepository,
    private val currentWeatherRepository: CurrentWeatherRepository,
) {
    // Emits markers from cached data first, then from refreshed data when a reload is requested.
    fun execute(forceReload: Boolean): Flow<List<MapMarker>> = flow {
        val stations = stationRepository.getCachedTideStations()
        val currentWeather = currentWeatherRepository.getCachedCurrentWeather()
        emit(convert(stations, currentWeather))

        if (forceReload) {
            // The updated fetch begins only after the collector has received the cached list, and
            // every new collection of the flow repeats both reads.
            val fetchedStations = stationRepository.getUpdatedTideStations()
            val fetchedCurrentWeather = currentWeatherRepository.getUpdatedCurrentWeather()
            emit(convert(fetchedStations, fetchedCurrentWeather))
        }
    }

    private fun convert(
        stations: List<StationModel>,
        currentWeather: List<CurrentWeatherModel>
    ): List<MapMarker> {

        // Grouping instead of associating keeps duplicate ids: weather ids 3, 3, 8 produce {3=[x,
        // y], 8=[z]}.
        val currentWeatherModelMap = currentWeather.groupBy { it.id }

        return stations.mapNotNull { stationModel ->
            val currentWeatherModels = currentWeatherModelMap[stationModel.id]
            when {
                // Unmatched stations map to null and are filtered out by mapNotNull, so the result
                // can be shorter than stations.
                currentWeatherModels == null -> {
                    Logger.i("Warning: No matching 'CurrentWeather' model found for Tide Station with id=${stationModel.id}")
                    null
                }
                // Duplicates only add a log line; the marker uses the first record, x for id 3
                // above.
                currentWeatherModels.size > 1 -> {
                    Logger.i("Warning: Multiple matches of 'CurrentWeather' found for Tide Station with id=${stationModel.id}")
                     mapMarkerConverter.toMapMarker(
                        stationModel = stationModel,
                        currentWeather = currentWeatherModels.first(),
                        daySelected = 0,
                        isTideStation = true
                    )
                }
                else -> {
                    mapMarkerConverter.toMapMarker(
                        stationModel = stationModel,
                        currentWeather = currentWeatherModels.first(),
                        daySelected = 0,
                        isTideStation = true
                    )
                }
            }
        }
    }
}
