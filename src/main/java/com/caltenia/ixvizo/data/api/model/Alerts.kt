/*
 * Serializable wrapper whose alerts list decodes as null when the field is absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Alerts(
    val alerts: List<Alert>? = null,
)
