/*
 * Functional interface taking a station id, optional coupled id, day number and two flags.
 */
package com.caltenia.ixvizo.ui.map

fun interface OnPinClickListener {
    fun onClick(stationId: String, coupledId: String?, daySelected: Int, isVirtualStation: Boolean, isSeaStation: Boolean)
}
