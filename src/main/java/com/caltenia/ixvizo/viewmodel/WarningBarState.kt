/*
 * Bundles the label, icon and background color used to draw a warning bar.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.compose.ui.graphics.Color

import org.jetbrains.compose.resources.DrawableResource

data class WarningBarState(
    val label: WarningBarStateLabel,
    val icon: DrawableResource,
    val backgroundColor: Color
)
