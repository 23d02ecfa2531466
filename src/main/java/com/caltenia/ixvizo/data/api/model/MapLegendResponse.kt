/*
 * Deserialized map legend payload; if createdAt is missing, it is filled with the current instant
 * when the object is built.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class MapLegendResponse(
    val items: List<MapLegendItem>? = null,
    val createdAt: Instant = Clock.System.now()
)
