/*
 * Holds a floating button container's type, its selected button, and its visibility and minimized
 * flags.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.ui.map.MapFabContainerButton
import com.caltenia.ixvizo.ui.map.MapFabContainerType

data class MapFabContainerState(
    val type: MapFabContainerType,
    val selectedButton: MapFabContainerButton,
    val visible: Boolean,
    val minimized: Boolean
)
