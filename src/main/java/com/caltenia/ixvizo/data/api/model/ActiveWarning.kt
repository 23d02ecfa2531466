/*
 * Serializable model with one optional Boolean, which is null when the field is missing.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ActiveWarning(
    val activeWarning: Boolean? = null
)
