/*
 * Holds a decoded alert payload: an ISO 8601 creation instant plus an alert list, null when
 * absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class CapAlertList(
    @Serializable(with = InstantIso8601Serializer::class) val createdAt: Instant,
    val alertList: List<Alerts>? = null
)
