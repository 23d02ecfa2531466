/*
 * Builds a cold flow of sea-warning map polygons for one day offset. It reads cached CAP alert
 * messages, converts them through WarningsConverter using the sea code filter, the target date and
 * the language, and emits that list. When a reload is forced, it then fetches updated alerts,
 * converts them the same way and emits a second list.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.DateUtils
import com.caltenia.ixvizo.domain.common.MapPolygon
import com.caltenia.ixvizo.domain.common.WarningsConverter
import com.caltenia.ixvizo.domain.repository.CapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSeaWarningsPolygonsForDayUseCase(private val capRepository: CapRepository) {

    fun execute(dayNumber: Int, forceReload: Boolean = false, language: String): Flow<List<MapPolygon>> =
        flow {
            // Offsets outside 0..4 throw IllegalArgumentException only when the flow is collected,
            // not when execute is called, because the check runs inside the flow builder.
            require(dayNumber in 0..4) { "dayNumber must be between 0 and 4" }

            // Calculate the target date for this day
            val date = DateUtils.calculateTargetDate(dayNumber)

            Logger.d { "Fetching warnings for day $dayNumber (date: $date)" }

            // Always emit cached data first
            val cachedWarnings = capRepository.getCachedActiveCapAlertMessages()
            val cachedPolygons = WarningsConverter().convertToMapPolygon(
                alerts = cachedWarnings,
                filterDate = date,
                language = language,
                warningCodeFilter = WarningsConverter.WarningCodeFilter.SEA,
                dayNumber = dayNumber
            )
            emit(cachedPolygons)

            // If force reload, also fetch and emit updated data
            if (forceReload) {
                // Collectors always get the cached list first, so with forceReload they receive
                // exactly two emissions, and the second one replaces the first.
                val updatedWarnings = capRepository.getUpdatedActiveCapAlertMessages()
                val updatedPolygons = WarningsConverter().convertToMapPolygon(
                    alerts = updatedWarnings,
                    filterDate = date,
                    language = language,
                    warningCodeFilter = WarningsConverter.WarningCodeFilter.SEA,
                    dayNumber = dayNumber
                )
                emit(updatedPolygons)
            }
        }
}
