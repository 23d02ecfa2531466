/*
 * A region with two names and an optional list of coordinate number lists.
 */
package com.caltenia.ixvizo.domain.model

data class MarineRegionModel(
    val id: String?,
    val name: String,
    val localName: String,
    val coordinates: List<List<Double>>?,
)
