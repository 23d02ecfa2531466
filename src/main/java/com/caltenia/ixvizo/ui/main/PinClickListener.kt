/*
 * Handles a tap on a map pin by loading that station into the station details view model and then
 * opening the station details sheet.
 */
package com.caltenia.ixvizo.ui.main

import com.caltenia.ixvizo.ui.map.OnPinClickListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel
import com.caltenia.ixvizo.viewmodel.StationDetailsViewModel

class PinClickListener(
    private val stationDetailsViewModel: StationDetailsViewModel,
    private val viewModel: MainScreenViewModel
) : OnPinClickListener {
    override fun onClick(
        stationId: String,
        coupledId: String?,
        daySelected: Int,
        isVirtualStation: Boolean,
        isSeaStation: Boolean
    ) {
        // The station is set before the sheet is shown, so the tapped station, day and flags are
        // already in the details view model when the sheet opens.
        stationDetailsViewModel.setStation(
            stationId,
            coupledId,
            daySelected,
            isVirtualStation,
            isSeaStation
        )
        viewModel.showStationDetailsSheet()
    }
}
