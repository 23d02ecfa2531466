package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.model.getDisplayNameForCurrentTranslation
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case that fetches AWS and Forecast station lists and merges them into a single list.
 *
 * When `forceReload` is true, this use case also triggers update methods on
 * [currentWeatherRepository] and [forecastRepository] and fetches updated station lists.
 * When `forceReload` is false, cached versions of AWS and forecast stations are used.
 *
 * Duplicate stations (by station ID) are deduplicated, preferring the entry from [awsStationRepository].
 * The combined list is sorted by the station display name for the current translation.
 */
class GetStationsCombinedUseCase(
    private val awsStationRepository: AwsStationRepository,
    private val forecastStationRepository: ForecastStationRepository,
    private val currentWeatherRepository: CurrentWeatherRepository,
    private val forecastRepository: ForecastRepository,
) {
    fun execute(forceReload: Boolean): Flow<List<StationModel>> {
        // The flow is cold: every collection repeats the refresh calls and station fetches, then
        // emits exactly one list.
        return flow {
            // Trigger updates on weather/forecast caches when forced refresh is requested.
            if (forceReload) {
                // Return values are not used; both refresh calls run in order before any station
                // list is read.
                currentWeatherRepository.getUpdatedCurrentWeather()

                forecastRepository.getUpdatedForecastDailyMap()
            }
            // Fetch AWS stations (cached or fresh) and forecast stations (cached or fresh).
            val awsStations =
                if (!forceReload) awsStationRepository.getCachedAwsStations()
                else awsStationRepository.getUpdatedAwsStations()

            val forecastStations =
                if (!forceReload) forecastStationRepository.getCachedForecastStations()
                else forecastStationRepository.getUpdatedForecastStations()

            // Use AWS station IDs as the deduplication set
            val existing = awsStations.associateBy { it.id }

            // Add only forecast stations whose IDs are not already present in the AWS list
            val distinctForecastStations = forecastStations.filter { !existing.containsKey(it.id) }
            // AWS entries come first and sortedBy is stable, so stations with equal display names
            // keep AWS entries ahead of forecast ones. IDs repeated inside a single list are not
            // removed; only forecast IDs already in the AWS list are dropped.
            val stationModels = (awsStations + distinctForecastStations)
                .sortedBy { it.getDisplayNameForCurrentTranslation() }

            // Empty inputs still emit once, as an empty list.
            emit(stationModels)
        }
    }
}
