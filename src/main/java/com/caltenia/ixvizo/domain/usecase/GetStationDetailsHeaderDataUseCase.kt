package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.AwsStationDetailsHeaderDataConverter
import com.caltenia.ixvizo.domain.common.ForecastStationDetailsHeaderDataConverter
import com.caltenia.ixvizo.domain.common.StationDetailsHeaderData
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository
import com.caltenia.ixvizo.domain.repository.TideStationRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetStationDetailsHeaderDataUseCase(
    private val awsStationDetailsHeaderDataConverter: AwsStationDetailsHeaderDataConverter,
    private val forecastStationDetailsHeaderDataConverter: ForecastStationDetailsHeaderDataConverter,
    private val currentWeatherRepository: CurrentWeatherRepository,
    private val forecastStationRepository: ForecastStationRepository,
    private val awsStationRepository: AwsStationRepository,
    private val forecastRepository: ForecastRepository,
    private val tideStationRepository: TideStationRepository
) {
    /**
     * @param stationId: Represents the id of the station for which the 'StationDetailsHeaderData' is
     * needed. It is used for the current weather of day 0 and for the forecast of a virtual station.
     * @param coupledId: Represents the id of the forecast station used for days 1 to 4 of a
     * non-virtual station.
     *
     * @param dayNumber: Represents the specific forecast day of selected day ([0 = today, 1 = tomorrow,
     * 2 = tomorrow + 1, 3 = tomorrow + 2, 4 = tomorrow + 3]), and needs to be in range of [0...4]
     *
     * @param isVirtualStation: Represents whether the station is of type 'Virtual'
     *
     * @param forceReload: 'true' to update the stations and forecast before reading them, and
     * 'false' to use the cached data only
     */
    fun execute(
        stationId: String,
        coupledId: String,
        dayNumber: Int,
        isVirtualStation: Boolean,
        isRtl: Boolean,
        forceReload: Boolean
    ): Flow<StationDetailsHeaderData> = flow {
        // Runs at collection, not at the execute call, so an out-of-range day fails the collector
        // with IllegalArgumentException.
        require(dayNumber in 0..4) {
            "Error: Day number must be between 0 and 4 (inclusive). Provided dayNumber was: $dayNumber"
        }

        // A virtual station uses its own id for every day. A non-virtual station uses its own id
        // only for day 0 and the coupled forecast station for days 1 to 4.
        val headerData: StationDetailsHeaderData? = if (isVirtualStation) {
            getForecastDetailsHeaderData(
                stationId = stationId,
                isRtl = isRtl,
                dayNumber = dayNumber,
                forceReload = forceReload
            )
        } else {
            if (dayNumber == 0)
                // Day 0 of a non-virtual station ignores forceReload and reads only cached current
                // weather.
                getCachedCurrentWeatherDetailsHeaderData(stationId)
            else
                getForecastDetailsHeaderData(
                    stationId = coupledId, // coupledId is the forecast station's id
                    isRtl = isRtl,
                    dayNumber = dayNumber,
                    forceReload = forceReload
                )
        }

        // Emit only when header data was found
        headerData?.let { emit(it) }
    }

    /**
     * Returns null, after logging, when the station id matches no forecast or tide station or the
     * bar list has no entry at dayNumber.
     */
    private suspend fun getForecastDetailsHeaderData(
        stationId: String,
        dayNumber: Int,
        isRtl: Boolean,
        forceReload: Boolean
    ): StationDetailsHeaderData? = if (!forceReload) {
        // Get cached forecast station and forecast daily bars
        val forecastStationModel = (forecastStationRepository.getCachedForecastStations() + tideStationRepository.getCachedTideStations())
            .firstOrNull { station -> station.id == stationId }
        val forecastDailyBars = forecastRepository.getCachedForecastDailyBar(stationId)

        // Return correct data if all cached data exists
        if (forecastStationModel == null || dayNumber >= forecastDailyBars.size) {
            Logger.e("Error: No cached 'ForecastStationDetailsHeaderData' found for Forecast Station with id=$stationId for selected day: $dayNumber")
            null
        } else forecastStationDetailsHeaderDataConverter.toForecastStationDetailsHeaderData(
            stationModel = forecastStationModel,
            forecastDailyModel = forecastDailyBars[dayNumber],
            isRtl = isRtl
        )
    } else {
        // Update the stations first, then read the station from the cache
        forecastStationRepository.getUpdatedForecastStations()
        tideStationRepository.getUpdatedTideStations()

        // Tide stations are searched after forecast stations, so if both lists hold the same id,
        // the forecast station is used.
        val forecastStationModel = (forecastStationRepository.getCachedForecastStations() + tideStationRepository.getCachedTideStations())
            .firstOrNull { station -> station.id == stationId }

        // The bar list is fetched fresh here, while the station is taken from cache after the
        // refresh above.
        val forecastDailyBarList = forecastRepository.getUpdatedForecastDailyBar(
            stationId = stationId
        )

        if (forecastStationModel == null || dayNumber >= forecastDailyBarList.size) {
            Logger.e("Error: No updated 'ForecastStationDetailsHeaderData' found for Forecast Station with id=$stationId for selected day: $dayNumber")
            null
        } else forecastStationDetailsHeaderDataConverter.toForecastStationDetailsHeaderData(
            stationModel = forecastStationModel,
            forecastDailyModel = forecastDailyBarList[dayNumber],
            isRtl
        )
    }

    /**
     * Needs both the station and its current weather under the same id. If either is absent, the
     * flow completes without emitting.
     */
    private fun getCachedCurrentWeatherDetailsHeaderData(stationId: String): StationDetailsHeaderData? {
        // Get cached station and current weather keyed to the same id
        val awsStationModel = (awsStationRepository.getCachedAwsStations() + tideStationRepository.getCachedTideStations())
            .firstOrNull { station -> station.id == stationId }

        val currentWeatherList = currentWeatherRepository.getCachedCurrentWeather()
        val currentWeatherModel = currentWeatherList.firstOrNull { weather -> weather.id == stationId }

        // Logged at info level, unlike the forecast path, which logs a missing result as an error.
        return if (awsStationModel == null || currentWeatherModel == null) {
            Logger.i("Warning: No cached 'AwsStationDetailsHeaderData' for station id=$stationId")
            null
        } else awsStationDetailsHeaderDataConverter.toStationDetailsHeaderData(
            stationModel = awsStationModel,
            currentWeatherModel = currentWeatherModel
        )
    }
}
