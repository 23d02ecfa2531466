/*
 * Serializable pair of required strings; decoding fails if "Name" or "Title" is absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Service(val Name: String, val Title: String)
