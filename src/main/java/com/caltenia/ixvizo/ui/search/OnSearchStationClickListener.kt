/*
 * Single-method callback taking a station's id, forecast flag, nullable coupled id and name.
 */
package com.caltenia.ixvizo.ui.search

interface OnSearchStationClickListener {
    fun onClick(
        id: String,
        isForecastStation: Boolean,
        coupledId: String?,
        name: String,
    )
}
