/*
 * Decodes one marine region with kotlinx.serialization; each field defaults to null, so a missing
 * key gives null instead of an error.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MarineRegion(
    val id: String? = null,
    val name: String? = null,
    val localName: String? = null,
    val coordinates: List<List<Double>>? = null
) {
    companion object {
        private const val serialVersionUID = 123L
    }
}
