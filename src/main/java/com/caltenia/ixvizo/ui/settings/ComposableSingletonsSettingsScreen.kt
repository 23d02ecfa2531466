package com.caltenia.ixvizo.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsSettingsScreen {
  /**
   * Both lambdas draw the same external-link icon with the same tint; only the names differ.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = SettingsScreenLambda1

  internal val `lambda-2`: @Composable RowScope.() -> Unit = SettingsScreenLambda2
}
