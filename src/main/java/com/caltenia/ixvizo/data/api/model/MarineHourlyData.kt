/*
 * Holds one hour of marine readings decoded with kotlinx.serialization: average, minimum and
 * maximum values for combined sea, swell, wind-wave and wind data. Every property is nullable and
 * defaults to null, so JSON that lacks any key still decodes, and the timestamp is parsed from
 * ISO-8601 text into an Instant.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class MarineHourlyData(
    @Serializable(with = InstantIso8601Serializer::class)
    val datetime: Instant? = null,

    val avgCombinedSigHeight: Double? = null,
    val minCombinedSigHeight: Double? = null,
    val maxCombinedSigHeight: Double? = null,
    val avgCombinedDir: Double? = null,
    val avgSwellPeriod: Double? = null,
    val minSwellPeriod: Double? = null,
    val maxSwellPeriod: Double? = null,

    val avgWindWavePeriod: Double? = null,
    val minWindWavePeriod: Double? = null,
    val maxWindWavePeriod: Double? = null,

    val avgSwellSigHeight: Double? = null,
    val minSwellSigHeight: Double? = null,
    val maxSwellSigHeight: Double? = null,
    val avgSwellDir: Double? = null,

    val avgWindWaveSigHeight: Double? = null,
    val minWindWaveSigHeight: Double? = null,
    val maxWindWaveSigHeight: Double? = null,
    val avgWindWaveDir: Double? = null,

    val avgWindSpeed: Double? = null,
    val minWindSpeed: Double? = null,
    val maxWindSpeed: Double? = null,
    val avgWindDir: Double? = null
)
