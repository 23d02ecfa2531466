/*
 * Immutable legend snapshot holding its items, an optional unit, and visible and minimized flags.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.model.MapLegendItemModel

data class MapLegendState(
    val items: List<MapLegendItemModel>,
    val unit: String?,
    val visible: Boolean,
    val minimized: Boolean
)
