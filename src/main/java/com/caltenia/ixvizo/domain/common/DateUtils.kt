/*
 * Derives local calendar dates and localized labels from the current clock or a given instant,
 * reading dates in TimeZoneConfig.defaultTimeZone() unless a caller passes another zone. Day and
 * month names come from the Translations object each caller supplies. A right-to-left locale tag,
 * checked with isRtlLocale, changes the order or separators of the output parts. The helpers keep
 * no state, and each call reads the clock afresh, so two calls on either side of local midnight
 * can see different days.
 */
package com.caltenia.ixvizo.domain.common

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.LanguageConfig.isRtlLocale

import java.time.DayOfWeek

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.plus

object DateUtils {

    /**
     * Calculates target date by adding [dayNumber] days to the current date in the default TimeZone.
     */
    fun calculateTargetDate(dayNumber: Int): LocalDate {
        // The clock gives a UTC instant, which is converted to the default zone before taking the
        // date so that today follows local midnight; for example, 23:30 UTC in a UTC+2 zone is
        // already the next local day.
        val todayUtc = Clock.System.now()
        val todayLocal = todayUtc.toLocalDateTime(TimeZoneConfig.defaultTimeZone()).date
        // A negative dayNumber goes backward, and DatePeriod crosses month and year ends, so
        // January 31 plus 1 gives February 1.
        return todayLocal.plus(DatePeriod(days = dayNumber))
    }

    /**
     * Parses the ISO 8601 [isoString], adds [stepsToAdd] multiples of [minuteInterval] minutes and formats
     * the result in the default TimeZone as short day name, day of month and time.
     *
     * @param isoString ISO 8601 instant
     * @param stepsToAdd Number of multiples of [minuteInterval] to add
     * @param minuteInterval Length of one step in minutes
     * @return The formatted string, or an empty string if the input can't be processed
     */
    fun formatIsoDateWithOffset(
        translations: Translations,
        isoString: String,
        stepsToAdd: Int,
        minuteInterval: Long? = null,
        localeTag: String
    ): String {
        // Any exception from parsing or conversion is logged and becomes the empty string, so
        // callers must treat an empty result as failure.
        return try {
            val instant = Instant.parse(isoString)
            // Without an interval the step is 0, so stepsToAdd has no effect and the parsed
            // instant itself is formatted.
            val step = minuteInterval ?: 0L
            // Int times Long yields Long, so the product is computed in 64 bits; 3 steps of 15
            // give 45 minutes.
            val minutesToAdd = stepsToAdd * step

            val newInstant = instant.plus(minutesToAdd, DateTimeUnit.MINUTE)
            val dateTime =
                newInstant.toLocalDateTime(TimeZoneConfig.defaultTimeZone())

            val dayOfWeekShort = dayOfWeekShortName(translations, dateTime.dayOfWeek)
            val day = dateTime.dayOfMonth
            val hour = dateTime.hour.toString().padStart(2, '0')
            // Zero padding keeps hours and minutes at two digits each, so 7 hours 5 minutes
            // renders as 07:05.
            val minute = dateTime.minute.toString().padStart(2, '0')
            val timePart = "$hour:$minute"
            val suffix = if (localeTag.isRtlLocale()) "" else "${day.dayOfMonthSuffix()}."
            // With the translated short name for Monday, day 5 at 07:05 gives that name followed
            // by "5 - 07:05" for left-to-right tags, and by "5 07:05" without the dash for
            // right-to-left ones.
            if (localeTag.isRtlLocale()) "$dayOfWeekShort $day $timePart" else "$dayOfWeekShort $day - $timePart"
        } catch (e: Exception) {
            Logger.e(e) { "Exception in method formatIsoDateWithOffset" }
            ""
        }
    }

    /**
     * Picks the English ordinal suffix: 11, 12 and 13 take "th" although they end in 1 to 3, and
     * otherwise the last digit decides, so 21 gives "st", 22 "nd", 23 "rd" and 30 "th".
     */
    private fun Int.dayOfMonthSuffix(): String {
        val n = this
        if (n in 11..13) return "th"
        return when (n % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }


    fun getDayOfWeekString(
        translations: Translations,
        selectedDay: Int,
        localeTag: String
    ): String {
        // Offset 0 returns the today label directly, while any other selectedDay, negative
        // included, is added to today's date in the default zone.
        if (selectedDay == 0) return translations.label_today

        val today = Clock.System.now().toLocalDateTime(TimeZoneConfig.defaultTimeZone()).date
        val newDate = today.plus(DatePeriod(days = selectedDay))
        val dayOfWeek = newDate.dayOfWeek

        val dayOfWeekLabel = dayOfWeekFullName(translations, dayOfWeek)

        val dayOfMonth = newDate.dayOfMonth.toString()
        // For example, offset 2 from Wednesday the 10th gives the full Friday label then 12, and
        // for a right-to-left tag 12 then the label.
        return if (localeTag.isRtlLocale()) "$dayOfMonth $dayOfWeekLabel" else "$dayOfWeekLabel $dayOfMonth"
    }

    fun isSameDayWithOffset(
        instant: Instant,
        expectedOffset: TimeZone = TimeZoneConfig.defaultTimeZone(),
        dayOffset: Int = 0,
    ): Boolean {
        // True when the instant's date equals today's date moved by dayOffset, with both dates
        // read in the same zone; dayOffset 1 asks whether the instant falls tomorrow, and -1
        // whether it fell yesterday.
        return instant.toLocalDateTime(expectedOffset).date ==
            Clock.System.now().toLocalDateTime(expectedOffset)
                .date.plus(dayOffset, DateTimeUnit.DAY)
    }

    // Localized short name of the day of week
    fun dayOfWeekShortName(translations: Translations, dayOfWeek: DayOfWeek): String =
        when (dayOfWeek) {
            DayOfWeek.MONDAY -> translations.label_day_short_monday
            DayOfWeek.TUESDAY -> translations.label_day_short_tuesday
            DayOfWeek.WEDNESDAY -> translations.label_day_short_wednesday
            DayOfWeek.THURSDAY -> translations.label_day_short_thursday
            DayOfWeek.FRIDAY -> translations.label_day_short_friday
            DayOfWeek.SATURDAY -> translations.label_day_short_saturday
            DayOfWeek.SUNDAY -> translations.label_day_short_sunday
            else -> ""
        }

    // Localized full name of the day of week
    fun dayOfWeekFullName(translations: Translations, dayOfWeek: DayOfWeek): String =
        when (dayOfWeek) {
            DayOfWeek.MONDAY -> translations.label_day_monday
            DayOfWeek.TUESDAY -> translations.label_day_tuesday
            DayOfWeek.WEDNESDAY -> translations.label_day_wednesday
            DayOfWeek.THURSDAY -> translations.label_day_thursday
            DayOfWeek.FRIDAY -> translations.label_day_friday
            DayOfWeek.SATURDAY -> translations.label_day_saturday
            DayOfWeek.SUNDAY -> translations.label_day_sunday
            else -> ""
        }

    // Localized full month name for a month number 1..12
    fun monthFullName(
        translations: Translations,
        month: Int
    ) =
        when (month) {
            1 -> translations.label_month_january
            2 -> translations.label_month_february
            3 -> translations.label_month_march
            4 -> translations.label_month_april
            5 -> translations.label_month_may
            6 -> translations.label_month_june
            7 -> translations.label_month_july
            8 -> translations.label_month_august
            9 -> translations.label_month_september
            10 -> translations.label_month_october
            11 -> translations.label_month_november
            12 -> translations.label_month_december
            else -> ""
        }

    // Localized short month name for a month number 1..12
    fun monthShortName(
        translations: Translations,
        month: Int
    ) =
        when (month) {
            1 -> translations.label_month_short_january
            2 -> translations.label_month_short_february
            3 -> translations.label_month_short_march
            4 -> translations.label_month_short_april
            5 -> translations.label_month_short_may
            6 -> translations.label_month_short_june
            7 -> translations.label_month_short_july
            8 -> translations.label_month_short_august
            9 -> translations.label_month_short_september
            10 -> translations.label_month_short_october
            11 -> translations.label_month_short_november
            12 -> translations.label_month_short_december
            else -> ""
        }

    private fun Instant.timeZoneOrDefault(): TimeZone {
        val fullIso = toString()
        val plusOffset = fullIso.substringAfterLast('+', "").takeIf { it.isNotEmpty() && fullIso.contains('+') }
        val minusOffset = fullIso.substringAfterLast('-', "").takeIf { it.isNotEmpty() && fullIso.contains('-') }
        val offset = plusOffset ?: minusOffset
        return if (offset != null && offset.isNotEmpty()) {
            try {
                TimeZone.of("GMT${if (fullIso.contains('+')) "+" else "-"}$offset")
            } catch (e: Exception) {
                TimeZone.currentSystemDefault()
            }
        } else {
            TimeZone.currentSystemDefault()
        }
    }
}
