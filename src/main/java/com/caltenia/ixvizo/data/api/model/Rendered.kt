/*
 * Serializable wrapper for one optional string; a missing "rendered" key decodes as null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Rendered(val rendered: String? = null)
