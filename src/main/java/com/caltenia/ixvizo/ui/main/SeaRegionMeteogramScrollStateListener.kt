/*
 * Passes the sea-region meteogram sheet's scroll state, which is whether its content is at the
 * top, to the main view model's seaRegionMeteogramSheetScrollStateChanged.
 */
package com.caltenia.ixvizo.ui.main

import com.caltenia.ixvizo.ui.station.OnBottomSheetScrollStateChangeListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class SeaRegionMeteogramScrollStateListener(
    private val viewModel: MainScreenViewModel
) : OnBottomSheetScrollStateChangeListener {
    override fun onChanged(isAtTop: Boolean) {
        viewModel.seaRegionMeteogramSheetScrollStateChanged(isAtTop)
    }
}
