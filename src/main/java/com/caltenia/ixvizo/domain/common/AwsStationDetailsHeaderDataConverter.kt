/*
 * Builds the station-details header strings from a station and its current weather: a localized
 * weekday, day and short month, the upper-cased station name with a "now" label, and rounded
 * temperatures.
 */
package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.model.getDisplayNameForCurrentTranslation

import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToInt

class AwsStationDetailsHeaderDataConverter  {

    fun toStationDetailsHeaderData(
        stationModel: StationModel,
        currentWeatherModel: CurrentWeatherModel
    ): StationDetailsHeaderData {
        // The instant is placed in TimeZoneConfig's default zone, so near midnight the day shown
        // depends on that zone rather than on UTC.
        val localDateTime = currentWeatherModel.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone())
        // month.ordinal is zero-based (January is 0), and monthShortName expects 1 to 12.
        val dayData = DateUtils.dayOfWeekFullName(Translations.get(), localDateTime.dayOfWeek) +
                " " + localDateTime.dayOfMonth + " " +
                DateUtils.monthShortName(Translations.get(), localDateTime.month.ordinal + 1)
        val titleData = stationModel.getDisplayNameForCurrentTranslation().uppercase() +
                " " + Translations.get().label_nowInBrackets
        val temperature = formatTemperature(currentWeatherModel.temperature)
        val apparentTemperature = formatTemperature(currentWeatherModel.feelsLikeTemperature)
        // The current temperature fills maxTemperature, while minTemperature stays empty and
        // weatherStatus stays null.
        return StationDetailsHeaderData(
            date = dayData,
            stationName = titleData,
            weatherStatus = null,
            maxTemperature = temperature,
            minTemperature = "",
            feelsLikeTemperature = apparentTemperature,
        )
    }

    private fun formatTemperature(
        temp: Double?
    ): String {
        return when {
            // roundToInt rounds halves up, so 21.5 gives "22°" and -3.5 gives "-3°"; a missing
            // value yields an empty string.
            temp != null -> "${temp.roundToInt()}°"
            else -> ""
        }
    }

}
