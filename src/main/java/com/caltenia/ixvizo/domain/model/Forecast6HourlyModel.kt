/*
 * Holds one forecast period for a station, keyed by stationId and an Instant, with minimum,
 * maximum, average and summed values over that period.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Instant

/**
 * Only stationId and datetime are required; weatherStatus and every aggregate may be null when the
 * forecast has no value for them.
 */
data class Forecast6HourlyModel(
    val stationId : String,
    val datetime                   :      Instant,
    val weatherStatus              :      String?,
    val minTemperature             :      Double?,
    val maxTemperature             :      Double?,
    val minApparentTemperature     :      Double?,
    val maxApparentTemperature     :      Double?,
    val avgWindSpeed               :      Double?,
    val maxWindGust                :      Double?,
    val prevailingWindDirection    :      Double?,
    val maxRelativeHumidity        :      Double?,
    val avgPressure                :      Double?,
    val sumPrecipitation           :      Double?,
)
