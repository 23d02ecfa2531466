/*
 * Maps each data label key to its display text in a given set of translations, so the same key
 * renders in whatever language those translations hold.
 */
package com.caltenia.ixvizo.domain.common

/**
 * Exhaustive when without else, so a new DataLabelKey fails compilation until given a label here.
 * Text comes from the passed translations, not Translations.get().
 */
fun DataLabelKey.toText(translations: Translations): String = when (this) {
    // Each branch only reads a property; nothing is formatted or combined here.
    DataLabelKey.TEMPERATURE -> translations.label_temperature
    DataLabelKey.TEMPERATURE_UNIT -> translations.label_temperatureUnit
    DataLabelKey.HUMIDITY -> translations.label_humidity
    DataLabelKey.HUMIDITY_UNIT -> translations.label_humidityUnit
    DataLabelKey.WIND -> translations.label_wind
    DataLabelKey.WIND_UNIT -> translations.label_windUnit
    DataLabelKey.TIME -> translations.label_time
    DataLabelKey.TOTAL_WAVES_HEIGHT -> translations.label_totalWavesHeight
    // Keys with a unit suffix map to fields with the same suffix, for example SEA_SURFACE_WIND_KT
    // to label_seaSurfaceWind_kt.
    DataLabelKey.SEA_SURFACE_WIND_KT -> translations.label_seaSurfaceWind_kt
    DataLabelKey.WIND_WAVES_HEIGHT_M -> translations.label_windWavesHeight_m
    DataLabelKey.WIND_WAVES_PERIOD_S -> translations.label_windWavesPeriod_s
    DataLabelKey.SWELL_HEIGHT_M -> translations.label_swellHeight_m
    DataLabelKey.SWELL_PERIOD_S -> translations.label_swellPeriod_s
}
