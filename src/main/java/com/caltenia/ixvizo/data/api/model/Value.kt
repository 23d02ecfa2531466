/*
 * Serializable name-value pair of strings; either field defaults to null when absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Value(
    val valueName: String? = null,
    val value: String? = null,
)
