/*
 * Turns marine regions from the repository into map polygons and emits them as a Flow. The cached
 * regions are always emitted first. When forceReload is set, a second list built from updated
 * regions follows. Main regions become non-clickable outlines with width 3 and no fill. Ordinary
 * regions use the caller's clickable flag with width and opacity 0.25. In each emitted list,
 * main-region polygons come before ordinary ones.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.MapPolygon
import com.caltenia.ixvizo.domain.common.Point
import com.caltenia.ixvizo.domain.common.PolygonType
import com.caltenia.ixvizo.domain.model.MarineRegionModel
import com.caltenia.ixvizo.domain.repository.MarineRegionRepository

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSeaRegionsPolygonsUseCase(
    private val marineRepository: MarineRegionRepository
) {

    fun execute(forceReload: Boolean = false, clickable: Boolean = false): Flow<List<MapPolygon>> = flow {
        // The cached read happens even when forceReload is true, so collectors get a result before
        // the update is fetched.
        val marineRegions = marineRepository.getCachedMarineRegions()
        val regions = convertToMapPolygons(marineRegions.regions, clickable,  0.25f,0.25f)
        val countries = convertToMapPolygons(marineRegions.mainRegions, false, 3f, 0f)
        // Concatenation keeps all main-region polygons ahead of the ordinary region polygons.
        val mapPolygons = countries + regions
        emit(mapPolygons)

        // check if we need to update the regions
        if (!forceReload) return@flow

        // emit updated regions
        val updatedMarineRegions = marineRepository.getUpdatedMarineRegions()
        val updatedRegions = convertToMapPolygons(updatedMarineRegions.regions, clickable, 0.25f,0.25f)
        val updatedCountries = convertToMapPolygons(updatedMarineRegions.mainRegions, false, 3f, 0f)
        val updatedMapPolygons = updatedCountries + updatedRegions
        emit(updatedMapPolygons)
    }

    /**
     * Builds one REGION polygon per model, with white stroke and fill and the given width and
     * opacity. The count of polygons built is logged.
     */
    @OptIn(ExperimentalUuidApi::class)
    private fun convertToMapPolygons(
        regions: List<MarineRegionModel>,
        clickable: Boolean,
        lineWidth: Float = 2f,
        fillOpacity: Float = 0.5f
    ): List<MapPolygon> {

        val mapPolygons = mutableListOf<MapPolygon>()
        regions.forEach { region ->
            val id = region.id ?: Uuid.random().toString()
            val coordinates: List<Point> = region.coordinates?.map {
                // Each coordinate entry must hold at least two values, since it[0] and it[1]
                // become the two fields of a Point. A region without coordinates yields a polygon
                // with an empty ring.
                Point(it[0], it[1])
            } ?: emptyList()
            mapPolygons.add(
                MapPolygon(
                    identifier = id,
                    coordinates = listOf(listOf(coordinates)),
                    name = region.name,
                    localName = region.localName,
                    lineColor = "#FFFFFF",  // default stroke color for marine regions
                    fillOpacity = fillOpacity,
                    fillColor = "#FFFFFF",   // same as stroke color
                    lineWidth = lineWidth,
                    clickable = clickable,
                    type = PolygonType.REGION,
                    daySelected = null
                )
            )
        }
        // log the number of regions found
        if (mapPolygons.isEmpty()) {
            Logger.i("No regions found")
        } else {
            Logger.i("Found ${mapPolygons.size} regions")
        }

        return mapPolygons
    }
}
