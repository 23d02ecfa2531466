/*
 * Builds up to five forecast cards from daily forecast models, keeping their list order. The first
 * card is always labelled with the translated "today" text in upper case. Later cards show a short
 * translated weekday name and the day of the month in the default time zone, in an order that
 * follows the text direction. Temperatures are rounded to whole numbers, with missing values shown
 * as 0.
 */
package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToInt

class WeatherCardDataConverter {
    /**
     * Fewer than five models give fewer cards. Index 0 gets the today label whatever its datetime
     * actually is.
     */
    fun toWeatherCardData(forecastDailyModels: List<ForecastDailyModel>, isRtl: Boolean) =
            forecastDailyModels.take(5).mapIndexed { index, it ->
                val date =
                        if (index == 0) {
                            Translations.get().label_today.uppercase()
                        } else {
                            val localDateTime =
                                    it.datetime.toLocalDateTime(TimeZoneConfig.defaultTimeZone())
                            val dayOfWeek =
                                    DateUtils.dayOfWeekShortName(
                                            Translations.get(),
                                            localDateTime.dayOfWeek
                                    )

                            val dayOfMonth = localDateTime.dayOfMonth.toString()
                            // For a weekday name W on day 14, right-to-left layouts read "14 W"
                            // and left-to-right layouts read "W 14".
                            if (isRtl) {
                                "$dayOfMonth $dayOfWeek"
                            } else {
                                "$dayOfWeek $dayOfMonth"
                            }
                        }
                // roundToInt turns 21.5 into 22. A missing temperature becomes 0 and cannot be
                // told apart from a real 0.
                WeatherCardData(
                        date,
                        it.weatherStatus,
                        it.minTemperature?.roundToInt() ?: 0,
                        it.maxTemperature?.roundToInt() ?: 0,
                        it.minApparentTemperature?.roundToInt() ?: 0,
                        it.maxApparentTemperature?.roundToInt() ?: 0
                )
            }
}
