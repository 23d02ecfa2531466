/*
 * Filters stations by a case-insensitive name prefix and emits the result once in a flow;
 * useLocalName switches the compared field from name to localName.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.model.StationModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFilteredStationsUseCase {
    fun execute(
        query: String,
        stations: List<StationModel>,
        useLocalName: Boolean = false,
    ): Flow<List<StationModel>> = flow {
        val displayedStations = stations
            .filter {
                // Only prefixes count: query "ber" matches "Bergen" but not "Alberta".
                if (useLocalName) {
                    it.localName.startsWith(query, ignoreCase = true)
                } else {
                    it.name.startsWith(query, ignoreCase = true)
                }
            }

        emit(displayedStations)
    }
}
