/*
 * Groups every region alongside a separate list of main regions.
 */
package com.caltenia.ixvizo.domain.model

data class MarineRegionsModel(
    val regions: List<MarineRegionModel>,
    val mainRegions: List<MarineRegionModel>,
)
