/*
 * Builds the main screen's Material 3 scaffold from a top bar, a bottom navigation bar built from
 * the given tabs, and the main content, all fed by the same MainScreenViewModel and screen state.
 * The class only holds the view models, click and scroll listeners and bottom sheet states it
 * receives, and hands them on when it is invoked from composition. The content slot gets the
 * padding the scaffold computes for the bars, so the content is laid out between them instead of
 * under them.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.caltenia.ixvizo.ui.theme.navBarBackground
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel

/**
 * SheetState is marked experimental in Material 3, so holding it as a property requires this
 * opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MainScreenScaffold(
    private val viewModel: MainScreenViewModel,
    private val state: State<MainScreenViewModel.MainScreenState>,
    private val tabs: List<BottomNavTab>,
    // Passed down to the scaffold content
    private val mapScreenViewModel: MapScreenViewModel,
    private val polygonListener: PolygonClickListener,
    private val pinListener: PinClickListener,
    private val specialReportClickListener: SpecialReportClickListener,
    private val stationDetailsSheetState: SheetState,
    private val warningsDetailsSheetState: SheetState,
    private val seaRegionMeteogramSheetState: SheetState,
    private val stationDetailsScrollStateListener: StationDetailsScrollStateListener,
    private val dismissStationDetailsListener: DismissStationDetailsListener,
    private val dismissWarningsDetailsListener: DismissWarningsDetailsListener,
    private val seaRegionMeteogramScrollStateListener: SeaRegionMeteogramScrollStateListener,
    private val dismissSeaRegionMeteogramListener: DismissSeaRegionMeteogramListener
) {
    /**
     * Called like a function from a composable, for example mainScreenScaffold(), it emits the UI
     * and keeps no state of its own.
     */
    @Composable
    operator fun invoke() {
        // Each child gets the State holder, not its current value, so each one reads state.value
        // itself. MainScreenContent is constructed first and then invoked with paddingValues.
        Scaffold(
            topBar = {
                MainScreenTopBarContent(
                    viewModel = viewModel,
                    state = state
                )
            },
            bottomBar = {
                MainScreenBottomNavBar(
                    tabs = tabs,
                    viewModel = viewModel,
                    mapScreenViewModel = mapScreenViewModel,
                    state = state
                )
            },
            containerColor = navBarBackground
        ) { paddingValues ->
            MainScreenContent(
                polygonListener = polygonListener,
                pinListener = pinListener,
                specialReportClickListener = specialReportClickListener,
                viewModel = viewModel,
                stationDetailsSheetState = stationDetailsSheetState,
                warningsDetailsSheetState = warningsDetailsSheetState,
                seaRegionMeteogramSheetState = seaRegionMeteogramSheetState,
                uiState = state,
                stationDetailsScrollStateListener = stationDetailsScrollStateListener,
                dismissStationDetailsListener = dismissStationDetailsListener,
                dismissWarningsDetailsListener = dismissWarningsDetailsListener,
                seaRegionMeteogramScrollStateListener = seaRegionMeteogramScrollStateListener,
                dismissSeaRegionMeteogramListener = dismissSeaRegionMeteogramListener
            )(paddingValues)
        }
    }
}
