/*
 * Converts the marine regions response, which holds a list of regions and a list of main regions,
 * into one domain model. Both lists are mapped by the same helper.
 */
package com.caltenia.ixvizo.data.mapper

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.data.api.model.MarineRegion
import com.caltenia.ixvizo.data.api.model.MarineRegionsResponse
import com.caltenia.ixvizo.domain.model.MarineRegionModel
import com.caltenia.ixvizo.domain.model.MarineRegionsModel

class MarineRegionMapper {
    fun toMarineRegionsDomainModel(marineRegionsResponse: MarineRegionsResponse): MarineRegionsModel? {
        val regions = marineRegionsResponse.regions
        val mainRegions = marineRegionsResponse.mainRegions
        // If invalid return null
        if (regions == null || mainRegions == null) {
            Logger.i("Invalid marine regions response with null lists skipped")
            // Both lists are required: if either is null the whole response is dropped, even when
            // the other is present.
            return null
        }

        return MarineRegionsModel(
            regions = regions.mapNotNull { toMarineRegionDomainModel(it) },
            mainRegions = mainRegions.mapNotNull { toMarineRegionDomainModel(it) }
        )
    }

    private fun toMarineRegionDomainModel(
        marineRegion: MarineRegion,
    ): MarineRegionModel {
        // Missing names become empty strings, while id and coordinates are copied as they are.
        return MarineRegionModel(
            id = marineRegion.id,
            name = marineRegion.name ?: "",
            localName = marineRegion.localName ?: "",
            coordinates = marineRegion.coordinates,
        )
    }
}
