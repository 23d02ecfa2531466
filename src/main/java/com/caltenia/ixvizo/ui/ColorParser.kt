/*
 * Turns a hex colour string, with or without a leading "#", into a Compose Color. It falls back to
 * the given default and logs only when the length is wrong; a wrong character fails silently.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.ui.graphics.Color

import co.touchlab.kermit.Logger

fun parseColor(fillColor: String, defaultColor : Color): Color {
    val cleanedColor = fillColor.removePrefix("#")
    // Length is counted after removing "#". For example, "#1E90FF" becomes 0xFF1E90FF. Non-hex
    // characters give the default colour.
    return when (cleanedColor.length) {
        6 -> {
            // RRGGBB format, add full opacity (FF)
            "FF$cleanedColor".toLongOrNull(16)?.let { Color(it) } ?: defaultColor
        }
        // Alpha comes first here, so "#80FF0000" gives red at about half opacity.
        8 -> {
            // AARRGGBB format
            cleanedColor.toLongOrNull(16)?.let { Color(it) } ?: defaultColor
        }
        else -> {
            // Handle invalid or default cases
            Logger.e { "Cannot parse color: $fillColor. Using default" }
            defaultColor
        }
    }
}
