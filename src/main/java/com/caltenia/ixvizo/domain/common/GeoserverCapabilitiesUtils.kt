/*
 * Parses time values from a capabilities document and turns them into step indices for forecast
 * and time-range selectors. Timestamps are ISO-8601 instants, and ranges are
 * "<from>/<to>/<duration>" strings that become a TimeRange with a step in minutes. The class holds
 * no state. The expected order is parseTimestampRange, then generateTimeRangeSteps on its result,
 * then computeCurrentStep with that range and step list.
 */
package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.common.map.DimensionForecastInfo
import com.caltenia.ixvizo.domain.common.map.TimeRange
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GeoserverCapabilitiesUtils {

    // -------------------------------------------------------------------------
    // Forecast step
    // -------------------------------------------------------------------------

    fun computeForecastParam(
        forecastInfo: DimensionForecastInfo?,
        defaultTimestamp: String?,
    ): Int {
        // Without forecast info the first index, 0, is chosen.
        if (forecastInfo == null) return 0

        // Without a timestamp there is nothing to compare against, so the dimension's own default
        // index is returned.
        if (defaultTimestamp == null) return forecastInfo.defaultForecast

        val forecastList = forecastInfo.forecastList
        if (forecastList.isEmpty()) return forecastInfo.defaultForecast

        // Instant.parse throws on a non-ISO string, and the exception reaches the caller.
        val defaultInstant = parseUtcTimestamp(defaultTimestamp)
        // Compute difference between now and default forecast timestamp (in hours, from whole minutes)
        val timeDiffHours = (Clock.System.now() - defaultInstant).inWholeMinutes / 60.0

        // Seconds are dropped, so the result can be negative if the timestamp is in the future.
        // For example, with [0, 3, 6] and 4.5 hours elapsed, indexes 1 and 2 tie at 1.5, and
        // minByOrNull keeps the first, giving 1.
        return forecastList
            .withIndex()
            .minByOrNull { (_, hours) ->
                abs(hours - timeDiffHours)
            }
            ?.index
            ?: forecastInfo.defaultForecast
    }

    private fun parseUtcTimestamp(timestamp: String): Instant {
        // kotlinx-datetime parses ISO-8601 strings directly into Instant
        return Instant.parse(timestamp)
    }

    // -------------------------------------------------------------------------
    // Timestamp range parsing, format "<from>/<to>/<ISO duration>"
    // -------------------------------------------------------------------------

    fun parseTimestampRange(timestampRange: String): TimeRange {
        val parts = timestampRange.split("/")
        // Instants contain no "/", so a valid range splits into exactly three parts; anything else
        // throws IllegalArgumentException.
        require(parts.size == 3) { "Invalid range format: $timestampRange" }

        val fromInstant = Instant.parse(parts[0])
        val toInstant   = Instant.parse(parts[1])
        val stepDuration = parseIsoDuration(parts[2])

        return TimeRange(
            from        = fromInstant,
            to          = toInstant,
            stepMinutes = stepDuration.inWholeMinutes
        )
    }

    // -------------------------------------------------------------------------
    // Time range steps
    // -------------------------------------------------------------------------

    fun generateTimeRangeSteps(range: TimeRange): List<Int> {
        val diffMs = range.to.toEpochMilliseconds() - range.from.toEpochMilliseconds()
        val diffMinutes = diffMs / 1000.0 / 60.0
        // A partial last step is rounded up. For example, 95 minutes with a 10-minute step gives
        // 10, so the list is 0..10 with 11 entries.
        val totalSteps = ceil(diffMinutes / range.stepMinutes).toInt()
        return (0..totalSteps).toList()   // 0-based, end inclusive
    }

    // -------------------------------------------------------------------------
    // Compute current step
    // -------------------------------------------------------------------------

    fun computeCurrentStep(
        range: TimeRange,
        parameters: List<Int>,
        defaultRadarInterval: Long,   // subtract this many ms from end time
    ): Int {
        // The target is the step that lies defaultRadarInterval before the end, and integer
        // division truncates. For example, 120 minutes minus 600000 ms is 110 minutes, and with
        // 10-minute steps that is step 11.
        val diffMs = (range.to.toEpochMilliseconds() - range.from.toEpochMilliseconds()) -
            defaultRadarInterval
        val diffMinutes    = diffMs / 1000 / 60
        val totalSteps     = (diffMinutes / range.stepMinutes).toInt()
        val targetStep     = totalSteps

        // For a list from generateTimeRangeSteps, the index equals the step value. An empty list
        // gives 0.
        return parameters.withIndex()
            .minByOrNull { (_, step) -> abs(step - targetStep) }
            ?.index ?: 0
    }

    /**
     * Only a single minute or hour part is accepted, so a duration such as "PT1H30M" throws.
     */
    private fun parseIsoDuration(duration: String): Duration {
        // ISO 8601 duration e.g. "PT5M", "PT1H"
        val minuteRegex  = Regex("PT(\\d+)M")
        val hourRegex    = Regex("PT(\\d+)H")
        val minuteMatch  = minuteRegex.matchEntire(duration)
        val hourMatch    = hourRegex.matchEntire(duration)
        return when {
            minuteMatch != null -> minuteMatch.groupValues[1].toLong().toDuration(DurationUnit.MINUTES)
            hourMatch != null   -> hourMatch.groupValues[1].toLong().toDuration(DurationUnit.MINUTES) * 60
            else -> throw IllegalArgumentException("Invalid duration format: $duration")
        }
    }
}
