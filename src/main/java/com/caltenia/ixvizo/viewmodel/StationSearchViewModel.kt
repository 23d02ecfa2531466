/*
 * Loads the station list at creation and keeps a filtered view of it that follows the search text,
 * both held in Compose state. Typing cancels the previous filter job and starts one over the
 * current items. When a new station list arrives while a query is set, the filter is rerun so
 * filteredItems matches the new list.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.usecase.GetFilteredStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationsCombinedUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class StationSearchViewModel(
    private val getStationsCombinedUseCase: GetStationsCombinedUseCase,
    private val getFilteredStationsUseCase: GetFilteredStationsUseCase
) : ViewModel() {

    var state by mutableStateOf(State())

    data class State(
        val searchText: String = "",
        val items: List<StationModel> = emptyList(),
        val filteredItems: List<StationModel> = emptyList()
    )

    private var loadStationsCombinedJob: Job? = null
    private var filterStationsJob: Job? = null

    init {
        getStations()
    }

    fun onSearchTextChanged(newText: String) {
        // The query is stored before filtering starts, so getStations can read the latest text
        // while a filter is still running.
        state = state.copy(searchText = newText)
        // Cancelling first stops an older query's results from arriving after a newer query's
        // results.
        filterStationsJob?.cancel()
        filterStationsJob = viewModelScope.launch {
            try {
                // The items list is read once at launch, so a later station load reaches the
                // filter only when getStations calls this again.
                getFilteredStationsUseCase.execute(
                    query = newText,
                    stations = state.items,
                    useLocalName = Translations.isArabic()
                )
                    .flowOn(Dispatchers.IO)
                    .collect { filtered ->
                        state = state.copy(filteredItems = filtered)
                    }
            } catch (_: Exception) {}
        }
    }

    fun clearSearchText() {
        // Goes through the same cancel-and-relaunch path as typing.
        onSearchTextChanged("")
    }

    /**
     * Each emission replaces the station list; filteredItems is reset to it when the search text is
     * empty, otherwise the current search text is filtered again against the new list.
     */
    private fun getStations() {
        loadStationsCombinedJob?.cancel()
        loadStationsCombinedJob = viewModelScope.launch {
            try {
                getStationsCombinedUseCase.execute(forceReload = false)
                    .flowOn(Dispatchers.IO)
                    .collect { stations ->
                        val searchText = state.searchText
                        // Example: with query "ab", the new list is stored but filteredItems keeps
                        // the old matches until the rerun below replaces them.
                        state = state.copy(
                            items = stations,
                            filteredItems = if (searchText.isEmpty()) stations else state.filteredItems
                        )
                        if (searchText.isNotEmpty()) {
                            onSearchTextChanged(searchText)
                        }
                    }
            } catch (_: Exception) {}
        }
    }
}
