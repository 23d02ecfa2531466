/*
 * Exposes the station details bottom spacer as an object member, so the list can pass it to
 * item(content = ...).
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object StationDetailsItems {
  /**
   * Shared lazy-list item content, defined in StationDetailsBottomSpacer.
   */
  internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = StationDetailsBottomSpacer
}
