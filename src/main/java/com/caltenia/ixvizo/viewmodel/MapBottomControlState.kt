/*
 * Selects the bottom map control: nothing by default, a player carrying its state, or a day
 * switcher.
 */
package com.caltenia.ixvizo.viewmodel

data class MapBottomControlState(
    val state: ControlState = ControlState.None
) {
    sealed interface ControlState {


        data object None: ControlState
        data class MapPlayer(val player: MapPlayerState): ControlState
        data class DaySwitcher(val selectedDay: Int): ControlState
    }
}
