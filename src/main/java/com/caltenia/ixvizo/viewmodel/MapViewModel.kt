/*
 * Holds the map screen's state as LiveData and fills it from domain use cases. The selectors
 * cascade: setMapType picks a default subtype, and setMapSubtype picks a default element,
 * refreshes the layers and refetches that subtype's markers or polygons. Every fetch cancels its
 * previous Job, then launches a coroutine that runs the use case flow on Dispatchers.IO and hands
 * each emission to a collector object that is given this view model. A time player steps the
 * selected parameter index of the current layers and asks for the next step each time the map
 * reports a layer loaded. A one-shot device location request recentres and zooms the map.
 */
package com.caltenia.ixvizo.viewmodel

import android.app.Application
import android.os.Looper
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.caltenia.ixvizo.domain.common.LayerAndSourceParameters
import com.caltenia.ixvizo.domain.common.MapPolygon
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.domain.common.map.MapMarker
import com.caltenia.ixvizo.domain.common.map.calculateVisibility
import com.caltenia.ixvizo.domain.common.map.MapSubtype
import com.caltenia.ixvizo.domain.common.map.MapType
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

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn

import org.maplibre.android.geometry.LatLng

/**
 * Each injected use case is only used through execute, whose returned flow is collected on
 * viewModelScope.
 */
class MapViewModel(
    private val application: Application,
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
    private val getStationByIdUseCase: GetStationMarkerByIdUseCase
) : AndroidViewModel(application) {

    // region Common
    internal val _isDataLoaded = MutableLiveData(false)
    /**
     * Starts false. In this class it is set true only when a marker or station fetch throws, so a
     * failure still ends the loading state.
     */
    fun isDataLoaded(): LiveData<Boolean> = _isDataLoaded

    private val _mapReady = MutableLiveData(false)
    /**
     * Written only through setMapReady, by whoever owns the map view.
     */
    fun getMapReady(): LiveData<Boolean> = _mapReady

    internal val _currentPosition = MutableLiveData<LatLng>()
    /**
     * Set to a fixed start point in init and replaced when fetchLocation gets a fix.
     */
    fun getCurrentPosition(): LiveData<LatLng> = _currentPosition

    /**
     * Starts at 4.84. fetchLocation sets 8.5 on a fix, and updateMarkerVisibility records every
     * zoom it is given.
     */
    internal val _currentZoom = MutableLiveData(4.84)
    fun getCurrentZoom(): LiveData<Double> = _currentZoom
    // endregion

    // region MapMarkers
    internal val _mapMarkersLiveData = MutableLiveData<List<MapMarker>>()
    /**
     * updateMarkerVisibility replaces this list with a recalculated copy, so observers get a new
     * list instance on each zoom.
     */
    fun getMapMarkersLiveData(): LiveData<List<MapMarker>> = _mapMarkersLiveData
    // endregion

    // region MapType and Layer
    private val _selectedMapTypeLiveData = MutableLiveData<MapType>(MapType.WEATHER)
    fun getSelectedMapTypeLiveData(): LiveData<MapType> = _selectedMapTypeLiveData


    /**
     * The initial subtype and element must match what the setters would choose, because both
     * setters return early when the value is unchanged.
     */
    private val _selectedMapSubtypeLiveData = MutableLiveData<MapSubtype>(MapSubtype.WeatherMapSubtype.firstSubtype)
    fun getSelectedMapSubtypeLiveData(): LiveData<MapSubtype> = _selectedMapSubtypeLiveData

    private val _selectedMapElementLiveData = MutableLiveData<MapElement>(MapElement.StationElement.firstElement)
    fun getSelectedMapElementLiveData(): LiveData<MapElement> = _selectedMapElementLiveData

    /**
     * The internal backing fields can be written by code in this module that holds this view
     * model. The layer list is rebuilt by updateSelectedPlayerValue on every player step.
     */
    internal val _mapLayersLiveData = MutableLiveData<List<LayerAndSourceParameters>>()
    fun getMapLayersLiveData(): LiveData<List<LayerAndSourceParameters>> = _mapLayersLiveData
    // endregion

    // region MapPolygons
    internal val _mapPolygonsLiveData = MutableLiveData<List<MapPolygon>>()
    fun getMapPolygonsLiveData(): LiveData<List<MapPolygon>> = _mapPolygonsLiveData
    // endregion

    // region Map Legend
    internal val _mapLegendLiveData = MutableLiveData<Pair<List<MapLegendItemModel>, String?>>()
    fun getMapLegendLiveData(): LiveData<Pair<List<MapLegendItemModel>, String?>> = _mapLegendLiveData
    // endregion

    // region Days stuff
    private val _selectedDayLiveData = MutableLiveData(0) // 0 means current day, last day is +4 days from current for forecast
    /**
     * onNextDaySelected caps this at 2 for warnings and at 4 otherwise. setMapType resets any
     * value above 2 to 0 when switching to WARNINGS or SEA.
     */
    fun getSelectedDayLiveData(): LiveData<Int> = _selectedDayLiveData
    // endregion

    // region Player stuff
    internal val _playerStepsList = MutableLiveData<List<Int>>(listOf())
    fun getPlayerStepsList(): LiveData<List<Int>> = _playerStepsList

    /**
     * This is the index written into every layer's selectedParamListIndex. It is the start point
     * each time the next-parameter use case is asked for a step.
     */
    internal val _selectedPlayerValue = MutableLiveData(0)
    fun getSelectedPlayerValue(): LiveData<Int> = _selectedPlayerValue

    internal val _minPlayerValue = MutableLiveData(0)
    fun getMinPlayerValue(): LiveData<Int> = _minPlayerValue

    /**
     * The default range is 0 to 100 until it is changed through the internal field.
     */
    internal val _maxPlayerValue = MutableLiveData(100)
    fun getMaxPlayerValue(): LiveData<Int> = _maxPlayerValue

    internal val _startPlayerDate = MutableLiveData("")
    fun getStartPlayerDate(): LiveData<String> = _startPlayerDate

    private val _isPlayerStarted = MutableLiveData(false)
    /**
     * The player runs only while this is true. onLayerLoaded checks it before scheduling the next
     * step, so setting it false stops the chain even when no job is active.
     */
    fun isPlayerStarted(): LiveData<Boolean> = _isPlayerStarted

    /**
     * Passed unchanged to the next-parameter use case as the layer whose parameter list is being
     * stepped.
     */
    internal val _currentDynamicLayer = MutableLiveData<LayerAndSourceParameters?>(null)
    fun getCurrentDynamicLayer(): LiveData<LayerAndSourceParameters?> = _currentDynamicLayer

    internal val _timeStepInMinutes = MutableLiveData<Long>()
    fun getTimeStepInMinutes(): LiveData<Long> = _timeStepInMinutes
    // endregion

    // region WarningTextMovingBar
    internal val _warningTextLiveData = MutableLiveData<String>()
    fun getWarningTextLiveData(): LiveData<String> = _warningTextLiveData
    // endregion

    private var fetchCurrentWeatherMarkersJob: Job? = null
    /**
     * There is one Job per fetch kind. Each fetch cancels its own Job before relaunching, so at
     * most one collection of that kind feeds its collector at a time.
     */
    private var fetchForecastMarkersJob: Job? = null
    private var fetchMarineMarkersJob: Job? = null
    private var fetchWarningsPolygonsJob: Job? = null
    private var fetchSeaWarningsPolygonsJob: Job? = null
    private var fetchSeaRegionsPolygonsJob: Job? = null
    private var fetchWarningMovingBarTextJob: Job? = null
    private var updateLayersJob: Job? = null
    private var playerJob: Job? = null
    private var fetchMapLegendJob: Job? = null

    /**
     * Holds the id only of a forecast station picked through selectStation. While it is non-empty,
     * every day or subtype refetch for STATIONS also refreshes that station.
     */
    private val _temporaryStationIdLiveData = MutableLiveData<String?>(null)

    // region Selected marker for details panel
    internal val _temporaryMapMarkerLiveData = MutableLiveData<MapMarker>()
    /**
     * Internal so module code that holds this view model can post the marker shown in the details
     * panel.
     */
    fun getTemporaryMapMarkerLiveData(): LiveData<MapMarker> = _temporaryMapMarkerLiveData
    // endregion

    private var fetchStationByIdJob: Job? = null

    // SEA
    internal var firstSeaPolygonsRequestCompleted = false

    // region Location
    private val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application)
    // endregion

    init {
        // This is the map centre used before any location fix arrives.
        _currentPosition.value = LatLng(22.382935543715327, 57.45408545915981)
        // The setters return early for unchanged values, so the starting layers, the warning bar
        // text and the current-weather markers for day 0 are requested directly here.
        updateLayers()
        fetchWarningMovingBarText()
        fetchCurrentWeatherMarkers()
    }

    // region Fetching database data
    // region Fetching data selected for map type and subtype

    // region Weather map
    private fun fetchCurrentWeatherMarkers() {
        Log.i("MapViewModel", "fetchCurrentWeatherMarkers")
        // Cancelling first stops an older collection from writing markers after this newer one
        // starts.
        fetchCurrentWeatherMarkersJob?.cancel()
        fetchCurrentWeatherMarkersJob = viewModelScope.launch {
            try {
                // flowOn moves only the upstream work to IO. collect still runs on
                // viewModelScope's main dispatcher, so the collector can assign LiveData values.
                getCurrentWeatherMarkersForAwsStationsUseCase.execute(isAwsStation = true)
                    .flowOn(Dispatchers.IO)
                    .collect(CurrentWeatherMarkersCollector(this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                // CancellationException is ignored because a newer request or the cleared scope
                // cancels this job on purpose. Other errors only mark the data as loaded, so the
                // UI stops waiting.
                _isDataLoaded.value = true
            }
        }
    }

    private fun fetchForecastMarkers() {
        // The day is read before launching, so the request uses the day selected at call time, or
        // 0 when the value is unset.
        val currentSelectedDay = _selectedDayLiveData.value ?: 0

        fetchForecastMarkersJob?.cancel()
        fetchForecastMarkersJob = viewModelScope.launch {
            try {
                // For example, when day 2 is selected, this asks for the forecast markers for two
                // days from today.
                getForecastMarkersForAwsStationsUseCase.execute(isAwsStation = true, daysFromToday = currentSelectedDay)
                    .flowOn(Dispatchers.IO)
                    .collect(ForecastMarkersCollector(this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                _isDataLoaded.value = true
            }
        }
    }


    private fun fetchMarineMarkers() {
        fetchMarineMarkersJob?.cancel()

        fetchMarineMarkersJob = viewModelScope.launch {
            try {
                // The positional true plays the same role as the named isAwsStation argument in
                // the other marker fetches.
                getCurrentWeatherMarkersForMarineStationsUseCase.execute(true)
                    .flowOn(Dispatchers.IO)
                    .collect(MarineMarkersCollector(this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                _isDataLoaded.value = true
            }
        }
    }

    // endregion

    // region Warnings map
    private fun fetchWarningsPolygons() {
        // The day is captured up front, like in fetchForecastMarkers. Failures here are only
        // logged and leave _isDataLoaded unchanged.
        val currentSelectedDay = _selectedDayLiveData.value ?: 0

        fetchWarningsPolygonsJob?.cancel()

        fetchWarningsPolygonsJob = viewModelScope.launch {
            try {
                // The cache is bypassed and the current translation language is sent on every
                // call, so the polygons follow the app language.
                getWarningsPolygonsForDayUseCase.execute(
                        daysFromToday = currentSelectedDay,
                        ignoreCachedData = true,
                        languageCode = Translations.get().languageCode()
                    )
                    .flowOn(Dispatchers.IO)
                    .collect(WarningsPolygonsCollector(this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                Logger.e { "Error fetching Warnings " + "MapPolygons for day ${_selectedDayLiveData.value}: $e" }
            }
        }
    }

    // endregion


    private fun fetchSeaWarningsPolygons() {
        // This follows the same pattern as fetchWarningsPolygons but runs the sea warnings use
        // case in its own job. Both can therefore run at the same time as the sea region fetch.
        val currentSelectedDay = _selectedDayLiveData.value ?: 0
        fetchSeaWarningsPolygonsJob?.cancel()

        fetchSeaWarningsPolygonsJob = viewModelScope.launch {
            try {
                getSeaWarningsPolygonsForDayUseCase.execute(
                        daysFromToday = currentSelectedDay,
                        ignoreCachedData = true,
                        languageCode = Translations.get().languageCode()
                    )
                    .flowOn(Dispatchers.IO)
                    .collect(SeaWarningsPolygonsCollector(this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                Logger.e { "Error fetching Sea Warnings " + "MapPolygons for day ${_selectedDayLiveData.value}: $e" }
            }
        }
    }


    /**
     * Defaults to non-clickable regions. Only SEA_MODELS asks for clickable ones.
     */
    private fun fetchSeaRegionsPolygons(clickable: Boolean = false) {
        fetchSeaRegionsPolygonsJob?.cancel()

        fetchSeaRegionsPolygonsJob = viewModelScope.launch {
            try {
                getSeaRegionsPolygonsUseCase.execute(
                        ignoreCachedData = true,
                        clickable = clickable
                    )
                    .flowOn(Dispatchers.IO)
                    .collect(SeaRegionsPolygonsCollector(this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                Logger.e { "Error fetching Sea MapPolygons: $e" }
            }
        }
    }


    /**
     * Called only from init, so the bar text is fetched once per view model, in the language
     * active at that time.
     */
    private fun fetchWarningMovingBarText() {
        fetchWarningMovingBarTextJob?.cancel()
        fetchWarningMovingBarTextJob = viewModelScope.launch {
            try {
                getWarningMovingBarTextUseCase.execute(
                        ignoreCachedData = true, languageCode = Translations.get().languageCode()
                    )
                    .flowOn(Dispatchers.IO)
                    .collect(WarningMovingBarTextCollector(this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                Logger.e { "Error fetching warning text: $e" }
            }
        }
    }
    // endregion

    // region Fetching Map legend from DB
    internal fun fetchMapLegend(layer: String?, unit: String? = null) {
        // With a layer, any running legend fetch is cancelled and a new one starts. The collector
        // receives the unit so it can pair it with the fetched items.
        if (layer != null) {
            fetchMapLegendJob?.cancel()

            fetchMapLegendJob = viewModelScope.launch {
                try {
                    getMapLegendUseCase.execute(layer = layer, ignoreCachedData = true)
                        .flowOn(Dispatchers.IO)
                        .collect(MapLegendCollector(this@MapViewModel, unit))
                } catch (_: CancellationException) {
                } catch (e: Exception) {
                    Logger.e { "Error fetching map legend: $e" }
                }
            }
        } else {
            // With no layer, an empty legend is posted at once, together with the given unit.
            _mapLegendLiveData.value = Pair(listOf(), unit)
        }
    }
    // endregion
    // endregion

    // region Handling data fetching flows
    internal suspend fun handleMapMarkers(mapMarkers: List<MapMarker>) {
        // Switching to the main thread to update LiveData
        withContext(Dispatchers.Main) {
            // LiveData.value may only be set on the main thread, and callers of this suspend
            // function may be running on another dispatcher.
            handleMapMarkersBlock(mapMarkers = mapMarkers, context = this@MapViewModel)
        }
    }
    // endregion

    // region Handling user actions

    /**
     * Used to get the list of MapElements for the specified MapSubtype.
     * For example, if the subtype is STATIONS, the function will return the list of station elements.
     * */
    fun getElementsForSubtype(subtype: MapSubtype): List<MapElement> {
        // Uses type checks, so each subtype maps to its element group. For example, SEA_MODELS
        // yields MapElement.SeaModelElement.allElements, while subtypes not listed, such as the
        // cyclone or seismic ones, yield an empty list.
        return when {
            subtype is MapSubtype.WeatherMapSubtype.STATIONS -> MapElement.StationElement.allElements
            subtype is MapSubtype.WeatherMapSubtype.MODELS -> MapElement.ModelElement.allElements
            subtype is MapSubtype.WeatherMapSubtype.RADAR -> MapElement.RadarElement.allElements
            subtype is MapSubtype.WeatherMapSubtype.SATELLITES -> MapElement.SatelliteElement.allElements
            subtype is MapSubtype.SeaSubtype.SEA_MODELS -> MapElement.SeaModelElement.allElements
            subtype is MapSubtype.WarningsNoSubtype -> MapElement.WarningElement.allElements
            subtype is MapSubtype.SeaSubtype.SEA_WARNINGS -> MapElement.SeaWarningElement.allElements
            subtype is MapSubtype.SeaSubtype.SEA_OBSERVATIONS -> MapElement.SeaObservationElement.allElements
            else -> listOf()
        }
    }

    fun setMapType(type: MapType) {
        // Reselecting the current type does nothing. The player, legend and data are left
        // untouched.
        if (_selectedMapTypeLiveData.value == type) return

        // The player and legend jobs are stopped first, so a running step or legend fetch for the
        // old type does not update state after the switch.
        playerJob?.cancel()
        fetchMapLegendJob?.cancel()
        _isPlayerStarted.value = false

        _selectedMapTypeLiveData.value = type

        // Warnings are only available for the first days. The day is reset before the subtype
        // is set, so its data is fetched for day 0.
        if (type == MapType.WARNINGS || type == MapType.SEA) {
            // For example, day 4 on the weather map becomes 0 when switching to WARNINGS, while
            // day 2 is kept.
            if ((_selectedDayLiveData.value ?: 0) > 2) {
                _selectedDayLiveData.value = 0
            }
        }

        // Setting default subtype for the type
        when (type) {
            // setMapSubtype returns early if the chosen default equals the current subtype. Types
            // not listed here keep the current subtype.
            MapType.WEATHER -> setMapSubtype(MapSubtype.WeatherMapSubtype.firstSubtype)
            MapType.WARNINGS -> setMapSubtype(MapSubtype.WarningsNoSubtype)
            MapType.SEA -> setMapSubtype(MapSubtype.SeaSubtype.firstSubtype)
            MapType.CYCLONES -> setMapSubtype(MapSubtype.CyclonesNoSubtype)
            MapType.SEISMIC -> setMapSubtype(MapSubtype.SeismicNoSubtype)
            else -> {}
        }
    }

    fun setMapSubtype(subtype: MapSubtype) {
        // Reselecting the same subtype neither resets the element nor refetches anything.
        if (_selectedMapSubtypeLiveData.value == subtype) return

        playerJob?.cancel()
        fetchMapLegendJob?.cancel()
        _isPlayerStarted.value = false

        // The subtype and then the default element are stored before updateLayers runs, because
        // updateLayers reads all three selections from LiveData when it is called.
        _selectedMapSubtypeLiveData.value = subtype

        // Setting default element for the subtype
        _selectedMapElementLiveData.value = when (subtype) {
            MapSubtype.WeatherMapSubtype.STATIONS -> MapElement.StationElement.firstElement
            MapSubtype.WeatherMapSubtype.MODELS -> MapElement.ModelElement.firstElement
            MapSubtype.WeatherMapSubtype.RADAR -> MapElement.RadarElement.firstElement
            MapSubtype.WeatherMapSubtype.SATELLITES -> MapElement.SatelliteElement.firstElement
            MapSubtype.WarningsNoSubtype -> MapElement.WarningElement.firstElement
            MapSubtype.SeaSubtype.SEA_WARNINGS -> MapElement.SeaWarningElement.firstElement
            MapSubtype.SeaSubtype.SEA_OBSERVATIONS -> MapElement.SeaObservationElement.firstElement
            MapSubtype.SeaSubtype.SEA_MODELS -> MapElement.SeaModelElement.firstElement
            MapSubtype.CyclonesNoSubtype -> MapElement.CyclonesNoElement
            MapSubtype.SeismicNoSubtype -> MapElement.SeismicNoElement
            else -> MapElement.EmptyNoElement
        }

        // The layers are refreshed first, then the data fetch for the new subtype cancels every
        // earlier subtype's jobs and starts the matching ones.
        updateLayers()
        fetchDataForCurrentMapSubtype(mapSubtype = subtype)
    }

    fun setMapElement(element: MapElement) {
        // An unchanged element is ignored. A new one stops the player but does not stop the legend
        // fetch or refetch any markers or polygons.
        if (_selectedMapElementLiveData.value == element) return

        playerJob?.cancel()
        _isPlayerStarted.value = false

        _selectedMapElementLiveData.value = element

        when (_selectedMapSubtypeLiveData.value) {
            MapSubtype.WeatherMapSubtype.STATIONS -> {
                // Station markers need no layer update
            }

            else -> updateLayers()
        }
    }

    fun setMapReady(isReady: Boolean) {
        _mapReady.value = isReady
    }

    private fun updateLayers() {
        // The three selections are read now, before launching. A later change starts its own
        // updateLayers, which cancels this job.
        val type = _selectedMapTypeLiveData.value
        val subType = _selectedMapSubtypeLiveData.value
        val element = _selectedMapElementLiveData.value

        // Only a null type skips the request. A null subtype or element is passed to the use case
        // as it is.
        if (type != null) {
            updateLayersJob?.cancel()
            updateLayersJob = viewModelScope.launch {
                try {
                    getLayersUseCase.execute(mapType = type, mapSubtype = subType, mapElement = element)
                        .flowOn(Dispatchers.IO)
                        .collect(LayersCollector(this@MapViewModel))
                } catch (e: Exception) {
                    Logger.e { "Exception occurred fetching layers: ${e.message}" }
                }
            }
        }
    }

    fun updateMarkerVisibility(zoom: Double) {
        Logger.i { "MapZoom: $zoom" }

        // Copies the current markers, or an empty list, into a mutable list. calculateVisibility
        // works on that copy, and the copy is then posted.
        val markers = (_mapMarkersLiveData.value ?: listOf()).toMutableList()
        calculateVisibility(markers, zoom, 3.5)
        _mapMarkersLiveData.value = markers
        // The zoom is recorded after the markers are posted.
        _currentZoom.value = zoom
    }

    private fun fetchDataForCurrentMapSubtype(mapSubtype: MapSubtype?) {
        if (mapSubtype == null) return

        // Canceling previous jobs
        fetchCurrentWeatherMarkersJob?.cancel()
        // Every data fetch tied to a subtype is cancelled here, including the station lookup. The
        // layer, legend and warning bar text jobs are left running.
        fetchForecastMarkersJob?.cancel()
        fetchMarineMarkersJob?.cancel()
        fetchWarningsPolygonsJob?.cancel()
        fetchSeaWarningsPolygonsJob?.cancel()
        fetchSeaRegionsPolygonsJob?.cancel()
        fetchStationByIdJob?.cancel()

        val selectedDay = _selectedDayLiveData.value ?: 0

        when (mapSubtype) {
            MapSubtype.WeatherMapSubtype.STATIONS -> {
                // Day 0 shows current observations. Any later day shows forecast markers for that
                // day; for example, day 3 calls fetchForecastMarkers with daysFromToday 3.
                if (selectedDay == 0) {
                    fetchCurrentWeatherMarkers()
                } else {
                    fetchForecastMarkers()
                }

                // Fetching info about selected station
                if (!_temporaryStationIdLiveData.value.isNullOrEmpty()) {
                    // Re-requests the stored forecast station so the open details match the newly
                    // selected day.
                    updateTemporaryStation()
                }
            }

            MapSubtype.WeatherMapSubtype.MODELS, MapSubtype.WeatherMapSubtype.RADAR, MapSubtype.WeatherMapSubtype.SATELLITES -> {
                // Do nothing
            }

            MapSubtype.WarningsNoSubtype -> {
                fetchWarningsPolygons()
            }

            MapSubtype.SeaSubtype.SEA_WARNINGS -> {
                // Reset to false on every sea warnings fetch, including day changes. Nothing in
                // this class sets it back to true.
                firstSeaPolygonsRequestCompleted = false

                fetchSeaWarningsPolygons()
                // The warning polygons and the non-clickable region polygons run as two separate
                // jobs that can finish in either order.
                fetchSeaRegionsPolygons()
            }

            MapSubtype.SeaSubtype.SEA_MODELS -> {
                firstSeaPolygonsRequestCompleted = false
                // Only the regions are fetched here, and they are fetched as clickable. No markers
                // or warnings are requested for sea models.
                fetchSeaRegionsPolygons(clickable = true)
            }

            MapSubtype.SeaSubtype.SEA_OBSERVATIONS -> {
                firstSeaPolygonsRequestCompleted = false
                // Marine station markers and non-clickable region polygons are fetched in
                // parallel.
                fetchMarineMarkers()
                fetchSeaRegionsPolygons()
            }

            else -> {
                // Do nothing
            }
        }
    }

    fun shouldDisplayPolygons(): Boolean {
        // Polygons are shown for the warnings subtype and all three sea subtypes. A null subtype
        // means no polygons.
        val mapSubtype = _selectedMapSubtypeLiveData.value ?: return false
        return mapSubtype == MapSubtype.WarningsNoSubtype ||
                mapSubtype == MapSubtype.SeaSubtype.SEA_WARNINGS ||
                mapSubtype == MapSubtype.SeaSubtype.SEA_MODELS ||
                mapSubtype == MapSubtype.SeaSubtype.SEA_OBSERVATIONS
    }

    /**
     * Both the type and the subtype are checked, so markers are used only for weather stations and
     * sea observations.
     */
    fun shouldCreateOrUpdateMapMarkers(): Boolean =
        (_selectedMapTypeLiveData.value == MapType.WEATHER && _selectedMapSubtypeLiveData.value == MapSubtype.WeatherMapSubtype.STATIONS) ||
                (_selectedMapTypeLiveData.value == MapType.SEA && _selectedMapSubtypeLiveData.value == MapSubtype.SeaSubtype.SEA_OBSERVATIONS)

    fun onPreviousDaySelected() {
        val currentDay = _selectedDayLiveData.value

        // A null day or day 0 is a no-op. Otherwise the day is decremented and the current
        // subtype's data is refetched for the new day.
        if (currentDay != null && currentDay > 0) {
            _selectedDayLiveData.value = currentDay - 1
            fetchDataForCurrentMapSubtype(mapSubtype = _selectedMapSubtypeLiveData.value)
        }
    }

    fun onNextDaySelected() {
        val currentDay = _selectedDayLiveData.value
        // The limit is 2 for the warnings type or the sea warnings subtype and 4 for everything
        // else, including other sea subtypes. For example, WARNINGS at day 2 stays at 2, while
        // WEATHER at day 3 moves to 4.
        val maxDays = if (
            _selectedMapTypeLiveData.value == MapType.WARNINGS || _selectedMapSubtypeLiveData.value == MapSubtype.SeaSubtype.SEA_WARNINGS
        ) 2
        else 4

        if (currentDay != null && currentDay < maxDays) {
            _selectedDayLiveData.value = currentDay + 1
            fetchDataForCurrentMapSubtype(mapSubtype = _selectedMapSubtypeLiveData.value)
        }
    }

    fun onPlayerSliderValueChanged(value: Float) {
        playerJob?.cancel()
        _isPlayerStarted.value = false

        // Dragging the slider stops playback first. The float is then rounded to the nearest
        // index, for example 3.6 becomes 4, and applied to every layer.
        updateSelectedPlayerValue(Math.round(value))
    }

    fun onPlayClicked() {
        // Acts as a toggle: a second click stops the player and cancels its job.
        if (_isPlayerStarted.value == true) { // stop player functionality
            _isPlayerStarted.value = false
            playerJob?.cancel()
        } else { // start player functionality
            _isPlayerStarted.value = true

            // The first step starts from the current slider value and dynamic layer. Later steps
            // come from onLayerLoaded.
            playerJob = viewModelScope.launch {
                getNextDynamicLayerParameterUseCase.execute(selectedPlayerValue = _selectedPlayerValue.value ?: 0, layerAndSource = _currentDynamicLayer.value)
                    .flowOn(Dispatchers.IO) // Run the flow on the IO dispatcher
                    .collect(PlayClickedCollector(this@MapViewModel))
            }
        }
    }

    fun stopPlayer() {
        // Clearing the flag also makes onLayerLoaded return early, so no further step is
        // scheduled.
        _isPlayerStarted.value = false
        playerJob?.cancel()
    }
    // endregion

    // region Location handling
    fun fetchLocation() {
        // Requests high-accuracy updates at a 1000 ms interval. The callback removes itself after
        // the first result, so only one fix is used.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                // lastLocation can be null, for example when location is turned off on the device.
                val location = locationResult.lastLocation

                if (location != null) {
                    Logger.d { "Latitude: ${location.latitude}, Longitude: ${location.longitude}" }
                    // The zoom is set before the position, so observers reacting to the new
                    // position already see the closer zoom.
                    _currentZoom.value = 8.5
                    _currentPosition.value = LatLng(location.latitude, location.longitude)
                } else {
                    Logger.d { "Location is null; ensure location is enabled on the device." }
                }

                // Unregistering after the first result makes this a one-shot request, whether or
                // not a location was found.
                fusedLocationProviderClient.removeLocationUpdates(this)
            }
        }

        try {
            // The main looper makes the callback run on the main thread, which the direct LiveData
            // assignments inside it require.
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest, locationCallback, Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            // Thrown when location permission is missing. The stack trace is printed and the map
            // keeps its current position.
            e.printStackTrace()
        }
    }
    // endregion

    // region Station info panel handling
    fun selectStation(id: String, isForecastStation: Boolean) {
        // Only forecast stations are remembered for refresh on later day changes. A non-forecast
        // selection keeps any previously stored id.
        if (isForecastStation) {
            _temporaryStationIdLiveData.value = id
        }

        // This shares fetchStationByIdJob with updateTemporaryStation, so whichever call comes
        // last wins. fetchDataForCurrentMapSubtype also cancels it.
        fetchStationByIdJob?.cancel()

        fetchStationByIdJob = viewModelScope.launch {
            try {
                getStationByIdUseCase.execute(
                        stationId = id,
                        getForecastStation = isForecastStation,
                        daysFromToday = _selectedDayLiveData.value ?: 0
                    )
                    .flowOn(Dispatchers.IO)
                    .collect(StationByIdCollector(isForecastStation, this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                _isDataLoaded.value = true
            }
        }
    }

    /**
     * Re-fetches the stored forecast station for the currently selected day. The only caller here
     * invokes it only when the id is non-empty.
     */
    private fun updateTemporaryStation() {
        fetchStationByIdJob?.cancel()

        fetchStationByIdJob = viewModelScope.launch {
            try {
                getStationByIdUseCase.execute(
                        stationId = _temporaryStationIdLiveData.value ?: "",
                        getForecastStation = true,
                        daysFromToday = _selectedDayLiveData.value ?: 0
                    )
                    .flowOn(Dispatchers.IO)
                    .collect(TemporaryStationCollector(this@MapViewModel))
            } catch (_: CancellationException) {
            } catch (e: Exception) {
                _isDataLoaded.value = true
            }
        }
    }
    // endregion

    fun onLayerLoaded() {
        // Only a value of false returns early. While playing, each layer the map reports as loaded
        // triggers the next parameter step, so playback moves at the speed the map renders.
        if (_isPlayerStarted.value == false) return

        // The previous step job is cancelled so that two step requests never overlap.
        playerJob?.cancel()

        playerJob = viewModelScope.launch {
            getNextDynamicLayerParameterUseCase.execute(selectedPlayerValue = _selectedPlayerValue.value ?: 0, layerAndSource = _currentDynamicLayer.value)
                .flowOn(Dispatchers.IO) // Run the flow collection on the IO dispatcher
                .collect(LayerLoadedCollector(this@MapViewModel))
        }
    }
    // endregion

    // region Handling data obtained from repositories through flow
    internal fun handleNextDynamicLayerParameter(layerParameter: Int?) {
        // A parameter advances the slider and the layers. A null means there is no next step, so
        // playback stops.
        if (layerParameter != null) {
            updateSelectedPlayerValue(layerParameter)
        } else {
            _isPlayerStarted.value = false
            playerJob?.cancel()
        }
    }
    // endregion

    // region Helpers
    private fun updateSelectedPlayerValue(value: Int) {
        // Stores the index, then rebuilds every layer with selectedParamListIndex set to that
        // value and lastRequestTime set to now, copying all other fields. For example, value 5
        // gives every layer index 5. A null layer list stays null.
        _selectedPlayerValue.value = value

        _mapLayersLiveData.value = _mapLayersLiveData.value?.map {
            LayerAndSourceParameters(
                layer = it.layer,
                sourceId = it.sourceId,
                layerId = it.layerId,
                isParametrised = it.isParametrised,
                defaultTimestamp = it.defaultTimestamp,
                parametersList = it.parametersList,
                selectedParamListIndex = value,
                minParamListIndex = it.minParamListIndex,
                maxParamListIndex = it.maxParamListIndex,
                lastRequestTime = System.currentTimeMillis(),
                timeStepInMinutes = it.timeStepInMinutes,
                timeRange = it.timeRange
            )
        }
    }

    // endregion
}
