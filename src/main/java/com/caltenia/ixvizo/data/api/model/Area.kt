/*
 * Serializable area with a required areaDesc, so decoding fails without it; every shape, height
 * and geocode field defaults to null when absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Area(
    val areaDesc: String,
    val polygon: List<Polygon>? = null,
    val circle: List<Circle>? = null,
    val altitude: Double? = null,
    val ceiling: Double? = null,
    val geocode: List<Value>? = null,
)
