/*
 * Groups the two settings link icons under one object, so callers reach them as members of
 * SettingsScreenIcons; each property only points at a top-level lambda.
 */
package com.caltenia.ixvizo.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SettingsScreenIcons {
  /**
   * Both lambdas draw the same external-link icon with the same tint; only the names differ.
   */
  internal val privacyPolicyLinkIcon: @Composable RowScope.() -> Unit = PrivacyPolicyLinkIcon

  internal val termsOfUseLinkIcon: @Composable RowScope.() -> Unit = TermsOfUseLinkIcon
}
