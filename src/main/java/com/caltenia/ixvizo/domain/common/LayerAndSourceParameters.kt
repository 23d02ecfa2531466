/*
 * Immutable value pairing a Geoserver layer with its source and layer ids, a parameter list with
 * its current index and optional bounds, plus timing and time range.
 */
package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.common.map.MapConfig
import com.caltenia.ixvizo.domain.common.map.TimeRange

/**
 * As a data class, equality and copy() cover every field, including the whole parameter list.
 */
data class LayerAndSourceParameters(
    val layer: MapConfig.GeoserverLayer,
    val sourceId: String,
    val layerId: String,
    val isParametrised: Boolean,
    val defaultTimestamp: String,
    val parametersList: List<Int>,
    val currentParamIndex: Int,
    val minParamListIndex: Int?,
    val maxParamListIndex: Int?,
    val createTime: Long,
    val timeStepInMinutes: Long?,
    val timeRange: TimeRange?
)
