/*
 * Wraps one OuterLayer, which xmlutil writes as a nested element, not an attribute.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
data class Capability(
    @XmlElement(true) val Layer: OuterLayer
)
