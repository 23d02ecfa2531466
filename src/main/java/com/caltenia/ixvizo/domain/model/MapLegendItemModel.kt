/*
 * One legend entry whose opacity defaults to fully opaque at 1.0.
 */
package com.caltenia.ixvizo.domain.model

data class MapLegendItemModel(
    val label: String?,
    val quantity: String?,
    val color: String?,
    val opacity: Double = 1.0,
)
