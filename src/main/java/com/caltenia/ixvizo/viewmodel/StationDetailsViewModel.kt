/*
 * Holds the screen state for one station's details and fills it from seven use cases. setStation
 * stores the station identifiers and day, then starts every load with a forced reload.
 * setDaySelected and setGraphsTablesSwitch start only the loads that their change affects, and
 * they don't force a reload. Each load runs in its own job in viewModelScope and cancels the
 * previous job of its kind. It reads its inputs from the current state, runs the use case's flow
 * on the IO dispatcher and copies each emission into its own part of the shared state. A failed
 * load leaves its fields at their previous values.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caltenia.ixvizo.domain.common.ForecastHourlyTableData
import com.caltenia.ixvizo.domain.common.GraphData
import com.caltenia.ixvizo.domain.common.MultiCurveGraphData
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.WeatherCardData
import com.caltenia.ixvizo.domain.usecase.GetAllForecastDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetHumidityGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationDetailsHeaderDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationSummaryDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetTemperatureGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWeatherCardDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindGraphDataUseCase
import com.caltenia.ixvizo.ui.SwitchOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Each use case feeds one section of StationDetailsState. The temperature, humidity and wind graph
 * use cases are run together by loadGraphData.
 */
class StationDetailsViewModel(
    private val getStationDetailsHeaderDataUseCase: GetStationDetailsHeaderDataUseCase,
    private val getWeatherCardDataUseCase: GetWeatherCardDataUseCase,
    private val getStationSummaryDataUseCase: GetStationSummaryDataUseCase,
    private val getTemperatureGraphDataUseCase: GetTemperatureGraphDataUseCase,
    private val getHumidityGraphDataUseCase: GetHumidityGraphDataUseCase,
    private val getWindGraphDataUseCase: GetWindGraphDataUseCase,
    private val getAllForecastDataUseCase: GetAllForecastDataUseCase
) : ViewModel() {

    /**
     * One immutable snapshot of everything the screen shows. It is only replaced through copy, so
     * each load changes just its own fields and keeps the rest. Nullable fields stay null, and
     * lists stay empty, until a load emits data for them.
     */
    data class StationDetailsState(
        val stationId: String = "",
        val coupledId: String = "",
        val daySelected: Int = 0,
        val isVirtualStation: Boolean = false,
        val isSeaStation: Boolean = false,
        
        // Header Data
        val headerDate: String? = null,
        val headerStationName: String? = null,
        val headerWeatherStatus: String? = null,
        val headerMaxTemperature: String? = null,
        val headerMinTemperature: String? = null,
        val headerFeelsLikeTemperature: String? = null,
        
        // Weather Card Data
        val weatherCardData: List<WeatherCardData> = emptyList(),
        
        // Graph/Table Switch
        val graphsTablesSwitch: SwitchOption = SwitchOption.LEFT,
        
        // Weather Details Data
        val weatherDetailsStationName: String? = null,
        val weatherDetailsTemperature: String? = null,
        val weatherDetailsTemperatureMin: String? = null,
        val weatherDetailsTemperatureMax: String? = null,
        val weatherDetailsHumidity: String? = null,
        val weatherDetailsSolarRadiation: String? = null,
        val weatherDetailsPrecipitation: String? = null,
        val weatherDetailsWindSpeed: String? = null,
        val weatherDetailsWindGust: String? = null,
        val weatherDetailsWindDirectionDegrees: Int? = null,
        val weatherDetailsWindDirectionCardinal: String? = null,
        val weatherDetailsPressureSeaLvl: String? = null,
        val weatherDetailsPressureStationLvl: String? = null,
        val weatherDetailsVisibility: String? = null,
        val weatherDetailsTotalClouds: String? = null,
        val weatherDetailsSeaLevel: String? = null,
        val weatherDetailsSeaTemperature: String? = null,
        
        // Graph Data
        val temperatureGraphData: GraphData? = null,
        val humidityGraphData: GraphData? = null,
        val windGraphData: MultiCurveGraphData? = null,
        
        // Table Data
        val forecastHourlyTableDataList: List<ForecastHourlyTableData> = emptyList()
    )
    
    /**
     * Every update is a read of the current value followed by a copy with some fields changed,
     * made from the public setters or from collectors running in viewModelScope.
     */
    private val _state = MutableStateFlow(StationDetailsState())
    /**
     * Read-only view for the UI, which sees the latest snapshot and each replacement.
     */
    val state: StateFlow<StationDetailsState> = _state

    // Running loads, cancelled before a new load of the same kind starts
    private var loadHeaderDataJob: Job? = null
    private var loadWeatherCardDataJob: Job? = null
    private var loadWeatherDetailsDataJob: Job? = null
    /**
     * A single job covers all three graphs, so cancelling it stops whichever graph is still
     * loading and skips the graphs not yet started.
     */
    private var loadGraphDataJob: Job? = null
    private var loadForecastHourlyTableDataJob: Job? = null

    /**
     * Starts a fresh load for a station. A null coupledId is stored as an empty string. The
     * header, weather cards, details, graphs and hourly table all reload with forceReload true,
     * whichever side graphsTablesSwitch currently shows.
     */
    fun setStation(stationId: String, coupledId: String?, daySelected: Int, isVirtualStation: Boolean, isSeaStation: Boolean) {
        // The state must be written before the loads start, because each load reads its
        // identifiers and day from _state.value instead of taking them as arguments.
        _state.value = _state.value.copy(
            stationId = stationId,
            coupledId = coupledId ?: "",
            daySelected = daySelected,
            isVirtualStation = isVirtualStation,
            isSeaStation = isSeaStation
        )
        loadHeaderData(true)
        loadWeatherCardData(true)
        // Header and details use both stationId and coupledId, while weather cards, graphs and the
        // hourly table use only coupledId.
        loadWeatherDetailsData(true)
        loadGraphData(true)
        loadForecastHourlyTableData(true)
    }

    /**
     * Changing the day reloads only the header and the weather details, the two loads that pass
     * daySelected, and neither forces a reload. For example, calling this with 2 while daySelected
     * is already 2 returns at once. Calling it with 2 while daySelected is 0 stores 2 and starts
     * both loads.
     */
    fun setDaySelected(daySelected: Int) {
        if (_state.value.daySelected == daySelected) return
        _state.value = _state.value.copy(daySelected = daySelected)
        loadHeaderData(false)
        loadWeatherDetailsData(false)
    }
    
    /**
     * Choosing the option already shown does nothing. Otherwise RIGHT reloads the graphs and LEFT
     * reloads the hourly table, both without forcing a reload.
     */
    fun setGraphsTablesSwitch(option: SwitchOption) {
        if (_state.value.graphsTablesSwitch == option) return
        _state.value = _state.value.copy(graphsTablesSwitch = option)
        when (option) {
            SwitchOption.RIGHT -> loadGraphData(false)
            SwitchOption.LEFT -> loadForecastHourlyTableData(false)
        }
    }

    /**
     * Loads the header for the current station and day. The forced reload comes from
     * shouldRefresh, and the RTL flag is whatever Translations.isArabic() returns at launch time.
     */
    private fun loadHeaderData(shouldRefresh: Boolean) {
        // The earlier header job is cancelled first so that a superseded load stops writing into
        // the header fields.
        loadHeaderDataJob?.cancel()
        loadHeaderDataJob = viewModelScope.launch {
            // Load failures are ignored
            try {
                // flowOn moves the use case's upstream work to Dispatchers.IO, while collect stays
                // in viewModelScope, where the state writes happen. Each emission overwrites all
                // six header fields together.
                getStationDetailsHeaderDataUseCase.execute(
                    stationId = _state.value.stationId,
                    coupledId = _state.value.coupledId,
                    dayNumber = _state.value.daySelected,
                    isVirtualStation = _state.value.isVirtualStation,
                    isRtl = Translations.isArabic(),
                    forceReload = shouldRefresh
                )
                .flowOn(Dispatchers.IO)
                .collect { 
                    _state.value = _state.value.copy(
                        headerDate = it.date,
                        headerStationName = it.stationName,
                        headerWeatherStatus = it.weatherStatus,
                        headerMaxTemperature = it.maxTemperature,
                        headerMinTemperature = it.minTemperature,
                        headerFeelsLikeTemperature = it.feelsLikeTemperature
                    )
                }
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * Loads the weather cards for the coupled station. Like the other loads, it replaces any card
     * job still running.
     */
    private fun loadWeatherCardData(shouldRefresh: Boolean) {
        loadWeatherCardDataJob?.cancel()
        loadWeatherCardDataJob = viewModelScope.launch {
            // Load failures are ignored
            try {
                // The cards are requested with coupledId as the station id, and each emitted list
                // replaces the whole card list.
                getWeatherCardDataUseCase.execute(
                    stationId = _state.value.coupledId,
                    isRtl = Translations.isArabic(),
                    forceReload = shouldRefresh
                )
                .flowOn(Dispatchers.IO)
                .collect {
                    // The order of the cards follows the order of the list.
                    _state.value = _state.value.copy(
                        weatherCardData = it
                    )
                }
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * Loads the weather details for the current station, its coupled forecast station and the
     * selected day, and passes the virtual-station flag to the use case.
     */
    private fun loadWeatherDetailsData(shouldRefresh: Boolean) {
        loadWeatherDetailsDataJob?.cancel()
        loadWeatherDetailsDataJob = viewModelScope.launch {
            // Load failures are ignored
            try {
                getStationSummaryDataUseCase.execute(
                    stationId = _state.value.stationId,
                    forecastStationId = _state.value.coupledId,
                    daySelected = _state.value.daySelected,
                    isVirtualStation = _state.value.isVirtualStation,
                    forceReload = shouldRefresh
                )
                .flowOn(Dispatchers.IO)
                .collect {
                    // Each emission replaces all seventeen detail fields in one copy, so the
                    // screen never mixes fields from two different emissions.
                    _state.value = _state.value.copy(
                        weatherDetailsStationName = it.stationName,
                        weatherDetailsTemperature = it.temperature,
                        weatherDetailsTemperatureMin = it.temperatureMin,
                        weatherDetailsTemperatureMax = it.temperatureMax,
                        weatherDetailsHumidity = it.humidity,
                        weatherDetailsSolarRadiation = it.solarRadiation,
                        weatherDetailsPrecipitation = it.precipitation,
                        weatherDetailsWindSpeed = it.windSpeed,
                        weatherDetailsWindGust = it.windGust,
                        weatherDetailsWindDirectionDegrees = it.windDirectionDegrees,
                        weatherDetailsWindDirectionCardinal = it.windDirectionCardinal,
                        weatherDetailsPressureSeaLvl = it.pressureSeaLvl,
                        weatherDetailsPressureStationLvl = it.pressureStationLvl,
                        weatherDetailsVisibility = it.visibility,
                        weatherDetailsTotalClouds = it.totalClouds,
                        weatherDetailsSeaLevel = it.seaLevel,
                        weatherDetailsSeaTemperature = it.seaTemperature
                    )
                }
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * Loads the three graphs one after another, all for coupledId. collect suspends until its flow
     * completes, so the humidity load starts only after the temperature flow ends, and wind only
     * after humidity.
     */
    private fun loadGraphData(shouldRefresh: Boolean) {
        loadGraphDataJob?.cancel()
        // Each graph flow has its own empty catch. An error inside one flow stops only that graph,
        // and the outer catch handles anything thrown outside those flows.
        loadGraphDataJob = viewModelScope.launch {
            // A failing graph is left out and the remaining graphs still load
            try {
                // Temperature Graph
                getTemperatureGraphDataUseCase.execute(
                    stationId = _state.value.coupledId,
                    isRtl = Translations.isArabic(),
                    forceReload = shouldRefresh
                )
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { _state.value = _state.value.copy(temperatureGraphData = it) }
                
                // Humidity Graph
                getHumidityGraphDataUseCase.execute(
                    stationId = _state.value.coupledId,
                    isRtl = Translations.isArabic(),
                    forceReload = shouldRefresh
                )
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { _state.value = _state.value.copy(humidityGraphData = it) }
                
                // Wind Graph
                getWindGraphDataUseCase.execute(
                    stationId = _state.value.coupledId,
                    isRtl = Translations.isArabic(),
                    forceReload = shouldRefresh
                )
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { _state.value = _state.value.copy(windGraphData = it) }
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * Loads the hourly forecast rows for the coupled station through executeHourly. It is called
     * from setStation and when the switch moves to LEFT.
     */
    private fun loadForecastHourlyTableData(shouldRefresh: Boolean) {
        loadForecastHourlyTableDataJob?.cancel()
        loadForecastHourlyTableDataJob = viewModelScope.launch {
            // Load failures are ignored
            try {
                // This call takes no RTL flag, unlike the graph and card loads.
                getAllForecastDataUseCase.executeHourly(
                    stationId = _state.value.coupledId,
                    forceReload = shouldRefresh
                )
                .flowOn(Dispatchers.IO)
                .collect {
                    // Each emitted list replaces the whole table, so rows from an earlier station
                    // or load are never merged in.
                    _state.value = _state.value.copy(forecastHourlyTableDataList = it)
                }
            } catch (e: Exception) {
            }
        }
    }
}
