/*
 * Holds one warning's texts, timing and severity strings, plus map styling with default hex
 * colors, opacity and line width. Only identifier, severityColor and areas are non-nullable
 * without defaults.
 */
package com.caltenia.ixvizo.domain.common

data class Warning(
    val identifier: String,
    val event: String?,
    val headline: String?,
    val description: String?,
    val instruction: String?,
    val onset: String?,
    val expires: String?,
    val effective:String?,
    val severity:String?,
    val severityColor:String,
    val urgency:String?,
    val certainty:String?,
    val fillColor: String = "#1E90FF",  // لون أزرق افتراضي
    val fillOpacity: Float = 0.5f,
    val lineColor: String = "#0000FF",
    val lineWidth: Float = 2.0f,
    val contact:String?,
    val web:String?,
    val areas:String
)
