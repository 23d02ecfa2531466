/*
 * Serializable wrapper around one optional rendered string, which is null when the field is
 * absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Guid(
    val rendered: String? = null
)
