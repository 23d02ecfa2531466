/*
 * Pairs a radius with a point; both are nullable, so either may be absent.
 */
package com.caltenia.ixvizo.domain.model

data class CircleModel(
    val radius: Double?,
    val point: PointModel?
)
