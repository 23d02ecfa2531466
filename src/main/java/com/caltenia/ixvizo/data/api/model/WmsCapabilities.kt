/*
 * Deserializes the root WMS_Capabilities XML element into its Service and Capability children
 * using xmlutil.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Both children are required elements, since neither has a default value.
 */
@Serializable
@XmlSerialName("WMS_Capabilities", namespace = "http://www.opengis.net/wms")
data class WmsCapabilities(
    @XmlElement(true)
    val Service: Service,
    @XmlElement(true)
    val Capability: Capability
)
