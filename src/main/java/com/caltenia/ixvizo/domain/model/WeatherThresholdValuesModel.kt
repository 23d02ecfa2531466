/*
 * Holds optional weather thresholds, and createdAt defaults to the system clock reading at
 * construction.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class WeatherThresholdValuesModel(
    val lowTemperature: Double?,
    val highTemperature: Double?,
    val wind: Double?,
    val windGust: Double?,
    val precipitation: Double?,
    val createdAt:Instant = Clock.System.now()
)
