/*
 * Relays a special-report tap from the map to the main view model's onSpecialReportClicked,
 * passing no data.
 */
package com.caltenia.ixvizo.ui.main

import com.caltenia.ixvizo.ui.map.OnSpecialReportClickListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class SpecialReportClickListener(
    private val viewModel: MainScreenViewModel
) : OnSpecialReportClickListener {
    override fun onClick() {
        viewModel.onSpecialReportClicked()
    }
}
