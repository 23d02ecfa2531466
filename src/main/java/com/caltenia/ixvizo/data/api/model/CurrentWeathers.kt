/*
 * Serializable snapshot pairing a required creation time with an optional list of CurrentWeather
 * entries under stations.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class CurrentWeathers(
    @Serializable(InstantIso8601Serializer::class)
    val createdAt: Instant,
    val stations: List<CurrentWeather>? = null,
) {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
