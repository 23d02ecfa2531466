/*
 * Keeps the main screen's UI state in one StateFlow of MainScreenState that the UI observes. Each
 * public event method replaces that snapshot with a copy that has a few fields changed. Creating
 * the view model starts three background collections in viewModelScope. One drives a data update
 * and discards its results. Another sets hasSpecialReports and the third sets hasActiveWarnings.
 * openSpecialReport opens the PDFs for a report under a time limit and turns any failure into
 * specialReportError, which clearSpecialReportError resets.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caltenia.ixvizo.data.file.FileService
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.WarningsConverter
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.domain.usecase.CheckHasActiveWarningsUseCase
import com.caltenia.ixvizo.domain.usecase.GenerateSpecialReportFileUrlUseCase
import com.caltenia.ixvizo.domain.usecase.GetSpecialReportsUseCase
import com.caltenia.ixvizo.domain.usecase.UpdateDataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

class MainScreenViewModel(
    private val updateDataUseCase: UpdateDataUseCase,
    private val getSpecialReportsUseCase: GetSpecialReportsUseCase,
    private val generateSpecialReportFileUrlUseCase: GenerateSpecialReportFileUrlUseCase,
    private val checkHasActiveWarningsUseCase: CheckHasActiveWarningsUseCase,
    private val fileService: FileService
) : ViewModel() {

    /**
     * Immutable snapshot of everything the screen shows, so the UI redraws from one value. Inside
     * this class, warningsIdentifiers is only ever reset to empty, never filled.
     */
    data class MainScreenState(
        val selectedTab: Int = 0,
        val isStationDetailsSheetExpanded: Boolean = false,
        val isWarningsDetailsSheetExpanded: Boolean = false,
        val isSeaRegionMeteogramSheetExpanded: Boolean = false,
        val warningsIdentifiers: Set<String> = emptySet(),
        val stationDetailsSheetGesturesEnabled: Boolean = true,
        val seaRegionMeteogramSheetGesturesEnabled: Boolean = true,
        val showSearch: Boolean = false,
        val selectedStationId: String? = null,
        val selectedStationCoupledId: String? = null,
        val isForecastStationSelected: Boolean = false,
        val selectedStationName: String? = null,
        val showSettings: Boolean = false,
        val hasSpecialReports: Boolean = false,
        val hasActiveWarnings: Boolean = false,
        val showSpecialReports: Boolean = false,
        val isOpeningSpecialReport: Boolean = false,
        val specialReportError: SpecialReportError? = null,
    )

    /**
     * Every change goes through update with copy, which applies the change atomically. Writes from
     * the init coroutines and from UI calls therefore never overwrite each other's fields.
     */
    private val _state = MutableStateFlow(MainScreenState())
    val state: StateFlow<MainScreenState> = _state

    /**
     * The three launches run concurrently and none waits for another. hasSpecialReports and
     * hasActiveWarnings stay false until their flows first emit.
     */
    init {
        fetchDataInBackground()
        fetchSpecialReports()
        fetchWarnings()
    }

    fun showStationDetailsSheet() {
        _state.update { it.copy(isStationDetailsSheetExpanded = true) }
    }

    /**
     * Copies the sheet content's scroll position into the gesture flag, which is true only while
     * the content is at its top.
     */
    fun stationDetailsSheetScrollStateChanged(isAtTop: Boolean) {
        _state.update { it.copy(stationDetailsSheetGesturesEnabled = isAtTop) }
    }

    fun hideStationDetailsSheet() {
        _state.update { it.copy(isStationDetailsSheetExpanded = false) }
    }

    fun showWarningsDetailsSheet() {
        _state.update { it.copy(isWarningsDetailsSheetExpanded = true) }
    }

    fun hideWarningsDetailsSheet() {
        // Closing the sheet also empties warningsIdentifiers, so the next opening starts with no
        // identifiers.
        _state.update { it.copy(isWarningsDetailsSheetExpanded = false, warningsIdentifiers = emptySet()) }
    }

    fun selectTab(index: Int) {
        _state.update { it.copy(selectedTab = index) }
    }

    fun showSeaRegionMeteogramSheet() {
        _state.update { it.copy(isSeaRegionMeteogramSheetExpanded = true) }
    }

    fun seaRegionMeteogramSheetScrollStateChanged(isAtTop: Boolean) {
        _state.update { it.copy(seaRegionMeteogramSheetGesturesEnabled = isAtTop) }
    }

    fun hideSeaRegionMeteogramSheet() {
        _state.update { it.copy(isSeaRegionMeteogramSheetExpanded = false) }
    }

    fun onSearchClicked() {
        _state.update { it.copy(showSearch = true) }
    }

    fun onMenuClicked() {
        _state.update { it.copy(showSettings = true) }
    }

    fun onSearchDismissed() {
        _state.update { it.copy(showSearch = false) }
    }

    fun onMenuDismissed() {
        _state.update { it.copy(showSettings = false) }
    }

    fun onSpecialReportClicked() {
        _state.update { it.copy(showSpecialReports = true) }
    }

    fun onSpecialReportDismissed() {
        _state.update { it.copy(showSpecialReports = false) }
    }

    fun openSpecialReport(id: Int) {
        viewModelScope.launch {
            // Clears any earlier error at the start so a stale message is not shown during the new
            // attempt.
            _state.update { it.copy(isOpeningSpecialReport = true, specialReportError = null) }

            try {
                // Generating the URL and opening every emitted file must finish within 30 seconds
                withTimeout(30_000L) {
                    // flowOn moves only the upstream URL generation to the IO dispatcher. The
                    // collect block, and with it each openPdf call, runs in viewModelScope's own
                    // context. Every URL the flow emits is opened in turn.
                    generateSpecialReportFileUrlUseCase.execute(id)
                        .flowOn(Dispatchers.IO)
                        .collect { url ->
                            fileService.openPdf(url)
                        }
                }
            } catch (e: TimeoutCancellationException) {
                // This catch must stay before the general Exception catch, because
                // TimeoutCancellationException is itself an Exception and would otherwise be
                // reported as Other.
                _state.update { it.copy(isOpeningSpecialReport = false, specialReportError = SpecialReportError.Timeout) }
            } catch (e: Exception) {
                _state.update { it.copy(isOpeningSpecialReport = false, specialReportError = SpecialReportError.Other) }
            } finally {
                // Runs on success too, so the loading flag is cleared on every path. On the error
                // paths it repeats a value that was already set.
                _state.update { it.copy(isOpeningSpecialReport = false) }
            }
        }
    }

    fun clearSpecialReportError() {
        _state.update { it.copy(specialReportError = null) }
    }

    /**
     * Picking a station also closes search and replaces all four selection fields together.
     */
    fun onStationSelected(id: String, isForecastStation: Boolean, coupledId: String?, name: String) {
        _state.update {
            it.copy(
                showSearch = false,
                selectedStationId = id,
                selectedStationCoupledId = coupledId,
                isForecastStationSelected = isForecastStation,
                selectedStationName = name
            )
        }
    }

    fun clearSelectedStation() {
        // Only selectedStationId is reset here. The coupled id, the name and the forecast flag
        // keep their last values.
        _state.update { it.copy(selectedStationId = null) }
    }

    private fun fetchDataInBackground() {
        viewModelScope.launch {
            try {
                // Each emitted value is dropped. The collection only keeps the update running
                // until the flow completes or fails.
                updateDataUseCase.execute()
                    .flowOn(Dispatchers.IO)
                    .collect { _ -> }
            } catch (e: Exception) {
                // Update errors are ignored
            }
        }
    }

    private fun fetchSpecialReports() {
        viewModelScope.launch {
            try {
                // An empty emitted list sets hasSpecialReports to false, and a list with one or
                // more reports sets it to true. A later emission overwrites the earlier value.
                getSpecialReportsUseCase.execute(true, Translations.get().languageCode())
                    .flowOn(Dispatchers.IO)
                    .collect { reports ->
                        _state.update { it.copy(hasSpecialReports = reports.isNotEmpty()) }
                    }
            } catch (e: Exception) {
            }
        }
    }

    private fun fetchWarnings() {
        viewModelScope.launch {
            try {
                // Each emission from the SURFACE-filtered check overwrites hasActiveWarnings. If
                // the flow fails, the last value that was set is kept.
                checkHasActiveWarningsUseCase.execute(WarningsConverter.WarningCodeFilter.SURFACE)
                    .flowOn(Dispatchers.IO)
                    .collect { hasWarnings ->
                        _state.update { it.copy(hasActiveWarnings = hasWarnings) }
                    }
            } catch (e: Exception) {
            }
        }
    }
}
