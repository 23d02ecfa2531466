/*
 * Shows the settings screen and reports its back action to the main view model through
 * onMenuDismissed.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.runtime.Composable
import com.caltenia.ixvizo.ui.settings.SettingsScreen
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class MainScreenSettings(
    private val viewModel: MainScreenViewModel
) {
    @Composable
    operator fun invoke() {
        SettingsScreen(
            onBackClick = { viewModel.onMenuDismissed() }
        )
    }
}
