/*
 * Pairs a text value with its name, and both may be null.
 */
package com.caltenia.ixvizo.domain.model

data class ValueModel(
    val valueName: String?,
    val value: String?
)
