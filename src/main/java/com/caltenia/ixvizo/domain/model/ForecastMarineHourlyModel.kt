/*
 * Holds one hour of marine forecast data for a region: heights, periods and directions for
 * combined sea, swell and wind waves, plus wind speed and direction. Every measure is nullable, so
 * absent values stay null instead of zero.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Because createdAt defaults to the clock at construction and takes part in equals, two otherwise
 * identical records built at different moments compare unequal, while copy() keeps the original
 * createdAt unless one is passed.
 */
data class ForecastMarineHourlyModel(
    val regionId: String,
    val datetime: Instant,
    val avgCombinedSigHeight: Double?,
    val minCombinedSigHeight: Double?,
    val maxCombinedSigHeight: Double?,
    val avgCombinedDir: Double?,
    val avgSwellPeriod: Double?,
    val minSwellPeriod: Double?,
    val maxSwellPeriod: Double?,
    val avgWindWavePeriod: Double?,
    val minWindWavePeriod: Double?,
    val maxWindWavePeriod: Double?,
    val avgSwellSigHeight: Double?,
    val minSwellSigHeight: Double?,
    val maxSwellSigHeight: Double?,
    val avgSwellDir: Double?,
    val avgWindWaveSigHeight: Double?,
    val minWindWaveSigHeight: Double?,
    val maxWindWaveSigHeight: Double?,
    val avgWindWaveDir: Double?,
    val avgWindSpeed: Double?,
    val minWindSpeed: Double?,
    val maxWindSpeed: Double?,
    val avgWindDir: Double?,
    val createdAt: Instant = Clock.System.now()
)
