/*
 * Builds the map's surface-warning polygons for one day as a cold flow. It emits polygons
 * converted from cached alert messages, and when forceReload is true it then emits a second list
 * built from freshly fetched messages. Both conversions use the same target date, language,
 * surface filter and day number, so the two emissions differ only in their source alerts.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.DateUtils
import com.caltenia.ixvizo.domain.common.MapPolygon
import com.caltenia.ixvizo.domain.common.WarningsConverter
import com.caltenia.ixvizo.domain.repository.CapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWarningsPolygonsForDayUseCase(
    private val capRepository: CapRepository
) {
    fun execute(
        dayNumber: Int,
        forceReload: Boolean = false,
        language: String
    ): Flow<List<MapPolygon>> = flow {
        // This check runs when the flow is collected, not when execute is called, so a day such as
        // 5 makes collection throw IllegalArgumentException before anything is emitted.
        require(dayNumber in 0..4) { "dayNumber must be between 0 and 4" }

        val date = DateUtils.calculateTargetDate(dayNumber)
        Logger.d("Fetching warnings for day $dayNumber (date: $date)")

        // Always emit cached data immediately for fast UI
        val cachedMessages = capRepository.getCachedActiveCapAlertMessages()
        val cachedPolygons = WarningsConverter().convertToMapPolygon(
            alerts = cachedMessages,
            filterDate = date,
            language = language,
            warningCodeFilter = WarningsConverter.WarningCodeFilter.SURFACE,
            dayNumber = dayNumber,
        )
        emit(cachedPolygons)

        // If forced refresh, also fetch updated data and emit it
        if (forceReload) {
            // Collectors of a forced reload receive two lists in order, cached then updated, and
            // should treat the later one as current.
            val updatedMessages = capRepository.getUpdatedActiveCapAlertMessages()
            val updatedPolygons = WarningsConverter().convertToMapPolygon(
                alerts = updatedMessages,
                filterDate = date,
                language = language,
                warningCodeFilter = WarningsConverter.WarningCodeFilter.SURFACE,
                dayNumber = dayNumber,
            )
            emit(updatedPolygons)
        }
        // If not forced refresh, we already emitted cached data above
    }
}
