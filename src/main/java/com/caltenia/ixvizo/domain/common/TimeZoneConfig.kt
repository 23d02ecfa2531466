/*
 * Supplies a fixed UTC+04:00 offset zone with no daylight-saving shifts.
 */
package com.caltenia.ixvizo.domain.common

import kotlinx.datetime.TimeZone

object TimeZoneConfig {
    fun defaultTimeZone(): TimeZone {
        return TimeZone.of("UTC+04:00") // Oman
    }
}
