/*
 * Immutable record of one event's text, rating strings, validity instants and list of AreaModel
 * values.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Instant

/**
 * onset and expires are required, while effective and four of the text fields may be null.
 */
data class InfoModel(
    val language: String,
    val category: List<String>,
    val event: String,
    val responseType: String?,
    val urgency: String,
    val severity: String,
    val severityColor: String,
    val certainty: String,
    val onset: Instant,
    val expires: Instant,
    val effective: Instant?,
    val headline: String,
    val description: String,
    val instruction: String?,
    val web: String?,
    val contact: String?,
    val area: List<AreaModel>
)
