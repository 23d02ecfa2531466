/*
 * Wraps two separate MarineRegion lists for decoding; either list stays null when its key is
 * absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MarineRegionsResponse(
    val regions: List<MarineRegion>? = null,
    val mainRegions: List<MarineRegion>? = null
) {
    companion object {
        private const val serialVersionUID = 123L
    }
}
