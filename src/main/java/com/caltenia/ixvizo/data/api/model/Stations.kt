/*
 * Serializable snapshot pairing a creation Instant with a station list that defaults to null when
 * absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class Stations(

    val createdAt: Instant,
    val stations: List<Station>? = null,

) {
    companion object {
        private const val serialVersionUID = 123L
    }
}
