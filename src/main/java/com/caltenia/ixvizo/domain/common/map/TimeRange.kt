/*
 * Holds a window between two instants plus a step length in minutes.
 */
package com.caltenia.ixvizo.domain.common.map

import kotlinx.datetime.Instant

data class TimeRange(
    val from: Instant,
    val to: Instant,
    val stepMinutes: Long
)
