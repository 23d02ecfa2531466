/*
 * Returns one MarineRegionsModel, not a list, by suspending update or non-suspending cached
 * getter.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.MarineRegionsModel

interface MarineRegionRepository {
    suspend fun getUpdatedMarineRegions(): MarineRegionsModel
    fun getCachedMarineRegions(): MarineRegionsModel
}
