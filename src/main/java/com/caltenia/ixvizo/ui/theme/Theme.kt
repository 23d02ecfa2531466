/*
 * Builds the app's single light Material 3 colour scheme from the palette and supplies it to all
 * content wrapped in AppTheme.
 */
package com.caltenia.ixvizo.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles left unset here keep the defaults of lightColorScheme; background and surface share one
 * palette colour.
 */
private val lightScheme = lightColorScheme(
    primary = primary,
    onPrimary = contentInverted,
    primaryContainer = sky,
    onPrimaryContainer = primary,
    secondary = sea,
    onSecondary = contentInverted,
    tertiary = accent,
    onTertiary = content,
    error = warning,
    onError = contentInverted,
    background = secondary,
    onBackground = content,
    surface = secondary,
    onSurface = content,
    surfaceVariant = skyPale,
    onSurfaceVariant = contentMuted,
    outline = primary50Solid,
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightScheme,
        content = content
    )
}
