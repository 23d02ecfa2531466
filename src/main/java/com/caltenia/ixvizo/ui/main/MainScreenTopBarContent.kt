/*
 * Builds the top bar, showing the search button only while the first tab is selected, and sends
 * search and menu taps to the view model.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

@Composable
fun MainScreenTopBarContent(
    viewModel: MainScreenViewModel,
    state: State<MainScreenViewModel.MainScreenState>
) {
    TopBar(
        isSearchButtonVisible = state.value.selectedTab == 0,
        onSearchClick = viewModel::onSearchClicked,
        onMenuClick = viewModel::onMenuClicked
    )
}
