/*
 * Wraps ForecastRepository reads into cold Flows for daily forecasts (per station and for the
 * map), hourly forecasts and 6-hourly forecasts. The daily and 6-hourly flows emit the cached list
 * first, then fetch and emit the updated list only when forceReload is true. The hourly flow emits
 * exactly one list, cached or updated, with each item converted to ForecastHourlyTableData. No
 * repository call runs until a flow is collected, and every collection repeats them.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.ForecastHourlyTableData
import com.caltenia.ixvizo.domain.common.ForecastHourlyTableDataConverter
import com.caltenia.ixvizo.domain.model.Forecast6HourlyModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAllForecastDataUseCase(
    private val forecastHourlyTableDataConverter: ForecastHourlyTableDataConverter,
    private val forecastRepository: ForecastRepository
) {

    // daily forecast of one station: cached data first, updated data only on forced reload
    fun executeDailyBar(stationId : String, forceReload : Boolean) : Flow<List<ForecastDailyModel>> {
        return flow {
            val dailyForecastList = forecastRepository.getCachedForecastDailyBar(stationId)
            emit(dailyForecastList)

            // Without a forced reload the flow completes after one emission, so collectors get a
            // single list; with one they get two, cached first.
            if(!forceReload){
                return@flow
            }

            val updatedData  = forecastRepository.getUpdatedForecastDailyBar(stationId)
            emit(updatedData)
        }
    }

    // daily forecast for the map: cached data first, updated data only on forced reload
    fun executeDailyMap(forceReload : Boolean) : Flow<List<ForecastDailyModel>> {
        return flow {
            val dailyForecastList = forecastRepository.getCachedForecastDailyMap()
            emit(dailyForecastList)

            if(!forceReload){
                return@flow
            }

            val updatedData  = forecastRepository.getUpdatedForecastDailyMap()
            emit(updatedData)
        }
    }

    // emits either the cached or the updated hourly data, converted to table rows
    fun executeHourly(stationId: String, forceReload: Boolean) : Flow<List<ForecastHourlyTableData>> {
        return flow {
            // Unlike the other methods, this one never emits cached data before updated data, so a
            // forced reload yields a single list with no cached preview.
            if(!forceReload) {
                val cachedData =
                    forecastRepository.getCachedForecastHourlyMeteogram(stationId)
                emit(cachedData
                    .map {
                        // Conversion maps each element, so an empty repository list is emitted as
                        // an empty table list.
                        forecastHourlyTableDataConverter.toForecastHourlyTableData(it) }
                )
                return@flow
            }

            val updatedData = forecastRepository.getUpdatedForecastHourlyMeteogram(stationId)
            emit(updatedData
                .map {
                    forecastHourlyTableDataConverter.toForecastHourlyTableData(it)}
            )
        }
    }

    /**
     * Follows the same cached-then-updated pattern as the daily methods, for one station's
     * 6-hourly meteogram data.
     */
    fun execute6Hourly(stationId: String, forceReload : Boolean) : Flow<List<Forecast6HourlyModel>> {
        return flow {
            val cachedData = forecastRepository.getCachedForecast6HourlyMeteogram(stationId)
            emit(cachedData)

            if(!forceReload){
                return@flow
            }

            val updatedData  = forecastRepository.getUpdatedForecast6HourlyMeteogram(stationId)
            emit(updatedData)
        }
    }

}
