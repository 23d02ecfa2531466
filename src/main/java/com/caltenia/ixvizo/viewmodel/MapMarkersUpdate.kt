/*
 * Flags data as loaded, stores the new markers, then reapplies visibility at the current zoom so
 * that it acts on the new list.
 */
package com.caltenia.ixvizo.viewmodel

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.map.MapMarker

internal suspend fun MapScreenViewModel.updateMapMarkers(data: List<MapMarker>) {
    Logger.i("handleMapMarkers markers: ${data.size} data: $data")
    isDataLoaded = true
    mapMarkers = data
    updateMarkerVisibility(currentZoom)
}
