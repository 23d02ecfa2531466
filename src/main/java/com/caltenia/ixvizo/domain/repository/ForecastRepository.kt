/*
 * Groups four forecast data sets, each with a suspending update getter and a non-suspending cached
 * getter. The daily bar and both meteograms are keyed by a station id, and the meteograms differ
 * in model type, hourly versus 6-hourly.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.Forecast6HourlyModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.ForecastHourlyModel

interface ForecastRepository {
    suspend fun getUpdatedForecastDailyBar(stationId: String): List<ForecastDailyModel>
    fun getCachedForecastDailyBar(stationId: String): List<ForecastDailyModel>

    /**
     * Returns the same ForecastDailyModel type as the daily bar, but takes no station id argument.
     */
    suspend fun getUpdatedForecastDailyMap(): List<ForecastDailyModel>
    fun getCachedForecastDailyMap(): List<ForecastDailyModel>

    suspend fun getUpdatedForecastHourlyMeteogram(stationId: String): List<ForecastHourlyModel>
    fun getCachedForecastHourlyMeteogram(stationId: String): List<ForecastHourlyModel>

    suspend fun getUpdatedForecast6HourlyMeteogram(stationId: String): List<Forecast6HourlyModel>
    fun getCachedForecast6HourlyMeteogram(stationId: String): List<Forecast6HourlyModel>
}
