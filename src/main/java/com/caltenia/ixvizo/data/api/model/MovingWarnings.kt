/*
 * Holds a timestamp plus optional lists of moving warnings and alert type strings.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class MovingWarnings(
    @Serializable(InstantIso8601Serializer::class)
    val createdAt: Instant,
    val movingWarning: List<MovingWarning>? = null,
    val alertTypes: List<String>? = null
)
