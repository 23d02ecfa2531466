/*
 * Sets the app's colour palette. A short list of base colours comes first, then role-named values
 * that each point at one of them or add a few one-off shades. Changing a base colour moves every
 * role that refers to it, while a single role can be repointed alone. All values are ARGB longs
 * with alpha in the top byte.
 */
package com.caltenia.ixvizo.ui.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0xFF0D3B66)
/**
 * Same RGB as primary with alpha 0x54, about 33% opacity; primary50 below uses 0x80, about 50%.
 */
val primary33 = Color(0x540D3B66)
val primary50 = Color(0x800D3B66)
/**
 * Equals primary50 drawn over white. Red is (0x0D + 0xFF) / 2 = 0x86, and the other channels give
 * 0x9D and 0xB2 the same way. Because it is opaque, it looks the same on any background.
 */
val primary50Solid = Color(0xFF869DB2)
val secondary = Color(0xFFFFFFFF)
val accent = Color(0xFFF4A300)
val accentDark = Color(0xFFC07F00)
val content = Color(0xFF1A2A3A)
val contentMuted = Color(0xFF5F6F80)
val contentInverted = Color(0xFFFFFFFF)
val sea = Color(0xFF1C7FB6)
val sky = Color(0xFFDCEBF7)
val skyPale = Color(0xFFF0F5FA)
val sand = Color(0xFFFCE8C0)
val greyPale = Color(0xFFF2F4F7)
val grey = Color(0xFFC9D1DA)
val warning = Color(0xFFD32F2F)
val alarm = Color(0xFFFF6F3C)

/**
 * The roles below name where a colour is used. Most reuse a base colour, so changing secondary,
 * for example, changes the top bar, the search bar and every card that uses it.
 */
val systemBarBackgroundColor = primary
val topBarBackground = secondary
val searchBarBackground = secondary
val searchBarBorder = primary50Solid
val burgerMenuCircleBackgroundColor = secondary
val burgerMenuCircleStrokeColor = primary50Solid

val navBarBackground = greyPale
val navBarSelected = primary
val navBarUnselected = contentMuted
val navBarIndicator = secondary
val navBarAlarm = alarm
/**
 * Alarm's RGB at alpha 0x40, about 25% opacity.
 */
val navBarAlarmPale = Color(0x40FF6F3C)

val splashOverlayGradientFromColor = primary50
/**
 * Ends the splash gradient at primary with alpha 0xE6, about 90% opacity, starting from primary50
 * at 50%.
 */
val splashOverlayGradientToColor = Color(0xE60D3B66)
val splashScreenAccent = accent
val splashScreenAccentContrast = primary

/**
 * The gradient runs from white at zero alpha to white at 0xE6, so its start is fully transparent.
 */
val chipBackgroundGradientFromColor = Color(0x00FFFFFF)
val chipBackgroundGradientToColor = Color(0xE6FFFFFF)
val chipBottomDividerColor = primary33
val chipBackgroundColor = secondary
val chipContentColor = primary
val chipIconCircleColor = sky
val chipStrokeColor = primary50Solid
val chipSelectedBackgroundColor = primary
val chipSelectedContentColor = contentInverted
val chipSelectedIconCircleColor = accent
val chipSelectedStrokeColor = accent

val specialReportsButtonBackgroundColor = accent
val specialReportsButtonBorderColor = accentDark
val specialReportsButtonShadowColor = primary
val specialReportsButtonTextColor = content

val mapFabContainerBackgroundColor = secondary
val mapFabContainerStrokeColor = primary50Solid
val mapFabContainerContentColor = primary
val mapFabContainerInvertedContentColor = contentInverted
val mapFabButtonColor = sky
val mapFabButtonStrokeColor = sky
val mapFabSelectedButtonColor = primary
val mapFabSelectedButtonStrokeColor = accent
val warningIcon = warning

val mapCircleButtonBackgroundColor = secondary
val mapCircleButtonStrokeColor = primary50Solid
val mapCircleButtonIconColor = primary

val mapLegendFabContainerBackgroundColor = secondary
val mapLegendFabTextColor = content

val mapPinBackgroundColor = secondary
val mapPinBorderColor = primary
val mapPinIconCircleBackgroundColor = primary
val mapPinIconColor = contentInverted
val mapPinTextColor = content
val mapPinWarningIconCircleBackgroundColor = warning
val mapPinWarningIconColor = contentInverted

val daySwitcherContainerBackgroundColor = primary33
val daySwitcherControlBackgroundColor = secondary
val daySwitcherStrokeColor = primary50Solid
val daySwitcherContentColor = primary
val daySwitcherTextColor = content

val warningBarBackgroundColor = accent
/**
 * Two backgrounds for the warning bar; the caller chooses which one applies.
 */
val warningBarBackgroundColorNoWarnings = sky

val bottomSheetCardBackground = secondary
val bottomSheetBorderColor = primary33
val bottomSheetContent = content
val bottomSheetDivider = primary33
val bottomSheetHighlightedBackgroundColor = sky
val bottomSheetHighlightedBorderColor = primary
val bottomSheetDimmedBackgroundColor = greyPale
val bottomSheetDimmedBorderColor = grey
val bottomSheetCloseBackground = secondary
val bottomSheetCloseStroke = primary50Solid
/**
 * The chip, bottom-sheet and table dividers all use primary33, so one change to that base moves
 * them together.
 */
val divider = primary33

val forecastTableBackgroundPrimary = secondary
val forecastTableBackgroundSecondary = skyPale
val forecastTableBackgroundTertiary = sand
val forecastTableDivider = primary33
val forecastTableFont = content
val forecastControlButtonActiveBackground = primary
val forecastControlButtonActiveBorder = primary
val forecastControlButtonActiveFont = contentInverted
val forecastControlButtonInactiveBackground = secondary
val forecastControlButtonInactiveBorder = primary50Solid
val forecastControlButtonInactiveFont = contentMuted
val graphWithGridBackground = skyPale

/**
 * The station search screen also uses this as its page background, so a change here affects both
 * screens.
 */
val settingsBackgroundColor = sky
val settingsHeaderIconColor = contentInverted
val settingsItemIconColor = primary
val stationSearchResultHeaderBackgroundColor = primary
val stationSearchResultHeaderTextColor = contentInverted
val stationSearchResultItemTextColor = content
val optionToggleBorderColor = primary50Solid
/**
 * The selected toggle fill uses the same accent as the special reports button and the warning bar.
 */
val optionToggleSelectedBackgroundColor = accent
val optionToggleUnselectedBackgroundColor = secondary
val optionToggleTextColor = content

val specialReportsListItemBackgroundColor = secondary
val specialReportsListItemIconBackgroundColor = warning
val specialReportsListItemTextColor = content
val basicDialogTitleColor = primary
val basicDialogBodyColor = content

val defaultWarningDetailCardColor = accent
val warningDetailsBackgroundExpandedArea = secondary
val darkTitlesColor = content
