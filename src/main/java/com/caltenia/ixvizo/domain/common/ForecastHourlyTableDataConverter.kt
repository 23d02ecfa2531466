/*
 * Turns one ForecastHourlyModel into a ForecastHourlyTableData row. The instant becomes a local
 * time in the default zone, and every numeric reading is rounded to a whole number with its unit
 * appended.
 */
package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.model.ForecastHourlyModel

import kotlin.math.roundToInt

import kotlinx.datetime.toLocalDateTime

class ForecastHourlyTableDataConverter {
    fun toForecastHourlyTableData(forecastHourlyModel: ForecastHourlyModel): ForecastHourlyTableData {
        val localDateTime = forecastHourlyModel.datetime.toLocalDateTime(
            TimeZoneConfig.defaultTimeZone()
        )
        // Takes the English enum name, so Tuesday becomes "TUE" whatever the app language.
        val dayOfWeekShort = localDateTime.dayOfWeek.name.take(3)
        val hour = localDateTime.hour.toString().padStart(2, '0')
        val minute = localDateTime.minute.toString().padStart(2, '0')
        val formattedDatetime = buildString {
            // Only the midnight row carries the day name, on its own line above 00:00, marking
            // where a new day starts in the table.
            if (localDateTime.hour == 0) {
                append(dayOfWeekShort)
                append("\n")
            }
            append(hour)
            append(":")
            append(minute)
        }
        return ForecastHourlyTableData(
            datetime = formattedDatetime,
            temperature = forecastHourlyModel.temperature.formatValue("°C"),
            relativeHumidity = forecastHourlyModel.relativeHumidity.formatValue("%"),
            windDirection = forecastHourlyModel.windDirection.formatValue("°"),
            windSpeed = forecastHourlyModel.windSpeed.formatValue("kt"),
            windGust = forecastHourlyModel.windGust.formatValue("kt"),
            pressure = forecastHourlyModel.pressure.formatValue("hPa"),
            totalCloudCover = forecastHourlyModel.totalCloudCover.formatValue("%"),
            precipitation = forecastHourlyModel.precipitation.formatValue("mm")
        )
    }

    private fun Double?.formatValue(unit: String): String {
        // A null reading gives an empty cell, while 12.5 with "°C" rounds to "13°C".
        return this?.roundToInt()?.let { "$it$unit" }.orEmpty()
    }
}
