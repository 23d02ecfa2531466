/*
 * Gives each UI component its colours by role, each an alias of a palette colour, so several
 * components share one palette entry and a change to that entry moves all of them together.
 */
package com.caltenia.ixvizo.ui.theme

val BottomSheetCardBackground = bottomSheetCardBackground
val BottomSheetCardStroke = bottomSheetBorderColor
val BottomSheetContent = bottomSheetContent

val ForecastTableBackgroundPrimary = forecastTableBackgroundPrimary
val ForecastTableBackgroundSecondary = forecastTableBackgroundSecondary
val ForecastTableBackgroundTertiary = forecastTableBackgroundTertiary
val ForecastTableDivider = forecastTableDivider
val ForecastTableFont = forecastTableFont

val GraphsTablesSwitchLabel = content
val GraphsTablesSwitchSelectedBackground = primary
val GraphsTablesSwitchSelectedLabel = contentInverted

/**
 * The map player's track and control colours reuse the same few palette entries as its container
 * and icons.
 */
val MapPlayerContainerBackgroundColor = primary
val MapPlayerTextColor = contentInverted
val MapPlayerControlBackgroundColor = secondary
val MapPlayerControlStrokeColor = primary50Solid
val MapPlayerControlIconBackgroundColor = primary
val MapPlayerControlIconColor = contentInverted
val MapPlayerThumbColor = accent
val MapPlayerActiveTrackColor = primary
val MapPlayerInactiveTrackColor = primary33

val NavBarLabel = primary
val SearchBarIconColor = primary
