/*
 * Wires the bottom navigation bar to two view models. The selected tab and the warning highlight
 * are read from the main screen state, and each tap both records the tab and switches the map
 * layer.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.caltenia.ixvizo.domain.common.map.MapType
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel

@Composable
fun MainScreenBottomNavBar(
    tabs: List<BottomNavTab>,
    viewModel: MainScreenViewModel,
    mapScreenViewModel: MapScreenViewModel,
    state: State<MainScreenViewModel.MainScreenState>
) {
    // The highlight turns on when either special reports or active warnings exist.
    BottomNavigationBar(
        tabs = tabs,
        selectedTab = state.value.selectedTab,
        hasWarnings = state.value.hasSpecialReports || state.value.hasActiveWarnings,
        onTabSelected = { index ->
            viewModel.selectTab(index)
            when (index) {
                // Tab positions map to map types by index, so reordering the tabs needs this list
                // reordered too. An index outside 0 to 4 only changes the selected tab.
                0 -> mapScreenViewModel.setMapType(MapType.WEATHER)
                1 -> mapScreenViewModel.setMapType(MapType.WARNINGS)
                2 -> mapScreenViewModel.setMapType(MapType.SEA)
                3 -> mapScreenViewModel.setMapType(MapType.CYCLONES)
                4 -> mapScreenViewModel.setMapType(MapType.SEISMIC)
            }
        }
    )
}
