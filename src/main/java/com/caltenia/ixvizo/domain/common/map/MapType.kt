/*
 * Lists the five top-level map categories as enum constants.
 */
package com.caltenia.ixvizo.domain.common.map

enum class MapType {
    WEATHER, WARNINGS, SEA, CYCLONES, SEISMIC
}
