/*
 * Serializable warning text, optionally tagged with a language limited to the ar or en codes.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MovingWarning(

    val language: Language? = null,
    val warningText: String? = null,
) {

    @Serializable
    enum class Language(val value: String) {
        ar("ar"),
        en("en");

    }

}
