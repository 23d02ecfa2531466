package com.caltenia.ixvizo.ui

import androidx.compose.ui.unit.dp

/**
 * This file contains constant values that should be used across different composable functions.
 * By defining these constants in a common place, we ensure consistency and reusability
 * throughout the app's UI components.
 */

/**
 * The radius of rounded corners used in various UI shapes.
 * This value can be used to create consistently styled rounded rectangles, buttons, or other components.
 */
val roundedCornerShapeRadius = 20.dp

/**
 * The full radius for rounded corners, typically used to create pill-shaped elements.
 * This value should be large enough to create fully rounded ends on UI components.
 */
val roundedCornerFullShapeRadius = 1000.dp
