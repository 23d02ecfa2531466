/*
 * Maps a JSON link object to per-relation lists of Link, with curies held as Cury entries.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so relations missing from the JSON still decode.
 */
@Serializable
data class Links(
    val self: List<Link>? = null,
    val collection: List<Link>? = null,
    val about: List<Link>? = null,
    @SerialName("wp:attachment") val wpAttachment: List<Link>? = null,
    @SerialName("wp:term") val wpTerm: List<Link>? = null,
    val curies: List<Cury>? = null
)
