/*
 * Decodes a layer's Name and Dimension as XML child elements, each left null when absent.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
data class Layer(
    @XmlElement(true)
    val Name: String? = null,
    @XmlElement(true)
    val Dimension: Dimension? = null
)
