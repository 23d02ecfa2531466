/*
 * Holds the UI state for one sea region's meteogram screen and fills it from thirteen use cases.
 * setRegionId stores the id and starts the graph, table and name loaders, while the switch and
 * category setters restart only the graph or table loader. Each loader cancels its previous Job,
 * then collects its flows one after another in viewModelScope, with upstream work moved to
 * Dispatchers.IO. Every result is copied into the single MutableStateFlow exposed as state. Errors
 * are swallowed, so a failed fetch leaves its field at whatever value it held before.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caltenia.ixvizo.domain.common.MultiCurveGraphData
import com.caltenia.ixvizo.domain.common.TableData
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.domain.usecase.GetSeaRegionNameUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaSurfaceWindGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaSurfaceWindTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSwellHeightAndDirectionGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSwellHeightAndDirectionTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSwellPeriodGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSwellPeriodTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetTotalWavesGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetTotalWavesTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindWaveHeightAndDirectionGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindWaveHeightAndDirectionTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindWavePeriodGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindWavePeriodTableDataUseCase
import com.caltenia.ixvizo.ui.SwitchOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Gets one use case per graph category, one per table category and one for the region name, each
 * called only from its matching loader below.
 */
class SeaRegionViewModel(
    private val getTotalWavesGraphDataUseCase: GetTotalWavesGraphDataUseCase,
    private val getSeaSurfaceWindGraphDataUseCase: GetSeaSurfaceWindGraphDataUseCase,
    private val getWindWaveHeightAndDirectionGraphDataUseCase: GetWindWaveHeightAndDirectionGraphDataUseCase,
    private val getWindWavePeriodGraphDataUseCase: GetWindWavePeriodGraphDataUseCase,
    private val getSwellHeightAndDirectionGraphDataUseCase: GetSwellHeightAndDirectionGraphDataUseCase,
    private val getSwellPeriodGraphDataUseCase: GetSwellPeriodGraphDataUseCase,
    private val getTotalWavesTableDataUseCase: GetTotalWavesTableDataUseCase,
    private val getSeaSurfaceWindTableDataUseCase: GetSeaSurfaceWindTableDataUseCase,
    private val getWindWaveHeightAndDirectionTableDataUseCase: GetWindWaveHeightAndDirectionTableDataUseCase,
    private val getWindWavePeriodTableDataUseCase: GetWindWavePeriodTableDataUseCase,
    private val getSwellHeightAndDirectionTableDataUseCase: GetSwellHeightAndDirectionTableDataUseCase,
    private val getSwellPeriodTableDataUseCase: GetSwellPeriodTableDataUseCase,
    private val getSeaRegionNameUseCase: GetSeaRegionNameUseCase
) : ViewModel() {

    /**
     * One handle per loader, so a new call cancels the run already in progress for the same loader
     * and two runs of it never interleave their writes.
     */
    private var loadGraphDataJob: Job? = null
    private var loadSeaRegionNameJob: Job? = null
    private var loadTableDataJob: Job? = null

    /**
     * Immutable snapshot of the screen, replaced as a whole on every change. A null graph or table
     * field means that category has not delivered a value yet. The defaults start the screen on
     * the LEFT switch option and the TOTAL_WAVES category.
     */
    data class SeaStateState(
        val regionId: String = "",

        val regionName: String = "",
        val graphsTablesSwitch: SwitchOption = SwitchOption.LEFT,
        val graphsTablesCategory: MapElement.SeaMeteogramElement = MapElement.SeaMeteogramElement.TOTAL_WAVES,

        val totalWavesGraphData: MultiCurveGraphData? = null,
        val seaSurfaceWindGraphData: MultiCurveGraphData? = null,
        val windWaveHeightAndDirectionGraphData: MultiCurveGraphData? = null,
        val windWavePeriodGraphData: MultiCurveGraphData? = null,
        val swellHeightAndDirectionGraphData: MultiCurveGraphData? = null,
        val swellPeriodGraphData: MultiCurveGraphData? = null,

        val totalWavesTableData: TableData? = null,
        val seaSurfaceWindTableData: TableData? = null,
        val windWaveHeightAndDirectionTableData: TableData? = null,
        val windWavePeriodTableData: TableData? = null,
        val swellHeightAndDirectionTableData: TableData? = null,
        val swellPeriodTableData: TableData? = null,
    )

    /**
     * Every write is a read-modify-copy of the current value. All of them run in collectors on
     * viewModelScope, so the flowOn calls move only upstream work off that dispatcher.
     */
    private val _state = MutableStateFlow(SeaStateState())
    val state: StateFlow<SeaStateState> = _state

    /**
     * The id must be stored first because each loader reads regionId from state at the moment it
     * calls each use case. Only the graph loader is started with forceReload set to true.
     */
    fun setRegionId(regionId: String) {
        _state.value = _state.value.copy(regionId = regionId)
        loadGraphData(true)
        loadTableData(false)
        loadSeaRegionName(false)
    }

    fun setGraphsTablesSwitch(option: SwitchOption) {
        // Returning early on the same option stops repeated taps from cancelling and restarting a
        // load that is already running.
        if (_state.value.graphsTablesSwitch == option) return
        _state.value = _state.value.copy(graphsTablesSwitch = option)
        // LEFT triggers the table loader and RIGHT triggers the graph loader, matching the mapping
        // used in setGraphsTablesCategory.
        when (option) {
            SwitchOption.LEFT -> loadTableData(false)
            SwitchOption.RIGHT -> loadGraphData(false)
        }
    }

    fun setGraphsTablesCategory(category: MapElement.SeaMeteogramElement) {
        if (_state.value.graphsTablesCategory == category) return
        _state.value = _state.value.copy(graphsTablesCategory = category)
        // Neither loader receives the category and each fetches all six categories, so a category
        // change just restarts whichever loader matches the current switch position.
        when (_state.value.graphsTablesSwitch) {
            SwitchOption.LEFT -> loadTableData(false)
            SwitchOption.RIGHT -> loadGraphData(false)
        }
    }

    private fun loadGraphData(forceReload: Boolean) {
        // Cancelling here ends the earlier run at its next suspension point. Fields it already
        // filled keep their values until the new run overwrites them.
        loadGraphDataJob?.cancel()
        loadGraphDataJob = viewModelScope.launch {
            try {
                // collect suspends until this flow completes, so the next use case starts only
                // afterwards, and a flow that never completes holds back every later category. The
                // empty catch swallows upstream errors for this flow alone. For example, if the
                // wind-wave height flow throws, windWaveHeightAndDirectionGraphData stays
                // unchanged and the wind-wave period flow still runs. The language flag is read
                // again for each of the six calls.
                getTotalWavesGraphDataUseCase.execute(_state.value.regionId, Translations.isArabic(),
                    forceReload).flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(totalWavesGraphData = newValue)
                }
                getSeaSurfaceWindGraphDataUseCase.execute(_state.value.regionId, Translations.isArabic(),
                    forceReload).flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(seaSurfaceWindGraphData = newValue)
                }
                getWindWaveHeightAndDirectionGraphDataUseCase.execute(_state.value.regionId,
                    Translations.isArabic(), forceReload).flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(windWaveHeightAndDirectionGraphData = newValue)
                }
                getWindWavePeriodGraphDataUseCase.execute(_state.value.regionId, Translations.isArabic(),
                    forceReload).flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(windWavePeriodGraphData = newValue)
                }
                getSwellHeightAndDirectionGraphDataUseCase.execute(_state.value.regionId,
                    Translations.isArabic(), forceReload).flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(swellHeightAndDirectionGraphData = newValue)
                }
                getSwellPeriodGraphDataUseCase.execute(_state.value.regionId, Translations.isArabic(),
                    forceReload).flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(swellPeriodGraphData = newValue)
                }
            } catch (e: Exception) { }
        }
    }

    private fun loadTableData(forceReload: Boolean) {
        loadTableDataJob?.cancel()
        loadTableDataJob = viewModelScope.launch {
            try {
                // Same sequential pattern as the graph loader, except that no language flag is
                // passed.
                getTotalWavesTableDataUseCase.execute(_state.value.regionId, forceReload)
                    .flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(totalWavesTableData = newValue)
                }
                getSeaSurfaceWindTableDataUseCase.execute(_state.value.regionId, forceReload)
                    .flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(seaSurfaceWindTableData = newValue)
                }
                getWindWaveHeightAndDirectionTableDataUseCase.execute(_state.value.regionId, forceReload)
                    .flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(windWaveHeightAndDirectionTableData = newValue)
                }
                getWindWavePeriodTableDataUseCase.execute(_state.value.regionId, forceReload)
                    .flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(windWavePeriodTableData = newValue)
                }
                getSwellHeightAndDirectionTableDataUseCase.execute(_state.value.regionId, forceReload)
                    .flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(swellHeightAndDirectionTableData = newValue)
                }
                getSwellPeriodTableDataUseCase.execute(_state.value.regionId, forceReload)
                    .flowOn(Dispatchers.IO).catch { }.collect { newValue ->
                    _state.value = _state.value.copy(swellPeriodTableData = newValue)
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Unlike the other loaders, this one has no catch operator on the flow. An upstream error
     * therefore leaves the flow and is absorbed by the surrounding try, and regionName keeps its
     * previous value.
     */
    private fun loadSeaRegionName(forceReload: Boolean) {
        loadSeaRegionNameJob?.cancel()
        loadSeaRegionNameJob = viewModelScope.launch {
            try {
                // Each emitted name replaces regionName, so a flow that emits several times shows
                // the latest value.
                getSeaRegionNameUseCase.execute(_state.value.regionId, forceReload)
                    .flowOn(Dispatchers.IO).collect { newValue ->
                    _state.value = _state.value.copy(regionName = newValue)
                }
            } catch (e: Exception) { }
        }
    }
}
