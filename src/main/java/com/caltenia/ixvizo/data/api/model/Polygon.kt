/*
 * Serializable list of Point vertices; a missing list decodes as null, not empty.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Polygon(
    val points: List<Point>? = null
)
