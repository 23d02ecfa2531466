/*
 * Hosts the Compose UI in an edge-to-edge window and connects location permission handling to a
 * LocationManager. setLocationManager installs a handler on the manager. When the handler runs, it
 * fetches the location at once if fine or coarse access is already granted, and otherwise launches
 * the system prompt, whose callback also fetches the location. EdgeToEdgeContent registers the
 * activity with Koin, paints a background that animates toward the given color, and sets the
 * status and navigation bar icons from that color's brightness.
 */
package com.caltenia.ixvizo.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.caltenia.ixvizo.LocationManager
import com.caltenia.ixvizo.ui.main.MainScreen
import com.caltenia.ixvizo.ui.theme.systemBarBackgroundColor
import org.koin.compose.getKoin

class MainActivity : ComponentActivity() {

    /**
     * Null until setLocationManager runs, so a permission result that arrives before then triggers
     * no fetch.
     */
    private var locationManager: LocationManager? = null

    // Registered before the activity starts, as the result API requires
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants ->
        if (grants.values.any { it }) locationManager?.fetchLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            EdgeToEdgeContent(this, systemBarBackgroundColor) {
                MainScreen()
            }
        }
    }

    fun setLocationManager(locationManager: LocationManager) {
        this.locationManager = locationManager
        locationManager.setPermissionRequestHandler {
            val permissions = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            // Either permission counts, so a coarse-only grant skips the prompt and fetches
            // directly.
            if (permissions.any { ContextCompat.checkSelfPermission(this, it) == PERMISSION_GRANTED }) {
                locationManager.fetchLocation()
            } else {
                locationPermissionRequest.launch(permissions)
            }
        }
    }
}

@Composable
fun EdgeToEdgeContent(
    activity: MainActivity,
    color: Color,
    content: @Composable () -> Unit,
) {
    val koin = getKoin()
    // Makes the activity available for injection from the root scope
    koin.declare(activity)

    // Remembered without a key, so this keeps the color passed on the first composition.
    val backgroundColor by remember { mutableStateOf(color) }
    val animatedColor by animateColorAsState(
        targetValue = backgroundColor,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )
    // A light background needs dark icons; white has luminance 1.0, giving true, while black has
    // 0.0, giving false.
    val isDarkContent = animatedColor.luminance() > 0.5f

    val view = LocalView.current
    // The view's context is cast to ComponentActivity to reach the window whose system bars are
    // styled.
    val window = (view.context as ComponentActivity).window
    val insetsController = remember(window) {
        WindowInsetsControllerCompat(window, window.decorView)
    }
    // Runs again on every animation frame's color, so the icon style flips as soon as the
    // luminance crosses 0.5.
    LaunchedEffect(animatedColor) {
        if (view.isAttachedToWindow) {
            insetsController.isAppearanceLightStatusBars = isDarkContent
            insetsController.isAppearanceLightNavigationBars = isDarkContent
        }
    }

    Box(
        modifier = Modifier
            .background(animatedColor)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
