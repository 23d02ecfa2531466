package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsStationDetails {
  /**
   * Shared lazy-list item content, defined in StationDetailsLambda1.
   */
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = StationDetailsLambda1
}
