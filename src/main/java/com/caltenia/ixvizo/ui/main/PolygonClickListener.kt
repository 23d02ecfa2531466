/*
 * Turns a tap on map polygons into one bottom sheet. Polygons are grouped by type, and only the
 * first type is acted on: it loads the matching view model and then opens either the warnings
 * sheet or the sea-region meteogram sheet.
 */
package com.caltenia.ixvizo.ui.main

import com.caltenia.ixvizo.domain.common.MapPolygon
import com.caltenia.ixvizo.domain.common.PolygonType
import com.caltenia.ixvizo.ui.map.OnPolygonClickListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel
import com.caltenia.ixvizo.viewmodel.SeaRegionViewModel
import com.caltenia.ixvizo.viewmodel.WarningListContainerViewModel

class PolygonClickListener(
    private val warningListContainerViewModel: WarningListContainerViewModel,
    private val viewModel: MainScreenViewModel,
    private val seaRegionViewModel: SeaRegionViewModel
) : OnPolygonClickListener {
    override fun onClick(polygons: Set<MapPolygon>, daySelected: Int?) {
        // Group polygons by type, keeping the order of first appearance
        val polygonsByType = mutableMapOf<PolygonType, MutableList<MapPolygon>>()
        // mutableMapOf keeps insertion order. For polygons iterated as [REGION r1, WARNING w1,
        // REGION r2], the keys are REGION then WARNING, and w1 is ignored.
        for (polygon in polygons) {
            val list = polygonsByType.getOrPut(polygon.type) { mutableListOf() }
            list.add(polygon)
        }

        // polygons must be non-empty, because first() throws NoSuchElementException on an empty
        // key set.
        when (polygonsByType.keys.first()) {
            PolygonType.WARNING -> {
                val warningIdentifiers =
                    polygonsByType[PolygonType.WARNING]?.map { it.identifier }?.toSet() ?: emptySet()
                warningListContainerViewModel.setWarningIdentifiers(
                    warningIdentifiers,
                    true,
                    daySelected
                )
                viewModel.showWarningsDetailsSheet()
            }

            PolygonType.REGION -> {
                val regionIds =
                    polygonsByType[PolygonType.REGION]?.map { it.identifier }?.toSet() ?: emptySet()
                // Only the first region in iteration order is shown; in the example above that is
                // r1.
                val firstId = regionIds.firstOrNull()
                if (firstId != null) {
                    seaRegionViewModel.setRegionId(firstId)
                    viewModel.showSeaRegionMeteogramSheet()
                }
            }
        }
    }
}
