/*
 * Holds one marine region row, with its coordinates kept as one string.
 */
package com.caltenia.ixvizo.data.db

data class MarineRegions(
    val isMain: Boolean,
    val id: String?,
    val name: String?,
    val localName: String?,
    val coordinates: String,
)
