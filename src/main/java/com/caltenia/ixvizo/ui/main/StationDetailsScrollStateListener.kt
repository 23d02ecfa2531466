/*
 * Forwards each bottom-sheet scroll-state change, a flag for whether the sheet is scrolled to its
 * top, straight to MainScreenViewModel.stationDetailsSheetScrollStateChanged.
 */
package com.caltenia.ixvizo.ui.main

import com.caltenia.ixvizo.ui.station.OnBottomSheetScrollStateChangeListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class StationDetailsScrollStateListener(private val viewModel: MainScreenViewModel) : OnBottomSheetScrollStateChangeListener {
    override fun onChanged(isAtTop: Boolean) {
        viewModel.stationDetailsSheetScrollStateChanged(isAtTop)
    }
}
