/*
 * Serializable model whose three properties are all nullable with null defaults, so missing keys
 * decode as null.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Cury (

    val name: String? = null,
    val href: String? = null,
    val templated: Boolean? = null

)
