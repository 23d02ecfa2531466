/*
 * Turns AWS stations and their daily forecasts into map markers for one chosen day, delivered as a
 * Flow. execute first emits a list built from cached stations and cached forecasts. When
 * forceReload is true, it then emits a second list that uses refreshed forecasts, while the
 * stations still come from the cache. convert pairs each station with the forecasts whose
 * stationId equals the station's coupledVirtualStationId, takes the entry at position dayNumber
 * and passes the station, forecast and day to mapMarkerConverter.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.map.MapMarker
import com.caltenia.ixvizo.domain.common.map.MapMarkerConverter
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetForecastMarkersForAwsStationsUseCase(
    private val mapMarkerConverter: MapMarkerConverter,
    private val stationRepository: AwsStationRepository,
    private val forecastRepository: ForecastRepository
) {
    /**
     * The flow is cold, so the repositories are read again on each collection, and an out-of-range
     * dayNumber makes convert throw before the first emission.
     */
    fun execute(
        forceReload: Boolean,
        dayNumber: Int
    ): Flow<List<MapMarker>> = flow {
        val cachedMarkers = convert(
            stationRepository.getCachedAwsStations(),
            forecastRepository.getCachedForecastDailyMap(),
            dayNumber
        )
        emit(cachedMarkers)
        if (!forceReload) return@flow

        val updatedMarkers = convert(
            stationRepository.getCachedAwsStations(),
            forecastRepository.getUpdatedForecastDailyMap(),
            dayNumber
        )
        emit(updatedMarkers)
    }

    private fun convert(
        stationModels: List<StationModel>,
        forecastModels: List<ForecastDailyModel>,
        dayNumber: Int
    ): List<MapMarker> {
        require(dayNumber in 1..4) {
            "Error: Day number must be between 1 and 4 (inclusive). Provided dayNumber was: $dayNumber"
        }
        // groupBy keeps input order within each station, so list position stands for the day: the
        // series starts today, so day 1 reads index 1.
        val groupedForecastModels: Map<String, List<ForecastDailyModel>> = forecastModels.groupBy { it.stationId }
        return stationModels.mapNotNull { stationModel ->
            val forecastModel = groupedForecastModels[stationModel.coupledVirtualStationId]
            when {
                // No forecast carried this station's coupled id, so the station is skipped and
                // only logged at info level.
                forecastModel == null -> {
                    Logger.i { "Warning: No matching 'ForecastDailyModel' model found for Forecast Station with id=${stationModel.coupledVirtualStationId}" }
                    return@mapNotNull null
                }

                // With four forecasts, day 4 yields no marker. Stations lacking forecasts are
                // dropped too, so there may be fewer markers than stations.
                dayNumber < forecastModel.size -> {
                    // Example: dayNumber 2 with three forecasts passes 2 < 3 and uses
                    // forecastModel[2], the third entry.
                    return@mapNotNull mapMarkerConverter.toMapMarker(stationModel, forecastModel[dayNumber], dayNumber)
                }

                else -> {
                    // Forecasts exist for the station but too few for the chosen day, which is
                    // logged as an error rather than at the info level used when none exist.
                    Logger.e { "Error: No 'ForecastDailyModel' found for Forecast Station with id=${stationModel.coupledVirtualStationId} for selected day: $dayNumber" }
                    return@mapNotNull null
                }
            }
        }
    }
}
