/*
 * Wraps a MapLibre MapView for Compose. One view is kept across recompositions, driven by
 * lifecycle events from the current owner and torn down on disposal, and its map callbacks are
 * wired once when the AndroidView factory runs.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.maplibre.android.maps.MapView

/**
 * Hosts a MapView, forwards the owner's lifecycle to it and hands the ready map to onMapReady.
 * onMapError gets the map's loading failures, onCameraIdle the zoom each time the camera rests.
 */
@Composable
fun MapLibreMap(
    modifier: Modifier,
    onMapReady: (MapLibreMapView) -> Unit,
    onMapError: (Throwable) -> Unit,
    onCameraIdle: (zoom: Double) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps the same MapView across recompositions; a new one is made only after this
    // composable leaves and re-enters the composition.
    val mapView = remember { MapView(context) }

    DisposableEffect(lifecycleOwner) {
        // Tracks the last state the observer moved the view to, so onDispose knows which teardown
        // calls are still owed.
        var mapState = Lifecycle.State.INITIALIZED
        val observer = LifecycleEventObserver { _, event ->
            mapState = event.targetState
            when (event) {
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(null)
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> {}
            }
        }
        // Adding an observer replays the events up to the owner's current state, so a view added
        // while resumed gets create, start and resume in that order.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Steps down in reverse order: from RESUMED it calls pause, stop and then destroy,
            // while from CREATED it calls only destroy.
            if (mapState.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (mapState.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            if (mapState.isAtLeast(Lifecycle.State.CREATED)) mapView.onDestroy()
        }
    }

    AndroidView(
        factory = {
            mapView.apply {
                addOnDidFailLoadingMapListener { message -> onMapError(Exception(message)) }
                getMapAsync { map ->
                    map.addOnCameraIdleListener { onCameraIdle(map.cameraPosition.zoom) }
                    onMapReady(MapLibreMapView(mapView, map))
                }
            }
        },
        modifier = modifier
    )
}
