/*
 * Keys naming the time, weather and marine sea-state values that data labels display.
 */
package com.caltenia.ixvizo.domain.common

enum class DataLabelKey {
    TIME, TEMPERATURE, TEMPERATURE_UNIT, HUMIDITY, HUMIDITY_UNIT, WIND, WIND_UNIT, TOTAL_WAVES_HEIGHT,
    SEA_SURFACE_WIND_KT, WIND_WAVES_HEIGHT_M, WIND_WAVES_PERIOD_S, SWELL_HEIGHT_M, SWELL_PERIOD_S,
}
