/*
 * Holds a list of map elements, the selected one, and a visibility flag.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.map.MapElement

data class ChipGroupState(
    val elements: List<MapElement>,
    val selected: MapElement,
    val visible: Boolean,
)
