/*
 * Holds a report's id, title, description and language code, and none of them may be null.
 */
package com.caltenia.ixvizo.domain.model

data class SpecialReportModel(
    val id: Int,
    val title: String,
    val description: String,
    val languageCode: String
)
