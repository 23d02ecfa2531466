package com.caltenia.ixvizo.domain.common

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Stateless helpers. Staleness uses the system wall clock, so changing the device clock shifts it.
 */
class DataRefreshPolicy {
    companion object {
        /**
         * Checks if data needs to be refreshed based on its creation time and a refresh interval.
         *
         * @param createdAt The timestamp when the data was created.
         * @param refreshInterval The duration after which the data should be refreshed.
         * @return true if the data needs to be refreshed, false otherwise.
         */
        fun needsRefresh(createdAt: Instant?, refreshInterval: Duration): Boolean {
            // A missing timestamp always counts as stale, which forces a fetch.
            if (createdAt == null) {
                return true
            }
            // Strictly greater: data created at t with a 30-minute interval is still fresh at
            // exactly t + 30 min. A zero interval makes it stale once the clock passes createdAt,
            // and a future createdAt keeps it fresh longer.
            return Clock.System.now() > createdAt.plus(refreshInterval)
        }

        /**
         * Checks if data needs to be refreshed based on its creation time and a refresh interval in minutes.
         *
         * @param createdAt The timestamp when the data was created.
         * @param minutes The number of minutes after which the data should be refreshed.
         * @return true if the data needs to be refreshed, false otherwise.
         */
        fun needsRefreshAfterMinutes(createdAt: Instant?, minutes: Long): Boolean {
            return needsRefresh(
                createdAt = createdAt,
                refreshInterval = minutes.minutes
            )
        }

        /**
         * Checks if data needs to be refreshed based on its creation time and a refresh interval in hours.
         *
         * @param createdAt The timestamp when the data was created.
         * @param hours The number of hours after which the data should be refreshed.
         * @return true if the data needs to be refreshed, false otherwise.
         */
        fun needsRefreshAfterHours(createdAt: Instant?, hours: Long): Boolean {
            return needsRefresh(
                createdAt = createdAt,
                refreshInterval = hours.hours
            )
        }

        /**
         * Checks if data needs to be refreshed based on its creation time and a refresh interval in days.
         *
         * @param createdAt The timestamp when the data was created.
         * @param days The number of days after which the data should be refreshed.
         * @return true if the data needs to be refreshed, false otherwise.
         */
        fun needsRefreshAfterDays(createdAt: Instant?, days: Long): Boolean {
            // days is a fixed 24-hour span: 1 means stale after 24 hours, ignoring calendar or
            // daylight-saving boundaries.
            return needsRefresh(
                createdAt = createdAt,
                refreshInterval = days.days
            )
        }
    }
}
