/*
 * Moves the map to each emitted station marker at a fixed zoom of 8.5, and for forecast stations
 * also shows it as the temporary marker.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.map.MapMarker
import kotlinx.coroutines.flow.FlowCollector
import org.maplibre.android.geometry.LatLng

class SelectStationCollector(
    private val isForecastStation: Boolean,
    private val viewModel: MapViewModel
) : FlowCollector<MapMarker> {
    override suspend fun emit(value: MapMarker) {
        if (isForecastStation) viewModel._temporaryMapMarkerLiveData.value = value
        viewModel._currentZoom.value = 8.5
        viewModel._currentPosition.value = LatLng(value.latitude, value.longitude)
    }
}
