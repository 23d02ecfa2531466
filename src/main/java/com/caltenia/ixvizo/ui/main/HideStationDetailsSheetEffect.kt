/*
 * Wraps a bottom SheetState in a callable object whose suspend invoke hides that sheet, so it must
 * run in a coroutine.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class HideStationDetailsSheetEffect(private val stationDetailsSheetState: SheetState) {
    suspend operator fun invoke() {
        stationDetailsSheetState.hide()
    }
}
