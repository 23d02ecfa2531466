package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

/**
 * The backticked property name keeps the serialized key as plain "protected".
 */
@Serializable
data class ProtectedRendered(
    val rendered: String? = null,
    val `protected`: Boolean? = null // 'protected' is a keyword in Kotlin
)
