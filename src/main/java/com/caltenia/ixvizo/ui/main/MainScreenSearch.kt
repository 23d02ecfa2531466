/*
 * Shows the station search screen, sending its dismissal to onSearchDismissed on the main view
 * model and each station pick to the given SearchStationClickListener.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.runtime.Composable
import com.caltenia.ixvizo.ui.search.StationSearch
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class MainScreenSearch(
    private val viewModel: MainScreenViewModel,
    private val searchStationClickListener: SearchStationClickListener
) {
    @Composable
    operator fun invoke() {
        StationSearch(
            onDismiss = { viewModel.onSearchDismissed() },
            onSearchStationClickListener = searchStationClickListener
        )
    }
}
