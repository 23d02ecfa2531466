/*
 * Holds one info entry decoded with kotlinx.serialization: required text, timestamps and areas,
 * plus optional fields that default to null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a field without a default is missing; null-defaulted fields may be omitted,
 * and the Instant fields take ISO-8601 text.
 */
@Serializable
data class Info(
    val language: String,
    val category: List<Category>,
    val event: String,
    val urgency: String,
    val severity: String,
    val severityColor: String,
    val certainty: String,
    val onset: Instant,
    val expires: Instant,
    val headline: String,
    val description: String,
    val area: List<Area>,
    val responseType: ResponseType? = null,
    val effective: Instant? = null,
    val instruction: String? = null,
    val web: String? = null,
    val contact: String? = null
) {
    /**
     * Encoded by constant name, not value, so renaming a constant changes the accepted text.
     */
    @Serializable
    enum class Category(val value: String) {
        Geo("Geo"),
        Met("Met"),
        Safety("Safety"),
        Security("Security"),
        Rescue("Rescue"),
        Fire("Fire"),
        Health("Health"),
        Env("Env"),
        Transport("Transport"),
        Infra("Infra"),
        CBRNE("CBRNE"),
        Other("Other")
    }

    /**
     * None is a real value, distinct from a null responseType, which means the field was absent.
     */
    @Serializable
    enum class ResponseType(val value: String) {
        Shelter("Shelter"),
        Evacuate("Evacuate"),
        Prepare("Prepare"),
        Execute("Execute"),
        Avoid("Avoid"),
        Monitor("Monitor"),
        Assess("Assess"),
        AllClear("AllClear"),
        None("None")
    }
}
