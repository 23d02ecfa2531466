/*
 * Maps one raw hourly marine forecast for a region into its domain model, tagged with the region
 * id given by the caller. An entry without a datetime is logged and yields null so the caller can
 * drop it. Otherwise every field is copied unchanged.
 */
package com.caltenia.ixvizo.data.mapper

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.data.api.model.MarineHourlyData
import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel

class ForecastMarineMapper {
    fun toMarineHourlyDomainModel(
        regionId: String,
        forecast: MarineHourlyData
    ): ForecastMarineHourlyModel? {
        if (forecast.datetime == null) {
            Logger.i("datetime is null")
            return null
        }
        // Combined sea, swell, wind-wave and wind figures keep the average, minimum and maximum as
        // given, while direction keeps only the average for each. No defaults are applied to any
        // value.
        return ForecastMarineHourlyModel(
            regionId = regionId,
            datetime = forecast.datetime,
            avgCombinedSigHeight = forecast.avgCombinedSigHeight,
            minCombinedSigHeight = forecast.minCombinedSigHeight,
            maxCombinedSigHeight = forecast.maxCombinedSigHeight,
            avgCombinedDir = forecast.avgCombinedDir,
            avgSwellPeriod = forecast.avgSwellPeriod,
            minSwellPeriod = forecast.minSwellPeriod,
            maxSwellPeriod = forecast.maxSwellPeriod,
            avgWindWavePeriod = forecast.avgWindWavePeriod,
            minWindWavePeriod = forecast.minWindWavePeriod,
            maxWindWavePeriod = forecast.maxWindWavePeriod,
            avgSwellSigHeight = forecast.avgSwellSigHeight,
            minSwellSigHeight = forecast.minSwellSigHeight,
            maxSwellSigHeight = forecast.maxSwellSigHeight,
            avgSwellDir = forecast.avgSwellDir,
            avgWindWaveSigHeight = forecast.avgWindWaveSigHeight,
            minWindWaveSigHeight = forecast.minWindWaveSigHeight,
            maxWindWaveSigHeight = forecast.maxWindWaveSigHeight,
            avgWindWaveDir = forecast.avgWindWaveDir,
            avgWindSpeed = forecast.avgWindSpeed,
            minWindSpeed = forecast.minWindSpeed,
            maxWindSpeed = forecast.maxWindSpeed,
            avgWindDir = forecast.avgWindDir
        )

    }
}
