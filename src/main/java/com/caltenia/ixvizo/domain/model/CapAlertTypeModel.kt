/*
 * Wraps the alert types as one string rather than a list.
 */
package com.caltenia.ixvizo.domain.model

data class CapAlertTypeModel(
    val alertTypes: String
)
