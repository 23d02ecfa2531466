/*
 * Converts a map legend response into a list of items, copying label, quantity, color and opacity
 * unchanged. A response with no items gives an empty list.
 */
package com.caltenia.ixvizo.data.mapper

import com.caltenia.ixvizo.data.api.model.MapLegendItem
import com.caltenia.ixvizo.data.api.model.MapLegendResponse
import com.caltenia.ixvizo.domain.model.MapLegendItemModel

class MapLegendMapper {
    fun toMapLegendDomainModel(response: MapLegendResponse): List<MapLegendItemModel> {
        return response.items?.map { toMapLegendDomainModel(it) } ?: emptyList()
    }

    fun toMapLegendDomainModel(response: MapLegendItem): MapLegendItemModel {
        return MapLegendItemModel(
            label = response.label,
            quantity = response.quantity,
            color = response.color,
            opacity = response.opacity
        )
    }
}
