/*
 * Serializable optional allow list of strings, defaulting to null when missing.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class TargetHints(
    val allow: List<String>? = null,

    )
