/*
 * Builds the main screen as a padded Box that always draws the map and, on top of it, at most one
 * modal bottom sheet. Which sheet appears is chosen from flags in uiState. Each sheet's dismiss
 * request is routed to the matching hide method on the view model. Because uiState.value is read
 * during composition, a change to the state recomposes invoke and can switch or remove the sheet.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.ui.map.MapScreen
import com.caltenia.ixvizo.ui.map.OnPinClickListener
import com.caltenia.ixvizo.ui.map.OnPolygonClickListener
import com.caltenia.ixvizo.ui.map.OnSpecialReportClickListener
import com.caltenia.ixvizo.ui.station.OnBottomSheetScrollStateChangeListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

/**
 * The three SheetStates are passed in rather than created here, so their animation state outlives
 * each call of invoke.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MainScreenContent(
    private val polygonListener: OnPolygonClickListener,
    private val pinListener: OnPinClickListener,
    private val specialReportClickListener: OnSpecialReportClickListener,
    private val viewModel: MainScreenViewModel,
    private val stationDetailsSheetState: SheetState,
    private val warningsDetailsSheetState: SheetState,
    private val seaRegionMeteogramSheetState: SheetState,
    private val uiState: State<MainScreenViewModel.MainScreenState>,
    private val stationDetailsScrollStateListener: OnBottomSheetScrollStateChangeListener,
    private val dismissStationDetailsListener: OnDismissListener,
    private val dismissWarningsDetailsListener: OnDismissListener,
    private val seaRegionMeteogramScrollStateListener: OnBottomSheetScrollStateChangeListener,
    private val dismissSeaRegionMeteogramListener: OnDismissListener
) {

    /**
     * The padding is applied to the Box, so the map is inset by it.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) = Box(
        Modifier
            .padding(padding),
        Alignment.TopStart
    ) {
        // The map is drawn first and unconditionally, so it stays underneath whichever sheet is
        // shown.
        MapScreen(
            uiState.value.hasSpecialReports,
            polygonListener,
            pinListener,
            specialReportClickListener
        )

        // The when takes the first true branch, so the flags act as a priority order: if both
        // station and warnings are expanded, only the station sheet is composed.
        when {
            // Passing an empty dragHandle removes the default handle, so the sheet's content
            // supplies its own header.
            uiState.value.isStationDetailsSheetExpanded -> ModalBottomSheet(
                onDismissRequest = viewModel::hideStationDetailsSheet,
                sheetState = stationDetailsSheetState,
                dragHandle = {},
                content = {
                    StationDetailsSheetContent(
                        stationDetailsScrollStateListener,
                        dismissStationDetailsListener
                    )
                }
            )

            // Unlike the other two sheets, this one gets no scroll-state listener, only a dismiss
            // listener.
            uiState.value.isWarningsDetailsSheetExpanded -> ModalBottomSheet(
                onDismissRequest = viewModel::hideWarningsDetailsSheet,
                sheetState = warningsDetailsSheetState,
                dragHandle = {},
                content = {
                    WarningsSheetContent(dismissWarningsDetailsListener)
                }
            )

            // The run block is needed because the sheet content's invoke is an extension on
            // ColumnScope: run makes the content object the receiver, while the lambda keeps the
            // sheet's ColumnScope as the other receiver.
            uiState.value.isSeaRegionMeteogramSheetExpanded -> ModalBottomSheet(
                onDismissRequest = viewModel::hideSeaRegionMeteogramSheet,
                sheetState = seaRegionMeteogramSheetState,
                dragHandle = {},
                content = {
                    SeaRegionMeteogramSheetContent(
                        seaRegionMeteogramScrollStateListener,
                        dismissSeaRegionMeteogramListener
                    ).run { invoke() }
                }
            )

            // No sheet is expanded any more: hide the station details sheet if it is still shown
            stationDetailsSheetState.isVisible -> LaunchedEffect(stationDetailsSheetState) {
                // Keyed on the SheetState, the effect starts once when this branch is entered. If
                // a flag becomes true and the branch leaves composition, the effect is cancelled,
                // and hide() may not finish.
                stationDetailsSheetState.hide()
            }
        }
    }
}
