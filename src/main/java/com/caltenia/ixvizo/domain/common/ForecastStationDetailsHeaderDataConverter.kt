/*
 * Builds the header for one station's daily forecast from a translated date line, the station's
 * display name in upper case, the weather status and whole-degree max and min temperatures. These
 * are passed by position to StationDetailsHeaderData, with labels taken from Translations.get().
 */
package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.model.getDisplayNameForCurrentTranslation

import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.datetime.toLocalDateTime

class ForecastStationDetailsHeaderDataConverter {
    fun toForecastStationDetailsHeaderData(
        stationModel: StationModel,
        forecastDailyModel: ForecastDailyModel,
        isRtl: Boolean
    ): StationDetailsHeaderData {
        val localDateTime = forecastDailyModel.datetime.toLocalDateTime(
            TimeZoneConfig.defaultTimeZone()
        )
        val date =
            "${DateUtils.dayOfWeekFullName(Translations.get(), localDateTime.dayOfWeek)} ${localDateTime.dayOfMonth} ${DateUtils.monthShortName(Translations.get(), localDateTime.month.ordinal + 1)}"
        // Locale.ROOT keeps upper-casing independent of the device language.
        val stationName = stationModel.getDisplayNameForCurrentTranslation().uppercase(Locale.ROOT)
        val weatherStatus = forecastDailyModel.weatherStatus
        val temperatureMax = formatTemperature(forecastDailyModel.maxTemperature)
        val temperatureMin = formatTemperature(forecastDailyModel.minTemperature)
        return StationDetailsHeaderData(
            date,
            stationName,
            weatherStatus,
            temperatureMax,
            temperatureMin,
            ""
        )
    }

    private fun formatTemperature(value: Double?): String {
        // Null gives an empty string, and 21.6 gives "22°".
        return value?.roundToInt()?.let { "$it°" }.orEmpty()
    }
}
