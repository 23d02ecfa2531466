/*
 * Defines a composable lambda that draws the external-link drawable in the settings icon colour.
 * It is typed with a RowScope receiver so it can fill a Row content slot.
 */
package com.caltenia.ixvizo.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.caltenia.ixvizo.ui.theme.settingsItemIconColor

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_settings_external_link

import org.jetbrains.compose.resources.painterResource

@Suppress(
  "ktlint:standard:property-naming",
)
/**
 * The icon goes in a Row-based slot. settingsItemIconColor replaces Icon's default tint, so the
 * color comes from the theme file.
 */
internal val PrivacyPolicyLinkIcon: @Composable RowScope.() -> Unit = {
  Icon(
      painter = painterResource(Res.drawable.ic_settings_external_link),
      contentDescription = "",
      tint = settingsItemIconColor,
  )
}
