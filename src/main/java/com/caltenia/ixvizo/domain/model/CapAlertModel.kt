/*
 * Holds an alert's header strings, its sent Instant and its info list; only code may be null.
 */
package com.caltenia.ixvizo.domain.model

import kotlinx.datetime.Instant

data class CapAlertModel(
    val identifier: String,
    val sender: String,
    val sent: Instant,
    val status: String,
    val msgType: String,
    val scope: String,
    val code: String?,
    val info: List<InfoModel>
)
