/*
 * Fills a column-scoped container with the station details view and passes its scroll-state and
 * dismiss listeners through unchanged.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.ui.station.OnBottomSheetScrollStateChangeListener
import com.caltenia.ixvizo.ui.station.StationDetails

/**
 * As a ColumnScope extension, this can only be called inside a column's content.
 */
@Composable
fun ColumnScope.StationDetailsSheetContent(
    stationDetailsScrollStateListener: OnBottomSheetScrollStateChangeListener,
    dismissStationDetailsListener: OnDismissListener
) {
    StationDetails(
        onBottomSheetScrollStateChangeListener = stationDetailsScrollStateListener,
        onDismissListener = dismissStationDetailsListener
    )
}
