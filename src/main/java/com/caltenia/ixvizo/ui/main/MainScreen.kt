/*
 * Builds the app's root screen and its chrome: the top bar, the bottom navigation bar and a
 * one-time splash overlay. MainScreen takes its view models from Koin and creates the click,
 * scroll and dismiss listeners once. It hands them to the main scaffold and lays full-screen
 * search, settings, special-report and loading layers on top, each chosen by flags in the main
 * view model's state. The layout direction follows the current translation, with Arabic giving
 * right-to-left. A station id placed in state is sent to the map and the details sheet, then
 * cleared.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.AppTheme
import com.caltenia.ixvizo.ui.theme.burgerMenuCircleBackgroundColor
import com.caltenia.ixvizo.ui.theme.burgerMenuCircleStrokeColor
import com.caltenia.ixvizo.ui.theme.navBarAlarm
import com.caltenia.ixvizo.ui.theme.navBarAlarmPale
import com.caltenia.ixvizo.ui.theme.navBarIndicator
import com.caltenia.ixvizo.ui.theme.navBarSelected
import com.caltenia.ixvizo.ui.theme.navBarUnselected
import com.caltenia.ixvizo.ui.theme.searchBarBackground
import com.caltenia.ixvizo.ui.theme.searchBarBorder
import com.caltenia.ixvizo.ui.theme.splashOverlayGradientFromColor
import com.caltenia.ixvizo.ui.theme.splashOverlayGradientToColor
import com.caltenia.ixvizo.ui.theme.splashScreenAccent
import com.caltenia.ixvizo.ui.theme.splashScreenAccentContrast
import com.caltenia.ixvizo.ui.theme.systemBarBackgroundColor
import com.caltenia.ixvizo.ui.theme.topBarBackground
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel
import com.caltenia.ixvizo.viewmodel.SeaRegionViewModel
import com.caltenia.ixvizo.viewmodel.StationDetailsViewModel
import com.caltenia.ixvizo.viewmodel.WarningListContainerViewModel
import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_logo
import ixvizo.composeapp.generated.resources.ic_splash
import ixvizo.composeapp.generated.resources.ic_splash_bottom_logos
import ixvizo.composeapp.generated.resources.ic_splash_logos
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry composable. Every flag that decides what is drawn comes from MainScreenViewModel.state, so
 * changing a flag in the view model shows or hides an overlay on the next recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen() {
    val mainScreenViewModel = koinViewModel<MainScreenViewModel>()
    val mapScreenViewModel = koinViewModel<MapScreenViewModel>()
    val stationDetailsViewModel = koinViewModel<StationDetailsViewModel>()
    val warningsViewModel = koinViewModel<WarningListContainerViewModel>()
    val seaRegionViewModel = koinViewModel<SeaRegionViewModel>()
    // The State object is kept because the scaffold and the special-reports screen take it
    // directly, while the delegated `state` below gives the current value for the local
    // conditions.
    val uiState = mainScreenViewModel.state.collectAsState()
    val state by uiState

    // A tab's index is its position in this list, and BottomNavigationBar reports that same index
    // through onTabSelected, so reordering here changes which tab each selectedTab value means.
    val tabs = listOf(
        BottomNavTab.MAP, BottomNavTab.WARNINGS,
        BottomNavTab.SEA, BottomNavTab.CYCLONES, BottomNavTab.SEISMIC
    )

    // Wrapped in remember so each listener is built once while MainScreen stays in composition,
    // rather than on every recomposition, and always holds the same view model instances.
    val pinListener = remember {
        PinClickListener(stationDetailsViewModel, mainScreenViewModel)
    }
    val polygonListener = remember {
        PolygonClickListener(warningsViewModel, mainScreenViewModel, seaRegionViewModel)
    }
    val stationDetailsScrollStateListener = remember {
        StationDetailsScrollStateListener(mainScreenViewModel)
    }
    val seaRegionMeteogramScrollStateListener = remember {
        SeaRegionMeteogramScrollStateListener(mainScreenViewModel)
    }

    val dismissStationDetailsListener = remember {
        DismissStationDetailsListener(mainScreenViewModel)
    }

    val dismissWarningsDetailsListener = remember {
        DismissWarningsDetailsListener(mainScreenViewModel)
    }
    val dismissSeaRegionMeteogramListener =
        remember { DismissSeaRegionMeteogramListener(mainScreenViewModel) }

    val searchStationClickListener = remember {
        SearchStationClickListener(mainScreenViewModel)
    }

    // One sheet state per bottom sheet, so each sheet expands and hides on its own.
    val stationDetailsSheetState = rememberModalBottomSheetState()
    val warningsDetailsSheetState = rememberModalBottomSheetState()
    // skipPartiallyExpanded makes the sea-region meteogram sheet open straight to full height,
    // with no half-open stop.
    val seaRegionMeteogramSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val specialReportClickListener = remember {
        SpecialReportClickListener(mainScreenViewModel)
    }

    // Starts as true only while the global SplashOverlayState.hasShown flag is false, so
    // re-entering MainScreen after a finished splash skips the overlay.
    val showSplashOverlay = remember { mutableStateOf(!SplashOverlayState.hasShown) }
    // Shared with SplashOverlay, which reads it as a scale factor; it starts at 1f, so the first
    // frame is unscaled.
    val scale = remember { Animatable(1f) }

    if (showSplashOverlay.value) {
        // Keyed on Unit, so it runs once while the overlay is shown. If MainScreen leaves
        // composition before the 3000 ms zoom from 1f to 1.1f ends, the effect is cancelled before
        // hasShown is set, and the splash plays again next time.
        LaunchedEffect(Unit) {
            scale.animateTo(
                targetValue = 1.1f,
                animationSpec = tween(
                    durationMillis = 3000,
                    easing = LinearOutSlowInEasing
                )
            )
            // The local flag removes the overlay from this screen, and the global flag stops later
            // instances from starting it again.
            showSplashOverlay.value = false
            SplashOverlayState.hasShown = true
        }
    }

    // Collected as state so a language change recomposes the whole tree with the new strings and
    // direction.
    val translationsState = Translations.current.collectAsState()
    // Only Translations.Ar gives right-to-left; every other translation gives left-to-right.
    val rtl = translationsState.value is Translations.Ar
    val layoutDirection = if (rtl) LayoutDirection.Rtl else LayoutDirection.Ltr

    // Both locals are provided together, so everything below reads the same translation and the
    // matching direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides layoutDirection,
        LocalTranslations provides translationsState.value
    ) {
        // The outer box paints the system-bar colour edge to edge, and the inner box insets
        // content by systemBarsPadding, so the bars show that colour behind them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(systemBarBackgroundColor)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
            ) {
                AppTheme {
                    // The scaffold is built with all listeners and sheet states and then invoked
                    // at once through the trailing ().
                    MainScreenScaffold(
                        viewModel = mainScreenViewModel,
                        state = uiState,
                        tabs = tabs,
                        mapScreenViewModel = mapScreenViewModel,
                        polygonListener = polygonListener,
                        pinListener = pinListener,
                        specialReportClickListener = specialReportClickListener,
                        stationDetailsSheetState = stationDetailsSheetState,
                        warningsDetailsSheetState = warningsDetailsSheetState,
                        seaRegionMeteogramSheetState = seaRegionMeteogramSheetState,
                        stationDetailsScrollStateListener = stationDetailsScrollStateListener,
                        dismissStationDetailsListener = dismissStationDetailsListener,
                        dismissWarningsDetailsListener = dismissWarningsDetailsListener,
                        seaRegionMeteogramScrollStateListener = seaRegionMeteogramScrollStateListener,
                        dismissSeaRegionMeteogramListener = dismissSeaRegionMeteogramListener,
                    )()
                }

                // These layers are drawn after the scaffold, so they sit above it in this order.
                // Each Surface fills the whole area and hides the scaffold while its flag is set.
                if (state.showSearch) {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        MainScreenSearch(
                            viewModel = mainScreenViewModel,
                            searchStationClickListener = searchStationClickListener
                        )()
                    }
                }

                if (state.showSettings) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        MainScreenSettings(viewModel = mainScreenViewModel)()
                    }
                }

                if (state.showSpecialReports) {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        MainScreenSpecialReports(
                            viewModel = mainScreenViewModel,
                            state = uiState
                        )()
                    }
                }

                // A 60% translucent surface scrim with a centred spinner, drawn last inside the
                // inset box so it covers any open overlay while a special report opens.
                if (state.isOpeningSpecialReport) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f))
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(64.dp)
                                .align(Alignment.Center),
                            strokeWidth = 6.dp
                        )
                    }
                }
            }

            // Placed in the outer box after the inset box, so the splash also covers the
            // system-bar area and sits above every overlay.
            if (showSplashOverlay.value) {
                SplashOverlay(scale)
            }
        }
    }

    // Restarts only when selectedStationId changes. Clearing it after handling lets a later
    // selection of the same id start the effect again, because the key must change in between.
    LaunchedEffect(state.selectedStationId) {
        state.selectedStationId?.let { id ->
            mapScreenViewModel.selectStation(id, state.isForecastStationSelected)
            // The click is replayed through the same listener the map pins use, with the map's
            // currently selected day.
            pinListener.onClick(
                id,
                state.selectedStationCoupledId,
                mapScreenViewModel.selectedDay,
                state.isForecastStationSelected,
                false
            )
            mainScreenViewModel.clearSelectedStation()
        }
    }
}

/**
 * Draws the fixed-height header with the logo, an optional search button and the menu button.
 */
@Composable
fun TopBar(
    isSearchButtonVisible: Boolean,
    onSearchClick: () -> Unit,
    onMenuClick: () -> Unit
) {
    // Forced to left-to-right so the logo stays on the left and the buttons on the right even when
    // the screen is right-to-left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(topBarBackground),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Logo on the left
            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) makes the logo box take all spare width, which pushes both buttons to the
            // end of the row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                // Color.Unspecified turns off icon tinting, so the logo keeps its own colours.
                Icon(
                    painter = painterResource(Res.drawable.ic_logo),
                    contentDescription = LocalTranslations.current.label_cAAMeteorology,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.width(8.dp))

            // When the search button is hidden, a 40 dp spacer of the same width takes its place,
            // so the menu button does not shift.
            if (isSearchButtonVisible) {
                Box(
                    modifier = Modifier
                        .padding(vertical = 18.dp)
                        .size(40.dp)
                        .shadow(4.dp, CircleShape, clip = false)
                        .background(searchBarBackground, CircleShape)
                        .border(1.5.dp, searchBarBorder, CircleShape)
                ) {
                    // The shadow is drawn unclipped around the 40 dp circle, and the IconButton
                    // inside it takes the taps.
                    IconButton(onClick = { onSearchClick() }) {
                        Icon(
                            Icons.Default.Search,
                            contentDescription = LocalTranslations.current.button_search
                        )
                    }
                }
            } else {
                Spacer(modifier = Modifier.width(40.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))

            // The menu button is always shown; it differs from the search button only in its
            // colours and its 2 dp border.
            Box(
                modifier = Modifier
                    .padding(vertical = 18.dp)
                    .size(40.dp)
                    .shadow(4.dp, CircleShape, clip = false)
                    .background(burgerMenuCircleBackgroundColor, CircleShape)
                    .border(2.dp, burgerMenuCircleStrokeColor, CircleShape)
            ) {
                IconButton(onClick = { onMenuClick() }) {
                    Icon(
                        imageVector = Icons.Filled.Menu,
                        contentDescription = LocalTranslations.current.label_menu
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}

/**
 * Draws one item per tab and marks the WARNINGS tab in alarm colours when hasWarnings is true.
 */
@Composable
fun BottomNavigationBar(
    tabs: List<BottomNavTab>,
    selectedTab: Int,
    hasWarnings: Boolean,
    onTabSelected: (Int) -> Unit
) {
    // A transparent container lets whatever is behind the bar show through.
    NavigationBar(containerColor = Color.Transparent) {
        tabs.forEachIndexed { index, tab ->
            val selected = selectedTab == index
            // hasAlarm can be true only for the WARNINGS tab; every other tab ignores hasWarnings.
            val hasAlarm = tab == BottomNavTab.WARNINGS && hasWarnings
            // This colour applies only to unselected items. For example, an unselected WARNINGS
            // tab with warnings gets navBarAlarm, and any other unselected tab gets
            // navBarUnselected.
            val iconColor = when {
                hasAlarm && !selected -> navBarAlarm
                else -> navBarUnselected
            }
            // Passed on as the highlight border colour, which stays transparent unless the tab is
            // alarming.
            val labelColor = when {
                hasAlarm -> navBarAlarm
                else -> Color.Transparent
            }
            // Traced cases: a selected WARNINGS tab with warnings gives navBarAlarm, and one
            // without warnings gives transparent. Another selected tab gives navBarIndicator. An
            // unselected WARNINGS tab with warnings gives navBarAlarmPale.
            val indicatorColor = when {
                selected && hasAlarm -> navBarAlarm
                selected && tab != BottomNavTab.WARNINGS -> navBarIndicator
                !selected && hasAlarm -> navBarAlarmPale
                else -> Color.Transparent
            }

            NavigationBarItem(
                selected = selected,
                onClick = { onTabSelected(index) },
                icon = {
                    BottomNavTabIcon(
                        isSelected = selected,
                        hasWarnings = hasAlarm,
                        tab = tab,
                        warningHighlightColor = indicatorColor,
                        warningHighlightBorderColor = labelColor
                    )
                },
                label = {
                    BottomNavTabLabel(tab = tab)
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = navBarSelected,
                    selectedTextColor = navBarSelected,
                    indicatorColor = if (hasAlarm) navBarAlarm else navBarIndicator,
                    unselectedIconColor = iconColor,
                    unselectedTextColor = iconColor
                )
            )
        }
    }
}

/**
 * Draws the full-screen splash. A null scale draws it unscaled at 1f.
 */
@Composable
fun SplashOverlay(scale: Animatable<Float, AnimationVector1D>?) {
    val density = LocalDensity.current
    val translations = LocalTranslations.current
    // With startY at infinity and endY at 0, the gradient runs from the bottom edge upward. It is
    // transparent at the bottom, reaches the first colour 30% of the way up and the second colour
    // at the top.
    val customBrush = Brush.verticalGradient(
        colorStops = arrayOf(
            0f to Color.Transparent,
            0.3f to splashOverlayGradientFromColor,
            1f to splashOverlayGradientToColor
        ),
        startY = Float.POSITIVE_INFINITY,
        endY = 0f,
        tileMode = TileMode.Clamp
    )
    // The font scale is pinned to 1 while the screen density is kept, so the user's text-size
    // setting does not enlarge the sp-sized badge text.
    CompositionLocalProvider(
        LocalDensity provides Density(density.density, 1f)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = scale?.value ?: 1f,
                    scaleY = scale?.value ?: 1f,
                    transformOrigin = TransformOrigin(0.5f, 1f)
                )
        ) {
            // Crop fills the screen without distortion, and BottomCenter alignment keeps the
            // bottom of the picture visible when it is cut.
            Image(
                painter = painterResource(Res.drawable.ic_splash),
                contentDescription = LocalTranslations.current.label_splashIcon,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Crop
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(customBrush)
            )

            // The free height is split by weights 1, 0.8 and 1, about 36%, 29% and 36%. The logos
            // sit roughly a third of the way down, with the badge and bottom logos below, 24 dp
            // apart.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(Res.drawable.ic_splash_logos),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.weight(0.8f))
                // The badge's font family is chosen from the translation, so the script matches
                // the language.
                Text(
                    text = translations.beta,
                    modifier = Modifier
                        .background(color = splashScreenAccent, RoundedCornerShape(16.dp))
                        .padding(12.dp)
                        .align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        color = splashScreenAccentContrast,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = AppFontFamily(translations),
                        lineHeight = 40.sp
                    )
                )
                Spacer(Modifier.height(24.dp))
                Image(
                    painter = painterResource(Res.drawable.ic_splash_bottom_logos),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * The when has no else branch, so it compiles only while every BottomNavTab value is listed, and a
 * new tab needs a title here.
 */
fun BottomNavTab.getTitle(translations: Translations): String {
    return when (this) {
        BottomNavTab.MAP -> translations.nav_map
        BottomNavTab.WARNINGS -> translations.nav_warnings
        BottomNavTab.SEA -> translations.nav_sea
        BottomNavTab.CYCLONES -> translations.nav_cyclones
        BottomNavTab.SEISMIC -> translations.nav_seismic
    }
}
