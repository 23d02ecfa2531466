/*
 * Forwards a station chosen in search unchanged to the main view model's onStationSelected,
 * including its id, forecast flag, optional coupled id and name.
 */
package com.caltenia.ixvizo.ui.main

import com.caltenia.ixvizo.ui.search.OnSearchStationClickListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel

class SearchStationClickListener(
    private val viewModel: MainScreenViewModel
) : OnSearchStationClickListener {
    override fun onClick(
        id: String,
        isForecastStation: Boolean,
        coupledId: String?,
        name: String
    ) {
        viewModel.onStationSelected(id, isForecastStation, coupledId, name)
    }
}
