/*
 * Serializable XML model where name, default and units are required, and values takes the
 * element's text content via XmlValue.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
data class Dimension (
    val name: String,
    val default: String,
    val units: String,
    @XmlValue(true) val values: String
)
