/*
 * Turns a LocalDateTime into zero-padded HH:mm text, flags hour 0, and adds the active language's
 * short day name only then.
 */
package com.caltenia.ixvizo.domain.common

import kotlinx.datetime.LocalDateTime

object TimeInfoMapper {

    fun of(dt: LocalDateTime): TimeInfo {
        // تنسيق الوقت (مثلاً: 06:00)
        val timeText = "${dt.hour.toString().padStart(2, '0')}:${dt.minute.toString().padStart(2, '0')}"

        // Any minute of hour 0, such as 00:45, counts.
        val isMidnight = dt.hour == 0
        val dayLabel = DateUtils.dayOfWeekShortName(Translations.get(), dt.dayOfWeek).takeIf { isMidnight }

        return TimeInfo(
            time = timeText,
            isHighlighted = isMidnight,
            highlightedLabel = dayLabel
        )
    }
}
