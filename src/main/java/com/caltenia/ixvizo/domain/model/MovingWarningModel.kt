/*
 * Holds the text of one warning and its language, and both may be null.
 */
package com.caltenia.ixvizo.domain.model

data class MovingWarningModel(
    val language: String?,
    val warningText: String?
)
