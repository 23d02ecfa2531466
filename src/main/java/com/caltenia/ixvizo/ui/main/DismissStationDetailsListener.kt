/*
 * Forwards a dismiss of the station details sheet to the main view model's
 * hideStationDetailsSheet.
 */
package com.caltenia.ixvizo.ui.main

import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class DismissStationDetailsListener(
    private val viewModel: MainScreenViewModel
) : OnDismissListener {
    override fun onDismiss() {
        viewModel.hideStationDetailsSheet()
    }
}
