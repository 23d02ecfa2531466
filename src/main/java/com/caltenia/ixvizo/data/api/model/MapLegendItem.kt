/*
 * Describes one map legend row, where only opacity is optional and defaults to 1.0.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MapLegendItem(
    val label: String?,
    val quantity: String?,
    val color: String?,
    val opacity: Double = 1.0
)
