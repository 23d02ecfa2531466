/*
 * Forwards a dismiss of the sea-region meteogram sheet to the main view model's
 * hideSeaRegionMeteogramSheet.
 */
package com.caltenia.ixvizo.ui.main

import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class DismissSeaRegionMeteogramListener(
    private val viewModel: MainScreenViewModel
) : OnDismissListener {
    override fun onDismiss() {
        viewModel.hideSeaRegionMeteogramSheet()
    }
}
