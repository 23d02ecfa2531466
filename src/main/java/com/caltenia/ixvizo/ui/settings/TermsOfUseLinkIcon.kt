/*
 * Defines a composable lambda that draws the external-link drawable in the settings icon colour.
 * It has a RowScope receiver so it can fill a Row content slot.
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
 * Same content as PrivacyPolicyLinkIcon. A change to the icon or tint here does not reach that
 * one, so edit both to keep them matching.
 */
internal val TermsOfUseLinkIcon: @Composable RowScope.() -> Unit = {
  Icon(
      painter = painterResource(Res.drawable.ic_settings_external_link),
      contentDescription = "",
      tint = settingsItemIconColor,
  )
}
