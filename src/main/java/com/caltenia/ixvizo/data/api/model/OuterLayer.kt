/*
 * Wraps an optional Layer list, serialized as XML child elements rather than attributes; the list
 * is null when absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
data class OuterLayer(
    @XmlElement(true)
    val Layer: List<Layer>? = null
)
