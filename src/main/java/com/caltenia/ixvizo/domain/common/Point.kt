/*
 * Holds a latitude and longitude pair; equality compares both values.
 */
package com.caltenia.ixvizo.domain.common

data class Point(
    val latitude: Double,
    val longitude: Double
)
