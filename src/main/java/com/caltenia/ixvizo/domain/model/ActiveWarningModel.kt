/*
 * Holds a single flag telling whether a warning is currently active.
 */
package com.caltenia.ixvizo.domain.model

data class ActiveWarningModel(
    val activeWarning: Boolean
)
