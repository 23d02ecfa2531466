/*
 * Shows the special reports screen, wiring back, report selection and error clearing to the main
 * view model.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.caltenia.ixvizo.ui.reports.SpecialReportsScreen
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class MainScreenSpecialReports(
    private val viewModel: MainScreenViewModel,
    private val state: State<MainScreenViewModel.MainScreenState>
) {
    @Composable
    operator fun invoke() {
        // specialReportError is read from state during composition, so this screen recomposes when
        // the view model changes it. clearSpecialReportError lets the screen reset that error.
        SpecialReportsScreen(
            state.value.specialReportError,
            onBackClick = { viewModel.onSpecialReportDismissed() },
            onSpecialReportClicked = { id -> viewModel.openSpecialReport(id) },
            clearSpecialReportError = { viewModel.clearSpecialReportError() }
        )
    }
}
