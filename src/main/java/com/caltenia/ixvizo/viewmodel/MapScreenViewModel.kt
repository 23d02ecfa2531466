/*
 * Drives a map screen by holding every piece of its UI state in Compose snapshot state and loading
 * data for the current selection. A selection change goes from setMapType to setMapSubtype and
 * setMapElement, each of which resets the player and then calls updateLayers, and for a subtype
 * change also fetchDataForCurrentMapSubtype, which picks the markers or polygons to load for the
 * chosen day. Every load runs as a coroutine in viewModelScope, collects a use-case flow on
 * Dispatchers.IO and stores its Job, so a repeated call cancels the previous request and only the
 * newest one delivers. Results go to collector objects that receive this view model and write back
 * through the internal setters and internal handlers. derivedStateOf blocks bundle related fields
 * into single states for the chips group, bottom control, legend and FAB container.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.domain.common.LayerAndSourceParameters
import com.caltenia.ixvizo.domain.common.MapPolygon
import com.caltenia.ixvizo.domain.common.Point
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.domain.common.map.MapConfig
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.domain.common.map.MapMarker
import com.caltenia.ixvizo.domain.common.map.MapSubtype
import com.caltenia.ixvizo.domain.common.map.MapType
import com.caltenia.ixvizo.domain.common.map.calculateVisibility
import com.caltenia.ixvizo.domain.common.map.firstElement
import com.caltenia.ixvizo.domain.common.map.firstSubtype
import com.caltenia.ixvizo.domain.model.MapLegendItemModel
import com.caltenia.ixvizo.domain.usecase.GetCurrentWeatherMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetCurrentWeatherMarkersForMarineStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetForecastMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetLayersUseCase
import com.caltenia.ixvizo.domain.usecase.GetMapLegendUseCase
import com.caltenia.ixvizo.domain.usecase.GetNextDynamicLayerParameterUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaRegionsPolygonsUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaWarningsPolygonsForDayUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationMarkerByIdUseCase
import com.caltenia.ixvizo.domain.usecase.GetWarningMovingBarTextUseCase
import com.caltenia.ixvizo.domain.usecase.GetWarningsPolygonsForDayUseCase
import com.caltenia.ixvizo.domain.usecase.GetWeatherThresholdValuesUseCase
import com.caltenia.ixvizo.ui.MapDefaults
import com.caltenia.ixvizo.ui.SwitchOption
import com.caltenia.ixvizo.ui.map.MapFabContainerButton
import com.caltenia.ixvizo.ui.map.MapFabContainerType
import com.caltenia.ixvizo.ui.theme.warningBarBackgroundColor
import com.caltenia.ixvizo.ui.theme.warningBarBackgroundColorNoWarnings

import java.util.concurrent.CancellationException

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Clock

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_no_connection
import ixvizo.composeapp.generated.resources.ic_no_warnings
import ixvizo.composeapp.generated.resources.ic_warning

/**
 * The constructor takes one use case per data source. Construction starts loads right away from
 * the init block, so each use case must be ready before the view model is created.
 */
class MapScreenViewModel(
    private val getWeatherThresholdValuesUseCase: GetWeatherThresholdValuesUseCase,
    private val getCurrentWeatherMarkersForAwsStationsUseCase: GetCurrentWeatherMarkersForAwsStationsUseCase,
    private val getForecastMarkersForAwsStationsUseCase: GetForecastMarkersForAwsStationsUseCase,
    private val getWarningsPolygonsForDayUseCase: GetWarningsPolygonsForDayUseCase,
    private val getWarningMovingBarTextUseCase: GetWarningMovingBarTextUseCase,
    private val getLayersUseCase: GetLayersUseCase,
    private val getMapLegendUseCase: GetMapLegendUseCase,
    private val getNextDynamicLayerParameterUseCase: GetNextDynamicLayerParameterUseCase,
    private val getCurrentWeatherMarkersForMarineStationsUseCase: GetCurrentWeatherMarkersForMarineStationsUseCase,
    private val getSeaWarningsPolygonsForDayUseCase: GetSeaWarningsPolygonsForDayUseCase,
    private val getSeaRegionsPolygonsUseCase: GetSeaRegionsPolygonsUseCase,
    private val getStationByIdUseCase: GetStationMarkerByIdUseCase,
) : ViewModel() {

    // WeatherThresholds
    private var fetchWeatherThresholdsJob: Job? = null

    /**
     * Each fetch method keeps its own Job so that calling it again cancels the request still
     * running. fetchDataForCurrentMapSubtype cancels all of the marker, polygon and station jobs
     * together.
     */
    private var fetchCurrentWeatherMarkersJob: Job? = null

    private var fetchForecastMarkersJob: Job? = null

    private var fetchWarningsPolygonsJob: Job? = null

    private var fetchWarningMovingBarTextJob: Job? = null

    private var fetchMapLegendJob: Job? = null

    private var fetchMarineMarkersJob: Job? = null

    private var fetchSeaWarningsPolygonsJob: Job? = null

    private var fetchSeaRegionsPolygonsJob: Job? = null

    private var fetchStationByIdJob: Job? = null

    // set the selectedMapType
    private var _selectedMapType: MapType by mutableStateOf(MapType.entries[0])
    /**
     * Read-only view of the selected type. It starts at the first MapType entry and changes only
     * through setMapType.
     */
    val selectedMapType: MapType
        get() = _selectedMapType

    // immediately update the selectedMapSubtype (which is a sub-type of selectedMapType)
    private var _selectedMapSubtype: MapSubtype by mutableStateOf(_selectedMapType.firstSubtype())
    /**
     * Evaluated once at construction from the initial map type, since the property initializers
     * run in order. After that it changes only in setMapSubtype.
     */
    val selectedMapSubtype: MapSubtype
        get() = _selectedMapSubtype

    // immediately update the selectedMapElement (which is a sub-type of selectedMapSubtype)
    private var _selectedMapElement: MapElement by mutableStateOf(_selectedMapSubtype.firstElement())
    /**
     * Starts as the first element of the initial subtype. setMapSubtype replaces it with the new
     * subtype's first element, and setMapElement replaces it on a user choice.
     */
    val selectedMapElement: MapElement
        get() = _selectedMapElement

    // MapElementsChipsGroup has elements depending on the selectedMapSubtype
    private var _elementsChipsGroupVisible: Boolean by mutableStateOf(true)
    val elementsChipsGroupVisible: Boolean
        get() = _elementsChipsGroupVisible

    /**
     * Recomputed whenever the selected subtype, the selected element or the visibility flag
     * changes, so the chips always list the elements of the current subtype. Subtypes without
     * elements, such as cyclones and seismic, give an empty list.
     */
    val elementsChipsGroupState: State<ChipGroupState> = derivedStateOf {
        ChipGroupState(
            elements = getElementsForSubtype(_selectedMapSubtype),
            selected = _selectedMapElement,
            visible = _elementsChipsGroupVisible
        )
    }

    private var _playerStepsList: List<Int> by mutableStateOf(emptyList())
    /**
     * The internal setters let collectors in this module write player data, while screens outside
     * the module can only read it.
     */
    var playerStepsList: List<Int>
        get() = _playerStepsList
        internal set(value) { _playerStepsList = value }

    private var _selectedPlayerValue: Int by mutableStateOf(value = 0)
    /**
     * This is the player position that gets passed to the next-parameter use case.
     * updateSelectedPlayerValue also copies it into every layer as currentParamIndex.
     */
    var selectedPlayerValue: Int
        get() = _selectedPlayerValue
        internal set(value) { _selectedPlayerValue = value }

    private var _minPlayerValue: Int by mutableStateOf(value = 0)
    var minPlayerValue: Int
        get() = _minPlayerValue
        internal set(value) { _minPlayerValue = value }

    private var _maxPlayerValue: Int by mutableStateOf(value = 100)
    var maxPlayerValue: Int
        get() = _maxPlayerValue
        internal set(value) { _maxPlayerValue = value }

    /**
     * Defaults to the current instant as an ISO-8601 string taken when the view model is built,
     * until a collector stores the real start.
     */
    private var _startPlayerDate: String by mutableStateOf(value = Clock.System.now().toString())
    var startPlayerDate: String
        get() = _startPlayerDate
        internal set(value) { _startPlayerDate = value }

    /**
     * Only this class changes it. Play sets it, and any selection change, slider move, stop or
     * null next parameter clears it.
     */
    private var _isPlayerStarted: Boolean by mutableStateOf(false)
    val isPlayerStarted: Boolean
        get() = _isPlayerStarted

    private var _timeStepInMinutes: Long by mutableStateOf(value = MapConfig.DEFAULT_TIME_STEP_MINUTES)
    var timeStepInMinutes: Long
        get() = _timeStepInMinutes
        internal set(value) { _timeStepInMinutes = value }

    /**
     * Day 0 loads current observations for stations, and any higher day loads forecasts. The day
     * switch methods keep it at 0 or above and at most the range limit for the current mode.
     */
    private var _selectedDay: Int by mutableStateOf(0)
    val selectedDay: Int
        get() = _selectedDay

    // MapBottomControl shows a DaySwitcher, a MapPlayer or nothing
    private var mapBottomControl: MapBottomControlState.ControlState by mutableStateOf(MapBottomControlState.ControlState.DaySwitcher(selectedDay = _selectedDay))
    /**
     * The payload stored in mapBottomControl is ignored here. Only its kind decides the branch,
     * and the contents are rebuilt from the live fields, so day or player changes show up without
     * calling showDaySwitcher or showMapPlayer again.
     */
    val bottomControlState: State<MapBottomControlState> = derivedStateOf {
        val state = when (mapBottomControl) {
            is MapBottomControlState.ControlState.DaySwitcher -> MapBottomControlState.ControlState.DaySwitcher(selectedDay = _selectedDay)
            is MapBottomControlState.ControlState.MapPlayer -> MapBottomControlState.ControlState.MapPlayer(
                MapPlayerState(
                    stepsList = _playerStepsList,
                    selectedValue = _selectedPlayerValue,
                    minValue = _minPlayerValue,
                    maxValue = _maxPlayerValue,
                    startDate = _startPlayerDate,
                    isStarted = _isPlayerStarted,
                    timeStepInMinutes = _timeStepInMinutes,
                )
            )
            MapBottomControlState.ControlState.None -> MapBottomControlState.ControlState.None
        }
        MapBottomControlState(state)
    }
    /**
     * Passed to the next-parameter use case on every player step. Only this module can assign it.
     */
    var currentDynamicLayer: LayerAndSourceParameters? by mutableStateOf(null)
        internal set

    // List of MapLayers for current layer
    private var _mapLayers: List<LayerAndSourceParameters>? by mutableStateOf(emptyList())
    /**
     * Nullable, so a null value stays null when updateSelectedPlayerValue maps over it and no
     * layer is shown.
     */
    var mapLayers: List<LayerAndSourceParameters>?
        get() = _mapLayers
        internal set(value) { _mapLayers = value }

    /**
     * The same job serves both playback started by onPlayClicked and the step requested in
     * onLayerLoaded, so cancelling it stops either one.
     */
    private var playerJob: Job? = null

    // List of MapLegendItems for current legendLayerId
    private var _mapLegendItems: List<MapLegendItemModel> by mutableStateOf(emptyList())
    var mapLegendItems: List<MapLegendItemModel>
        get() = _mapLegendItems
        internal set(value) { _mapLegendItems = value }

    /**
     * Set by every fetchMapLegend call, even when the layer is null and the items are cleared.
     */
    private var _mapLegendUnit: String? by mutableStateOf(null)
    val mapLegendUnit: String?
        get() = _mapLegendUnit

    /**
     * setMapSubtype turns the legend on for the player-based subtypes (models, radar, satellites,
     * sea models) and off for all the others.
     */
    private var _isMapLegendVisible: Boolean by mutableStateOf(false)
    val isMapLegendVisible: Boolean
        get() = _isMapLegendVisible

    private var _isMapLegendMinimized: Boolean by mutableStateOf(false)
    val isMapLegendMinimized: Boolean
        get() = _isMapLegendMinimized

    /**
     * Bundles the legend fields so the legend redraws from a single state object.
     */
    val mapLegendState: State<MapLegendState> = derivedStateOf {
        MapLegendState(
            items = _mapLegendItems,
            unit = _mapLegendUnit,
            visible = _isMapLegendVisible,
            minimized = _isMapLegendMinimized,
        )
    }

    /**
     * Starts at the first entry. setMapType switches it to SEA, and onWeatherMapTypeSelected
     * switches it to WEATHER.
     */
    private var _selectedFabContainerType: MapFabContainerType by mutableStateOf(MapFabContainerType.entries[0])
    val selectedFabContainerType: MapFabContainerType
        get() = _selectedFabContainerType

    private var _selectedFabButton: MapFabContainerButton by mutableStateOf(MapFabContainerButton.entries[0])
    val selectedFabButton: MapFabContainerButton
        get() = _selectedFabButton

    private var _isFabContainerVisible: Boolean by mutableStateOf(true)
    val isFabContainerVisible: Boolean
        get() = _isFabContainerVisible

    private var _isFabContainerMinimized: Boolean by mutableStateOf(false)
    val isFabContainerMinimized: Boolean
        get() = _isFabContainerMinimized

    /**
     * Bundles the FAB container fields. Its visibility is false for warnings, cyclones and
     * seismic, and true for weather and sea.
     */
    val mapFabContainerState: State<MapFabContainerState> = derivedStateOf {
        MapFabContainerState(
            type = _selectedFabContainerType,
            selectedButton = _selectedFabButton,
            visible = _isFabContainerVisible,
            minimized = _isFabContainerMinimized,
        )
    }

    // List of MapPolygons for current layer
    private var _mapPolygons: List<MapPolygon> by mutableStateOf(emptyList())
    var mapPolygons: List<MapPolygon>
        get() = _mapPolygons
        internal set(value) { _mapPolygons = value }

    // Data is loading or loaded
    private var _isDataLoaded: Boolean by mutableStateOf(false)
    var isDataLoaded: Boolean
        get() = _isDataLoaded
        internal set(value) { _isDataLoaded = value }

    /**
     * Starts at the default map centre from MapDefaults and can be moved by module code, for
     * example after a station is selected.
     */
    private var _currentPosition: Point by mutableStateOf(Point(latitude = MapDefaults.latitude, longitude = MapDefaults.longitude))
    var currentPosition: Point
        get() = _currentPosition
        internal set(value) { _currentPosition = value }

    private var _currentZoom: Double by mutableStateOf(MapDefaults.mapZoom)
    var currentZoom: Double
        get() = _currentZoom
        internal set(value) { _currentZoom = value }

    // List of MapMarkers for current layer
    private var _mapMarkers: List<MapMarker> by mutableStateOf(emptyList())
    var mapMarkers: List<MapMarker>
        get() = _mapMarkers
        internal set(value) { _mapMarkers = value }

    /**
     * Set only by selectStation for a forecast station, and read when the day changes to request
     * that station again for the new day.
     */
    private var _temporaryStationId: String? by mutableStateOf(null)
    val temporaryStationId: String?
        get() = _temporaryStationId

    // Temporary marker for map
    private var _temporaryMapMarker: MapMarker? by mutableStateOf(null)
    var temporaryMapMarker: MapMarker?
        get() = _temporaryMapMarker
        internal set(value) { _temporaryMapMarker = value }

    /**
     * Null until the warning text request either delivers or fails. A failure stores the no-data
     * state.
     */
    private var _warningBarState: WarningBarState? by mutableStateOf(null)
    var warningBarState: WarningBarState?
        get() = _warningBarState
        internal set(value) { _warningBarState = value }

    /**
     * Only the SEA map type shows the region visibility switch.
     */
    private var _showRegionPolygonsVisibilitySwitch: Boolean by mutableStateOf(false)
    val showRegionPolygonsVisibilitySwitch: Boolean
        get() = _showRegionPolygonsVisibilitySwitch

    /**
     * LEFT goes with showing the region polygons and RIGHT with hiding them. The two click
     * handlers always set both fields together.
     */
    private var _selectedRegionVisibilitySwitchOption: SwitchOption by mutableStateOf(SwitchOption.LEFT)
    val selectedRegionVisibilitySwitchOption: SwitchOption
        get() = _selectedRegionVisibilitySwitchOption

    private var _showRegionPolygons: Boolean by mutableStateOf(true)
    val showRegionPolygons: Boolean
        get() = _showRegionPolygons

    // First load of sea Polygons
    internal var firstSeaPolygonsRequestCompleted = false

    /**
     * Written only through setMapIsReady by the screen.
     */
    private var _isMapReady: Boolean by mutableStateOf(false)
    val isMapReady: Boolean
        get() = _isMapReady

    private var updateLayersJob: Job? = null

    /**
     * The initial type, subtype and element are set by the initializers and not through
     * setMapSubtype. So init loads the layers and the day-0 station markers itself, along with
     * thresholds and warning text.
     */
    init {
        fetchWeatherThresholds()
        updateLayers()
        fetchWarningMovingBarText()

        fetchCurrentWeatherMarkers()
    }

    //----------------------------
    // Map setup
    //----------------------------

    fun setMapType(type: MapType) {
        // Choosing the current type again does nothing, so a running player and the loaded data
        // are left alone.
        if (selectedMapType == type) return
        // Stops playback and any pending legend request before anything switches, so an old step
        // or legend cannot land on the new type.
        playerJob?.cancel()
        fetchMapLegendJob?.cancel()
        _isPlayerStarted = false

        _selectedMapType = type

        // Only days 0-2 for sea and warnings
        if ((type == MapType.WARNINGS || type == MapType.SEA) && _selectedDay > MapConfig.CAP_WARNINGS_RANGE_DAYS) {
            // This happens before setMapSubtype, so the data fetch started there already uses the
            // clamped day.
            _selectedDay = 0
        }

        when (type) {
            MapType.WEATHER -> onWeatherMapTypeSelected()
            MapType.WARNINGS -> {
                // setMapSubtype already chose a bottom control and started the loads. The calls
                // after it override that control and set the FAB and switch flags for this type.
                setMapSubtype(MapSubtype.WarningsNoSubtype)
                showDaySwitcher()
                _isFabContainerVisible = false
                _showRegionPolygonsVisibilitySwitch = false
            }
            MapType.SEA -> {
                // The SEA type opens on its first subtype with the sea warnings FAB button
                // selected. showDaySwitcher then replaces whatever bottom control setMapSubtype
                // chose.
                setMapSubtype(MapSubtype.SeaSubtype.firstSubtype)
                showDaySwitcher()
                _selectedFabContainerType = MapFabContainerType.SEA
                _selectedFabButton = MapFabContainerButton.SEA_WARNINGS
                _isFabContainerVisible = true
                _showRegionPolygonsVisibilitySwitch = true
            }
            MapType.CYCLONES -> {
                setMapSubtype(MapSubtype.CyclonesNoSubtype)
                hideBottomControl()
                _isFabContainerVisible = false
                _showRegionPolygonsVisibilitySwitch = false
            }
            MapType.SEISMIC -> {
                setMapSubtype(MapSubtype.SeismicNoSubtype)
                hideBottomControl()
                _isFabContainerVisible = false
                _showRegionPolygonsVisibilitySwitch = false
            }
        }
    }

    fun setMapSubtype(subtype: MapSubtype) {
        // No-op when the subtype is unchanged, so the element, layers and data are not reset.
        if (selectedMapSubtype == subtype) return
        // Same reset as setMapType: stop the player and drop any pending legend request before the
        // subtype changes.
        playerJob?.cancel()
        fetchMapLegendJob?.cancel()
        _isPlayerStarted = false

        _selectedMapSubtype = subtype
        // Each branch picks the subtype's first element, the matching bottom control and the
        // legend visibility. Player subtypes get the player and the legend, day-based subtypes get
        // the day switcher, and the rest get nothing.
        when (subtype) {
            is MapSubtype.WeatherMapSubtype.STATIONS -> {
                _selectedMapElement = MapElement.StationElement.firstElement
                showDaySwitcher()
                _isMapLegendVisible = false
            }
            is MapSubtype.WeatherMapSubtype.MODELS -> {
                _selectedMapElement = MapElement.ModelElement.firstElement
                showMapPlayer()
                _isMapLegendVisible = true
            }
            is MapSubtype.WeatherMapSubtype.RADAR -> {
                _selectedMapElement = MapElement.RadarElement.firstElement
                showMapPlayer()
                _isMapLegendVisible = true
            }
            is MapSubtype.WeatherMapSubtype.SATELLITES -> {
                _selectedMapElement = MapElement.SatelliteElement.firstElement
                showMapPlayer()
                _isMapLegendVisible = true
            }
            MapSubtype.WarningsNoSubtype -> {
                _selectedMapElement = MapElement.WarningElement.firstElement
                showDaySwitcher()
                _isMapLegendVisible = false
            }
            MapSubtype.SeaSubtype.SEA_WARNINGS -> {
                _selectedMapElement = MapElement.SeaWarningElement.firstElement
                showDaySwitcher()
                _isMapLegendVisible = false
            }
            MapSubtype.SeaSubtype.SEA_OBSERVATIONS -> {
                _selectedMapElement = MapElement.SeaObservationElement.firstElement
                hideBottomControl()
                _isMapLegendVisible = false
            }
            MapSubtype.SeaSubtype.SEA_MODELS -> {
                _selectedMapElement = MapElement.SeaModelElement.firstElement
                showMapPlayer()
                _isMapLegendVisible = true
            }
            MapSubtype.CyclonesNoSubtype -> {
                _selectedMapElement = MapElement.CyclonesNoElement
                hideBottomControl()
                _isMapLegendVisible = false
            }
            MapSubtype.SeismicNoSubtype -> {
                _selectedMapElement = MapElement.SeismicNoElement
                hideBottomControl()
                _isMapLegendVisible = false
            }
            else -> {
                _selectedMapElement = MapElement.EmptyNoElement
                hideBottomControl()
                _isMapLegendVisible = false
            }
        }
        // Layers are requested with the new type, subtype and element. The data fetch then cancels
        // every marker and polygon job and starts only the ones this subtype needs.
        updateLayers()
        fetchDataForCurrentMapSubtype(subtype)
    }

    fun setMapElement(element: MapElement) {
        // Re-selecting the current element is ignored. A new element stops playback but, unlike a
        // type or subtype change, leaves the legend request running.
        if (selectedMapElement == element) return
        playerJob?.cancel()
        _isPlayerStarted = false

        _selectedMapElement = element

        // Markers does not need to be updated when element changed
        if (selectedMapSubtype == MapSubtype.WeatherMapSubtype.STATIONS) return

        // Only layers depend on the element, so the markers and polygons are not fetched again.
        updateLayers()
    }

    fun setMapIsReady(isReady: Boolean) {
        _isMapReady = isReady
    }

    //----------------------------
    // Player
    //----------------------------

    fun shouldDisplayPolygons(): Boolean {
        // Warnings and all three sea subtypes draw polygons. The weather subtypes and any other
        // subtype, such as cyclones and seismic, do not.
        return when (_selectedMapSubtype) {
            MapSubtype.WeatherMapSubtype.MODELS,
            MapSubtype.WeatherMapSubtype.RADAR,
            MapSubtype.WeatherMapSubtype.SATELLITES,
            MapSubtype.WeatherMapSubtype.STATIONS,
            -> false
            MapSubtype.WarningsNoSubtype,
            MapSubtype.SeaSubtype.SEA_WARNINGS,
            MapSubtype.SeaSubtype.SEA_MODELS,
            MapSubtype.SeaSubtype.SEA_OBSERVATIONS,
            -> true
            else -> false
        }
    }

    /**
     * Checks both type and subtype. Only weather stations and sea observations produce markers,
     * and every other combination returns false.
     */
    fun shouldCreateOrUpdateMapMarkers(): Boolean {
        return when {
            selectedMapType == MapType.WEATHER && selectedMapSubtype == MapSubtype.WeatherMapSubtype.STATIONS -> true
            selectedMapType == MapType.SEA && selectedMapSubtype == MapSubtype.SeaSubtype.SEA_OBSERVATIONS -> true
            else -> false
        }
    }

    /**
     * Dragging the slider always stops autoplay first. The float is rounded with ties going up, so
     * 2.5 becomes 3 and 2.4 becomes 2.
     */
    fun onPlayerSliderValueChanged(value: Float) {
        playerJob?.cancel()
        _isPlayerStarted = false

        updateSelectedPlayerValue(value.roundToInt())
    }

    /**
     * Toggles playback. When stopped, it launches a job that asks the next-parameter use case for
     * steps from the current value and the current dynamic layer, collected by
     * PlayClickedCollector.
     */
    fun onPlayClicked() {
        if (_isPlayerStarted) {
            _isPlayerStarted = false
            playerJob?.cancel()
        } else {
            _isPlayerStarted = true
            playerJob = viewModelScope.launch {
                getNextDynamicLayerParameterUseCase.execute(
                    currentParameter = _selectedPlayerValue,
                    layerAndSourceParameters = currentDynamicLayer,
                ).flowOn(Dispatchers.IO)
                    .collect(PlayClickedCollector(this@MapScreenViewModel))
            }
        }
    }

    /**
     * Unlike onPlayClicked this never starts playback, so calling it while stopped just leaves the
     * player stopped.
     */
    fun stopPlayer() {
        _isPlayerStarted = false
        playerJob?.cancel()
    }

    /**
     * Cancels any earlier request so that only one warning text load is collected at a time.
     */
    private fun fetchWarningMovingBarText() {
        fetchWarningMovingBarTextJob?.cancel()
        fetchWarningMovingBarTextJob = viewModelScope.launch {
            try {
                getWarningMovingBarTextUseCase.execute(true)
                    .flowOn(Dispatchers.IO)
                    .collect(WarningMovingBarTextCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                // Cancellation is caught first, so a cancelled request leaves the bar unchanged.
                // Any other failure stores the no-connection state built from a null text.
                Logger.e { "Error fetching warning text: $e" }
                _warningBarState = mapToWarningBarState(null)
            }
        }
    }

    /**
     * The unit is always stored. A null layer clears the items and returns before any request is
     * made.
     */
    internal fun fetchMapLegend(layer: String?, unit: String? = null) {
        _mapLegendUnit = unit
        if (layer == null) {
            _mapLegendItems = emptyList()
            return
        }
        fetchMapLegendJob?.cancel()
        fetchMapLegendJob = viewModelScope.launch {
            try {
                // The legend is always force-reloaded for the given layer. The previous legend job
                // is cancelled first, so fast layer changes end with the latest legend.
                getMapLegendUseCase.execute(layer = layer, forceReload = true)
                    .flowOn(Dispatchers.IO)
                    .collect(MapLegendCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                Logger.e { "Error fetching map legend: $e" }
            }
        }
    }

    /**
     * Gives the chips list for a subtype. Cyclones, seismic and any unknown subtype give an empty
     * list, so no chips appear.
     */
    private fun getElementsForSubtype(subtype: MapSubtype): List<MapElement> {
        return when (subtype) {
            is MapSubtype.WeatherMapSubtype.STATIONS -> MapElement.StationElement.allElements
            is MapSubtype.WeatherMapSubtype.MODELS -> MapElement.ModelElement.allElements
            is MapSubtype.WeatherMapSubtype.RADAR -> MapElement.RadarElement.allElements
            is MapSubtype.WeatherMapSubtype.SATELLITES -> MapElement.SatelliteElement.allElements
            is MapSubtype.SeaSubtype.SEA_MODELS -> MapElement.SeaModelElement.allElements
            MapSubtype.WarningsNoSubtype -> MapElement.WarningElement.allElements
            MapSubtype.SeaSubtype.SEA_WARNINGS -> MapElement.SeaWarningElement.allElements
            MapSubtype.SeaSubtype.SEA_OBSERVATIONS -> MapElement.SeaObservationElement.allElements
            else -> emptyList()
        }
    }

    /**
     * Cancels the previous layer request so that only layers for the latest type, subtype and
     * element get collected.
     */
    private fun updateLayers() {
        updateLayersJob?.cancel()
        updateLayersJob = viewModelScope.launch {
            try {
                getLayersUseCase.execute(
                    mapType = selectedMapType,
                    subtype = selectedMapSubtype,
                    element = selectedMapElement,
                ).flowOn(Dispatchers.IO).collect(LayersUpdateCollector(this@MapScreenViewModel))
            } catch (e: Exception) {
                // Every exception, cancellation included, ends up only in the log. The layers
                // already stored stay as they were.
                Logger.e { "Exception occurred fetching layers: ${e.message}" }
            }
        }
    }

    //----------------------------
    // MapFabContainer clicks
    //----------------------------

    fun onMapFabContainerButtonClicked(mapFabContainerButton: MapFabContainerButton) {
        // A button whose subtype is already shown changes nothing, not even the selected button.
        if (selectedMapSubtype == mapFabContainerButton.subtype) return

        // The button is stored before setMapSubtype so the FAB highlight and the loaded data
        // change in the same call.
        _selectedFabButton = mapFabContainerButton
        setMapSubtype(mapFabContainerButton.subtype)
    }

    fun onMapFabContainerMinimized() {
        _isFabContainerMinimized = !_isFabContainerMinimized
    }

    //----------------------------
    // MapLegend clicks
    //----------------------------

    fun onMapLegendMinimized() {
        _isMapLegendMinimized = !_isMapLegendMinimized
    }

    //----------------------------
    // DaySwitcher clicks
    //----------------------------

    fun onPreviousDaySelected() {
        // Stops at day 0. Each accepted step cancels the old loads and fetches data for the new
        // day.
        if (_selectedDay > 0) {
            _selectedDay -= 1
            fetchDataForCurrentMapSubtype(_selectedMapSubtype)
        }
    }

    fun onNextDaySelected() {
        // Warnings and sea warnings are capped by the warnings range, and all other day-switcher
        // subtypes by the forecast range.
        val maxDay = if (_selectedMapType == MapType.WARNINGS || _selectedMapSubtype == MapSubtype.SeaSubtype.SEA_WARNINGS) MapConfig.CAP_WARNINGS_RANGE_DAYS else MapConfig.FORECAST_RANGE_DAYS
        // Only a day below the maximum is raised, so the highest day you can reach is maxDay
        // itself.
        if (_selectedDay < maxDay) {
            _selectedDay += 1
            fetchDataForCurrentMapSubtype(_selectedMapSubtype)
        }
    }

    //----------------------------
    // Select Station
    //----------------------------

    fun selectStation(id: String, isForecastStation: Boolean) {
        // Only a forecast station id is remembered. A later day change re-requests it through
        // updateTemporaryStation, which shares fetchStationByIdJob with this method, so each call
        // cancels the other. The result moves the camera to the station.
        if (isForecastStation) _temporaryStationId = id
        fetchStationByIdJob?.cancel()
        // Reads the selected day at launch, so a forecast station is loaded for the day currently
        // shown.
        fetchStationByIdJob = viewModelScope.launch {
            try {
                getStationByIdUseCase.execute(
                    id = id,
                    isForecastStation = isForecastStation,
                    daySelected = selectedDay,
                ).flowOn(Dispatchers.IO).collect(StationSelectionCollector(isForecastStation, this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                // A failed lookup still ends the loading state, and no marker is set.
                _isDataLoaded = true
            }
        }
    }

    //----------------------------
    // Layers
    //----------------------------

    fun onLayerLoaded() {
        // Runs only while playback is active, so when a frame finishes loading, playback asks for
        // the next step. With playback stopped it does nothing.
        if (!_isPlayerStarted) return

        // Replaces the job from onPlayClicked or from the previous frame, so only one step request
        // runs at a time.
        playerJob?.cancel()
        playerJob = viewModelScope.launch {
            getNextDynamicLayerParameterUseCase.execute(
                currentParameter = _selectedPlayerValue,
                layerAndSourceParameters = currentDynamicLayer,
            ).flowOn(Dispatchers.IO).collect(LayerLoadedCollector(this@MapScreenViewModel))
        }
    }

    //----------------------------
    // Area region
    //----------------------------

    fun onLeftRegionVisibilitySwitchClick() {
        // The left option shows the region polygons.
        _selectedRegionVisibilitySwitchOption = SwitchOption.LEFT
        _showRegionPolygons = true
    }

    fun onRightRegionVisibilitySwitchClick() {
        // The right option hides them, but it keeps the polygons already loaded.
        _selectedRegionVisibilitySwitchOption = SwitchOption.RIGHT
        _showRegionPolygons = false
    }

    //-------------------------------------------------------------------------
    //                  P R I V A T E   M E T H O D S
    //-------------------------------------------------------------------------
    private fun fetchDataForCurrentMapSubtype(mapSubtype: MapSubtype?) {
        // A null subtype leaves all running loads untouched.
        if (mapSubtype == null) return

        // Every data job is cancelled, including the station lookup, so results for the previous
        // subtype or day can never arrive after the switch.
        fetchCurrentWeatherMarkersJob?.cancel()
        fetchForecastMarkersJob?.cancel()
        fetchMarineMarkersJob?.cancel()
        fetchWarningsPolygonsJob?.cancel()
        fetchSeaWarningsPolygonsJob?.cancel()
        fetchSeaRegionsPolygonsJob?.cancel()
        fetchStationByIdJob?.cancel()

        // The day is read once so that every branch below uses the same value.
        val selectedDay = selectedDay

        when (mapSubtype) {
            MapSubtype.WeatherMapSubtype.STATIONS -> {
                // Day 0 shows current observations and later days show forecasts for that day
                // number.
                if (selectedDay == 0) fetchCurrentWeatherMarkers()
                else fetchForecastMarkers()
                // Brings back the remembered forecast station for the new day. It runs after the
                // cancel above, so it starts a fresh fetchStationByIdJob.
                if (!_temporaryStationId.isNullOrEmpty()) updateTemporaryStation()
            }
            // Player subtypes need no markers or polygons. Their data comes from updateLayers.
            MapSubtype.WeatherMapSubtype.MODELS, MapSubtype.WeatherMapSubtype.RADAR, MapSubtype.WeatherMapSubtype.SATELLITES -> {
            }
            MapSubtype.WarningsNoSubtype -> fetchWarningsPolygons()
            MapSubtype.SeaSubtype.SEA_WARNINGS -> {
                // Each sea subtype clears the first-request flag before it starts new sea loads.
                firstSeaPolygonsRequestCompleted = false
                fetchSeaWarningsPolygons()
                fetchSeaRegionsPolygons()
            }
            MapSubtype.SeaSubtype.SEA_MODELS -> {
                firstSeaPolygonsRequestCompleted = false
                // Sea models load only the region polygons, requested as clickable. Sea warnings
                // and observations use the default, non-clickable regions.
                fetchSeaRegionsPolygons(clickable = true)
            }
            MapSubtype.SeaSubtype.SEA_OBSERVATIONS -> {
                firstSeaPolygonsRequestCompleted = false
                fetchMarineMarkers()
                fetchSeaRegionsPolygons()
            }
            else -> Unit
        }
    }

    /**
     * Thresholds are requested without forcing a reload, and they are collected by a single shared
     * collector object rather than one built with this view model.
     */
    private fun fetchWeatherThresholds() {
        fetchWeatherThresholdsJob?.cancel()
        fetchWeatherThresholdsJob = viewModelScope.launch {
            try {
                getWeatherThresholdValuesUseCase.execute(false)
                    .flowOn(Dispatchers.IO)
                    .collect(WeatherThresholdsCollector)
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                Logger.e { "Error fetching weather thresholds: $e" }
            }
        }
    }

    /**
     * Runs from init and whenever station data is needed for day 0, always forcing a reload.
     */
    private fun fetchCurrentWeatherMarkers() {
        Logger.i { "fetchCurrentWeatherMarkers" }
        fetchCurrentWeatherMarkersJob?.cancel()
        fetchCurrentWeatherMarkersJob = viewModelScope.launch {
            try {
                getCurrentWeatherMarkersForAwsStationsUseCase.execute(true)
                    .flowOn(Dispatchers.IO)
                    .collect(CurrentWeatherMarkersCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                // A thrown exception still marks loading as finished, so the screen does not wait
                // forever.
                _isDataLoaded = true
            }
        }
    }

    /**
     * The day is captured before launch, so a later day change does not alter a request already in
     * flight.
     */
    private fun fetchForecastMarkers() {
        val day = _selectedDay
        fetchForecastMarkersJob?.cancel()
        fetchForecastMarkersJob = viewModelScope.launch {
            try {
                getForecastMarkersForAwsStationsUseCase.execute(
                    forceReload = true,
                    dayNumber = day,
                ).flowOn(Dispatchers.IO)
                    .collect(ForecastMarkersCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                // Same failure handling as the current markers: loading is marked finished.
                _isDataLoaded = true
            }
        }
    }

    /**
     * Loads the current marine station markers with a forced reload, for the sea observations
     * subtype.
     */
    private fun fetchMarineMarkers() {
        fetchMarineMarkersJob?.cancel()
        fetchMarineMarkersJob = viewModelScope.launch {
            try {
                getCurrentWeatherMarkersForMarineStationsUseCase.execute(true)
                    .flowOn(Dispatchers.IO)
                    .collect(MarineMarkersCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                _isDataLoaded = true
            }
        }
    }

    /**
     * Switches to the main dispatcher before updating the markers, so collectors running elsewhere
     * can hand over markers safely for the snapshot state.
     */
    internal suspend fun handleMapMarkers(markers: List<MapMarker>) = withContext(Dispatchers.Main) {
        updateMapMarkers(markers)
    }

    /**
     * Recomputes the visibility of the current markers against the default station zoom, then
     * stores the new zoom.
     */
    fun updateMarkerVisibility(zoom: Double) {
        Logger.i("MapZoom: $zoom")
        _mapMarkers.calculateVisibility(
            currentZoom = zoom,
            defaultZoom = MapConfig.DEFAULT_STATION_VISIBILITY_ZOOM,
        )
        _currentZoom = zoom
    }

    private fun fetchWarningsPolygons() {
        // The day is captured at call time, and the language code is read when the request starts,
        // so a language change needs a new call.
        val selectedDay = _selectedDay
        fetchWarningsPolygonsJob?.cancel()
        fetchWarningsPolygonsJob = viewModelScope.launch {
            try {
                getWarningsPolygonsForDayUseCase.execute(
                    dayNumber = selectedDay,
                    forceReload = true,
                    language = Translations.get().languageCode(),
                ).flowOn(Dispatchers.IO).collect(WarningsPolygonsCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                Logger.e("Error fetching Warnings MapPolygons for day $_selectedDay: $e")
            }
        }
    }

    private fun fetchSeaWarningsPolygons() {
        // Same pattern as the land warnings: the day is captured, the reload is forced, and the
        // request uses the current language.
        val selectedDay = _selectedDay
        fetchSeaWarningsPolygonsJob?.cancel()
        fetchSeaWarningsPolygonsJob = viewModelScope.launch {
            try {
                getSeaWarningsPolygonsForDayUseCase.execute(
                    dayNumber = selectedDay,
                    forceReload = true,
                    language = Translations.get().languageCode(),
                ).flowOn(Dispatchers.IO).collect(SeaWarningsPolygonsCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                Logger.e("Error fetching Sea Warnings MapPolygons for day $_selectedDay: $e")
            }
        }
    }

    /**
     * clickable defaults to false, and only the sea models subtype requests clickable regions.
     */
    private fun fetchSeaRegionsPolygons(clickable: Boolean = false) {
        fetchSeaRegionsPolygonsJob?.cancel()
        fetchSeaRegionsPolygonsJob = viewModelScope.launch {
            try {
                getSeaRegionsPolygonsUseCase.execute(
                    forceReload = true,
                    clickable = clickable
                ).flowOn(Dispatchers.IO).collect(SeaRegionsPolygonsCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                Logger.e("Error fetching Sea MapPolygons: $e")
            }
        }
    }

    /**
     * Called only when a temporary station id is set, so orEmpty never actually sends an empty id.
     * It always asks for a forecast station for the selected day.
     */
    private fun updateTemporaryStation() {
        fetchStationByIdJob?.cancel()
        fetchStationByIdJob = viewModelScope.launch {
            try {
                getStationByIdUseCase.execute(_temporaryStationId.orEmpty(), true, _selectedDay)
                    .flowOn(Dispatchers.IO)
                    .collect(TemporaryStationCollector(this@MapScreenViewModel))
            } catch (e: CancellationException) {
                // RequestJob cancelled
            } catch (e: Exception) {
                _isDataLoaded = true
            }
        }
    }

    /**
     * A number moves the player to that step, and null ends playback and cancels its job.
     */
    internal fun handleNextDynamicLayerParameter(number: Int?) {
        if (number != null) {
            updateSelectedPlayerValue(number)
        } else {
            _isPlayerStarted = false
            playerJob?.cancel()
        }
    }

    /**
     * Every layer is copied with the new index and a fresh creation time in epoch milliseconds. A
     * null list stays null, and an empty list stays empty.
     */
    private fun updateSelectedPlayerValue(value: Int) {
        _selectedPlayerValue = value
        _mapLayers = _mapLayers?.map { layers ->
            layers.copy(
                currentParamIndex = value,
                createTime = Clock.System.now().toEpochMilliseconds(),
            )
        }
    }

    /**
     * Null means no data, shown with the no-connection icon. Blank text, such as "" or "   ",
     * means there are no warnings. Any other text becomes a warning label with the warning colour.
     */
    internal fun mapToWarningBarState(def: String?): WarningBarState {
        return when {
            def == null -> WarningBarState(
                label = WarningBarStateLabel.NoData,
                icon = Res.drawable.ic_no_connection,
                backgroundColor = warningBarBackgroundColorNoWarnings,
            )
            def.isBlank() -> WarningBarState(
                label = WarningBarStateLabel.NoWarnings,
                icon = Res.drawable.ic_no_warnings,
                backgroundColor = warningBarBackgroundColorNoWarnings,
            )
            else -> WarningBarState(
                label = WarningBarStateLabel.Warning(def),
                icon = Res.drawable.ic_warning,
                backgroundColor = warningBarBackgroundColor,
            )
        }
    }

    //----------------------------
    // BottomControl
    //----------------------------

    private fun showDaySwitcher() {
        // Only the DaySwitcher kind matters, because bottomControlState rebuilds its contents from
        // the live selected day.
        mapBottomControl = MapBottomControlState.ControlState.DaySwitcher(selectedDay = _selectedDay)
    }

    private fun showMapPlayer() {
        // The snapshot built here is not read back. bottomControlState takes the player values
        // from the live fields instead.
        mapBottomControl = MapBottomControlState.ControlState.MapPlayer(
            MapPlayerState(
                stepsList = _playerStepsList,
                selectedValue = _selectedPlayerValue,
                minValue = _minPlayerValue,
                maxValue = _maxPlayerValue,
                startDate = _startPlayerDate,
                isStarted = _isPlayerStarted,
                timeStepInMinutes = _timeStepInMinutes,
            )
        )
    }

    private fun hideBottomControl() {
        // Used for cyclones, seismic, sea observations and any unknown subtype.
        mapBottomControl = MapBottomControlState.ControlState.None
    }

    //----------------------------
    // Weather
    //----------------------------

    private fun onWeatherMapTypeSelected() {
        // The subtype is set first and its bottom control is then replaced by the day switcher,
        // and the weather FAB opens on the stations button.
        setMapSubtype(MapSubtype.WeatherMapSubtype.firstSubtype)
        showDaySwitcher()
        _selectedFabContainerType = MapFabContainerType.WEATHER
        _selectedFabButton = MapFabContainerButton.STATIONS
        _isFabContainerVisible = true
        _showRegionPolygonsVisibilitySwitch = false
    }

    /**
     * The warning text and the current subtype's data are fetched again so that the requests carry
     * the new language code.
     */
    fun onLanguageChanged() {
        fetchWarningMovingBarText()
        fetchDataForCurrentMapSubtype(_selectedMapSubtype)
    }
}
