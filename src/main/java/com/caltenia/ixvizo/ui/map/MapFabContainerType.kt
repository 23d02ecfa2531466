/*
 * Names the two kinds of map action container: weather and sea.
 */
package com.caltenia.ixvizo.ui.map

enum class MapFabContainerType {
    WEATHER,
    SEA
}
