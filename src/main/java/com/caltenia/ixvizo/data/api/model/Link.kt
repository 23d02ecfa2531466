/*
 * Serializable link holding href and targetHints, both null when missing from input.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val href: String? = null,
    val targetHints: TargetHints? = null
)
