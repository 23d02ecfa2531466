/*
 * Looks up a marine region's display name by id and emits it once. Per forceReload, it reads
 * either the cached regions or freshly updated ones from the repository. An unknown id only logs a
 * message and emits nothing.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.model.MarineRegionsModel
import com.caltenia.ixvizo.domain.model.getDisplayNameForCurrentTranslation
import com.caltenia.ixvizo.domain.repository.MarineRegionRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSeaRegionNameUseCase(
    private val marineRepository: MarineRegionRepository
) {
    fun execute(
        regionId: String,
        forceReload: Boolean
    ): Flow<String> = flow {
        val marineRegions = if (!forceReload) {
            marineRepository.getCachedMarineRegions()
        } else {
            marineRepository.getUpdatedMarineRegions()
        }
        val name = getRegionName(marineRegions, regionId)
        // A missing id ends the flow with no value, so collectors must handle an empty completion.
        if (name != null) emit(name)
        else Logger.d("Marine region with id $regionId not found")
    }

    private fun getRegionName(
        regions: MarineRegionsModel,
        id: String
    ): String? {
        // Main regions are searched before ordinary regions, so if an id appears in both, the main
        // entry's name wins.
        for (marine in regions.mainRegions) {
            if (marine.id == id) {
                return marine.getDisplayNameForCurrentTranslation()
            }
        }

        for (marine in regions.regions) {
            if (marine.id == id) {
                return marine.getDisplayNameForCurrentTranslation()
            }
        }
        return null
    }
}
