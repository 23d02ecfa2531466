/*
 * Holds a latitude and longitude pair, and either one may be null.
 */
package com.caltenia.ixvizo.domain.model

data class PointModel(
    val latitude: Double?,
    val longitude: Double?
)
