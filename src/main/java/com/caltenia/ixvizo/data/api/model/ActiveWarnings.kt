/*
 * Serializable model with a required createdAt timestamp read as ISO-8601 text, and an alerts list
 * that is null when the field is missing.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class ActiveWarnings(
    @Serializable(with = InstantIso8601Serializer::class) val createdAt: Instant,
    val alerts: List<ActiveWarning>? = null
)
