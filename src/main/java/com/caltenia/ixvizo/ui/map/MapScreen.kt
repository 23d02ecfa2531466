/*
 * Shows a full-screen MapLibre map with overlay controls, all driven by MapScreenViewModel state.
 * The map's first callback fills four manager slots (location, layers, polygons and markers) from
 * a Koin scope that belongs to this screen. It then restores the camera, rebuilds the layers and,
 * for the warnings map type, draws polygons. After that, LaunchedEffect blocks keyed on view-model
 * values push layer, polygon, marker and camera changes into those managers, and the manager calls
 * use `?.` so they do nothing while a slot is still null. The overlay composables pass user
 * actions straight to view-model methods.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.LocationManager
import com.caltenia.ixvizo.UserLocationListener
import com.caltenia.ixvizo.domain.common.Point
import com.caltenia.ixvizo.domain.common.map.MapType
import com.caltenia.ixvizo.ui.LayerManager
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.MapDefaults
import com.caltenia.ixvizo.ui.MapLibreMap
import com.caltenia.ixvizo.ui.MarkerManager
import com.caltenia.ixvizo.ui.PolygonManager
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel
import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_map_locate
import org.koin.compose.getKoin
import org.koin.compose.scope.rememberKoinScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The two click listeners are passed on as Koin parameters when the polygon and marker managers
 * are created. `showWarnings` only matters together with the WARNINGS map type, where it controls
 * the special-report button.
 */
@Composable
fun MapScreen(
    showWarnings: Boolean,
    polygonClickListener: OnPolygonClickListener,
    pinClickListener: OnPinClickListener,
    specialReportClickListener: OnSpecialReportClickListener
) {
    val viewModel: MapScreenViewModel = koinViewModel()
    val mapScope = rememberMapScope()
    // The managers stay null until the map's first callback runs, and every later use goes through
    // `?.`, so calls made before then do nothing.
    val layerManager = remember { mutableStateOf<LayerManager?>(null) }
    val polygonManager = remember { mutableStateOf<PolygonManager?>(null) }
    val locationManager = remember { mutableStateOf<LocationManager?>(null) }
    val markerManager = remember { mutableStateOf<MarkerManager?>(null) }
    // These state holders are read through `.value` inside the overlays below, so a change to one
    // recomposes only what reads it.
    val elementsChipsGroup = viewModel.elementsChipsGroupState
    val fabContainer = viewModel.mapFabContainerState
    val bottomControl = viewModel.bottomControlState
    val mapLegendContainer = viewModel.mapLegendState
    val translations = LocalTranslations.current

    Box(modifier = Modifier.fillMaxSize()) {
        // The first lambda acts as the map-ready callback and calls setMapIsReady; the second only
        // logs errors; the third receives each zoom change.
        MapLibreMap(
            Modifier.fillMaxSize(),
            {
                // Each manager is created only while its slot is null, so a repeated callback
                // reuses the same instances but still runs the setup steps below. The map object
                // `it` is always the first Koin parameter.
                if (locationManager.value == null)
                    locationManager.value = mapScope.get<LocationManager> { parametersOf(it) }
                if (layerManager.value == null) {
                    layerManager.value = mapScope.get<LayerManager> {
                        // When the layer manager reports a loaded dynamic layer, it calls
                        // viewModel.onLayerLoaded through this callback.
                        parametersOf(it, object : OnDynamicLayerLoaded {
                            override fun onDynamicLayerLoaded() = viewModel.onLayerLoaded()
                        })
                    }
                }
                if (polygonManager.value == null)
                    polygonManager.value = mapScope.get<PolygonManager> {
                        parametersOf(
                            it,
                            polygonClickListener
                        )
                    }
                if (markerManager.value == null)
                    markerManager.value = mapScope.get<MarkerManager> {
                        parametersOf(
                            it,
                            pinClickListener
                        )
                    }
                // The ready flag is set before the camera and layer calls below. removeAllLayers
                // runs before initLayers, so if the callback repeats, the view model's layers are
                // added to an emptied map.
                viewModel.setMapIsReady(true)
                layerManager.value?.changePosition(viewModel.currentPosition, viewModel.currentZoom)
                layerManager.value?.removeLogoAndAttribution()
                layerManager.value?.removeAllLayers()
                layerManager.value?.initLayers(viewModel.mapLayers, locationManager.value?.userLocationManager)
                // Polygons are drawn here only for WARNINGS; for other types, the polygon effects
                // below handle it.
                if (viewModel.selectedMapType == MapType.WARNINGS) polygonManager.value?.addPolygons(
                    viewModel.mapPolygons
                )
            },
            { error -> Logger.e("Map error: ${error.message}") },
            { zoom ->
                viewModel.updateMarkerVisibility(zoom)
                // Marker visibility is pushed to the map only when the current selection shows
                // markers. Otherwise the zoom update changes view-model state only.
                if (viewModel.shouldCreateOrUpdateMapMarkers()) {
                    markerManager.value?.updateMarkerVisibilities(
                        viewModel.mapMarkers,
                        viewModel.selectedMapElement
                    )
                }
            })

        // Top-start column that holds an optional warning marquee above the chips group.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The marquee is composed only while warningBarState is non-null.
            viewModel.warningBarState?.let { WarningMarqueeText(state = it) }
            // For example, showWarnings = true with a non-WARNINGS type gives false, so the
            // special-report button stays hidden.
            val showSpecialReport =
                showWarnings && viewModel.selectedMapType == MapType.WARNINGS
            ElementsChipsGroup(
                elements = elementsChipsGroup.value.elements,
                selected = elementsChipsGroup.value.selected,
                onSelected = viewModel::setMapElement,
                showSpecialReportsButton = showSpecialReport,
                onSpecialReportClick = specialReportClickListener,
                showRegionPolygonsVisibilitySwitch = viewModel.showRegionPolygonsVisibilitySwitch,
                leftRegionVisibilitySwitchOptionLabel = translations.label_regions_visible,
                rightRegionVisibilitySwitchOptionLabel = translations.label_regions_hidden,
                selectedRegionVisibilitySwitchOption = viewModel.selectedRegionVisibilitySwitchOption,
                onLeftRegionVisibilitySwitchOptionSelected = viewModel::onLeftRegionVisibilitySwitchClick,
                onRightRegionVisibilitySwitchOptionSelected = viewModel::onRightRegionVisibilitySwitchClick
            )
        }

        // The fab container's state comes from the view model, and its button and minimize events
        // go back to it.
        MapFabContainer(
            state = fabContainer.value,
            onButtonClick = viewModel::onMapFabContainerButtonClicked,
            onToggleMinimize = viewModel::onMapFabContainerMinimized
        )

        // The legend only reports minimize toggles; its content comes from mapLegendState.
        MapLegendContainer(
            state = mapLegendContainer.value,
            onToggleMinimize = viewModel::onMapLegendMinimized
        )

        // The bottom control is always laid out left-to-right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            MapBottomControl(
                controlState = bottomControl.value,
                onPreviousDay = viewModel::onPreviousDaySelected,
                onNextDay = viewModel::onNextDaySelected,
                onSliderReleased = viewModel::onPlayerSliderValueChanged,
                onPlayToggle = viewModel::onPlayClicked,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }

        // Forcing left-to-right makes TopEnd and the -8.dp x offset put the locate button 8dp from
        // the right edge, 128dp below the top, even in right-to-left locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Box(modifier = Modifier.fillMaxSize()) {
                MapFab(
                    resource = Res.drawable.ic_map_locate,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = (-8).dp, y = 128.dp)
                ) {
                    // The listener logs the location and moves the camera to it.
                    locationManager.value?.focusOnUserLocation(object : UserLocationListener {
                        override fun onLocationUpdated(location: Point) {
                            Logger.i { "MapScreen.UserLocationListener.onLocationUpdated: $location" }
                            // Unlike changePosition in the ready callback, this animates the
                            // camera and uses MapDefaults.stationZoomLevel rather than the view
                            // model's zoom.
                            layerManager.value?.animateChangePosition(location, MapDefaults.stationZoomLevel)
                        }
                    })
                }
            }
        }

        // Runs again whenever currentPosition changes. Zoom is not a key, so a change in zoom
        // alone does not move the camera here.
        LaunchedEffect(viewModel.currentPosition) {
            layerManager.value?.changePosition(viewModel.currentPosition, viewModel.currentZoom)
        }

        // After the layers are updated, polygon visibility is set again from shouldDisplayPolygons
        // and showRegionPolygons.
        LaunchedEffect(viewModel.isMapReady, viewModel.mapLayers) {
            if (viewModel.isMapReady) {
                layerManager.value?.updateLayers(viewModel.mapLayers)
                polygonManager.value?.updatePolygons(
                    viewModel.shouldDisplayPolygons(),
                    viewModel.showRegionPolygons
                )
            }
        }

        // Replaces the polygon set and then reapplies visibility, so new polygons follow the
        // current region switch.
        LaunchedEffect(
            viewModel.isMapReady,
            viewModel.mapPolygons,
            viewModel.showRegionPolygons
        ) {
            if (viewModel.isMapReady) {
                polygonManager.value?.setPolygons(viewModel.mapPolygons)
                polygonManager.value?.updatePolygons(
                    viewModel.shouldDisplayPolygons(),
                    viewModel.showRegionPolygons
                )
            }
        }

        // Only map type and subtype are keys. A type change made before the map is ready is
        // skipped here and left to the mapMarkers effect once the map is ready. Switching to a
        // selection without markers clears every marker.
        LaunchedEffect(
            viewModel.selectedMapType,
            viewModel.selectedMapSubtype
        ) {
            if (viewModel.isMapReady) {
                if (viewModel.shouldCreateOrUpdateMapMarkers()) {
                    markerManager.value?.createOrUpdateMapMarkers(
                        viewModel.mapMarkers,
                        viewModel.selectedMapElement
                    )
                } else {
                    markerManager.value?.removeAllMarkers()
                }
            }
        }

        // All markers are removed and rebuilt from mapMarkers, then the temporary marker is
        // applied again for the selected element.
        LaunchedEffect(
            viewModel.isMapReady,
            viewModel.mapMarkers
        ) {
            if (viewModel.isMapReady && viewModel.shouldCreateOrUpdateMapMarkers()) {
                markerManager.value?.removeAllMarkers()
                markerManager.value?.createOrUpdateMapMarkers(
                    viewModel.mapMarkers,
                    viewModel.selectedMapElement
                )
                markerManager.value?.replaceTemporaryMarker(
                    viewModel.temporaryMapMarker,
                    viewModel.selectedMapElement,
                )
            }
        }

        // Handles a change to the temporary marker alone without touching the other markers.
        LaunchedEffect(viewModel.temporaryMapMarker) {
            if (viewModel.isMapReady && viewModel.shouldCreateOrUpdateMapMarkers()) {
                markerManager.value?.replaceTemporaryMarker(
                    viewModel.temporaryMapMarker,
                    viewModel.selectedMapElement,
                )
            }
        }

        // A new selected element updates the weather parameters on the existing markers instead of
        // rebuilding them, then refreshes the temporary marker.
        LaunchedEffect(viewModel.selectedMapElement) {
            if (viewModel.isMapReady && viewModel.shouldCreateOrUpdateMapMarkers()) {
                markerManager.value?.updateWeatherParameters(viewModel.selectedMapElement)
                markerManager.value?.replaceTemporaryMarker(
                    viewModel.temporaryMapMarker,
                    viewModel.selectedMapElement,
                )
            }
        }

    }

    // Sits outside the Box and runs on first composition and again whenever LocalTranslations
    // supplies a new value.
    LaunchedEffect(translations) { viewModel.onLanguageChanged() }

}

/**
 * The Koin scope is created once per composition through remember, and rememberKoinScope ties it
 * to this composition. The managers fetched with mapScope.get live in this scope.
 */
@Composable
fun rememberMapScope(): Scope {
    val koin = getKoin()
    val scope = remember {
        koin.createScope("", named("MapScreenScope"))
    }
    return rememberKoinScope(scope)
}
