/*
 * Serializable coordinate pair; either field left out of the decoded input defaults to null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Point(
    val latitude: Double? = null,
    val longitude: Double? = null
)
