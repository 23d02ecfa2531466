package com.caltenia.ixvizo.ui.main

// This is a temporary storage for the splash screen state.
// It is not reset when the app is closed, only when the process is killed.
internal object SplashOverlayState {
    /**
     * Plain var, not Compose state, so changing it triggers no recomposition.
     */
    var hasShown = false
}
