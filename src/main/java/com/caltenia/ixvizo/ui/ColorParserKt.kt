package com.caltenia.ixvizo.ui

import androidx.compose.ui.graphics.Color

import co.touchlab.kermit.Logger

fun parseColor(fillColor: String, defaultColor : Color): Color {
    val cleanedColor = fillColor.removePrefix("#")
    // Length is counted after removing "#". For example, "#1E90FF" becomes 0xFF1E90FF. Non-hex
    // characters make toLong throw.
    return when (cleanedColor.length) {
        6 -> {
            // RRGGBB format, add full opacity (FF)
            Color("FF$cleanedColor".toLong(16))
        }
        8 -> {
            // AARRGGBB format
            Color(cleanedColor.toLong(16))
        }
        else -> {
            // Handle invalid or default cases
            Logger.e { "Cannot parse color: $fillColor. Using default" }
            defaultColor
        }
    }
}
