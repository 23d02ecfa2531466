/*
 * Serializable shape holding an optional radius and Point, each null when missing from the input.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Circle(
    val radius: Double? = null,
    val point: Point? = null
)
