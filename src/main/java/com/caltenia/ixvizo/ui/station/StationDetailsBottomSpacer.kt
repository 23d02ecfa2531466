/*
 * Defines a lazy-list item lambda that draws a 40 dp spacer. StationDetails reaches it through
 * StationDetailsItems.bottomSpacer and uses it as the last item of its list.
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Allows the capitalised property name.
 */
@Suppress(
  "ktlint:standard:property-naming",
)
/**
 * Adds a fixed 40 dp vertical gap as its own list item. Only the height is set, so its width stays
 * zero.
 */
internal val StationDetailsBottomSpacer: @Composable LazyItemScope.() -> Unit = {
  Spacer(
      modifier = Modifier.height(40.dp),
  )
}
