/*
 * Keeps the scroll and dismiss listeners for the sea-region meteogram and renders
 * SeaRegionMeteogram with them. Its invoke extends ColumnScope, so it can only be called where a
 * column scope is the receiver.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.ui.sea.SeaRegionMeteogram
import com.caltenia.ixvizo.ui.station.OnBottomSheetScrollStateChangeListener

class  SeaRegionMeteogramSheetContent(
    private val seaRegionMeteogramScrollStateListener: OnBottomSheetScrollStateChangeListener,
    private val dismissSeaRegionMeteogramListener: OnDismissListener
) {
    @Composable
    operator fun ColumnScope.invoke() {
        SeaRegionMeteogram(
            seaRegionMeteogramScrollStateListener,
            dismissSeaRegionMeteogramListener
        )
    }
}
