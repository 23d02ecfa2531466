/*
 * Decodes an alert-types payload with an ISO 8601 timestamp.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Types come from the key AlertTypes and stay null if it is missing.
 */
@Serializable
data class CapAlertTypesResponse(
    @Serializable(with = InstantIso8601Serializer::class) val createdAt: Instant,
    @SerialName("AlertTypes") val alertTypes: List<String>? = null
)
