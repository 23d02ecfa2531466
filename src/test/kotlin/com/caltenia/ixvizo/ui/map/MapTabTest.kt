/*
 * Drives the map tab through the running Activity and checks what MapLibre draws. The checks cover
 * pins compared pixel by pixel with MapMarkerComposable renderings, style layer and source ids,
 * the camera position and the texts on screen. start launches the app, waits for Muscat's pin and
 * returns MapScreenViewModel from Koin for the tests that read player state. A pin is found by
 * projecting its station to the screen and querying the rendered features there, so only stations
 * inside the camera's view can be checked. The API starts once per class, and taps are placed by
 * caption or in dp from the map's edges.
 */
package com.caltenia.ixvizo.ui.map

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.domain.common.map.MapSubtype
import com.caltenia.ixvizo.domain.common.map.MapType
import com.caltenia.ixvizo.domain.repository.GeoserverCapabilitiesRepository
import com.caltenia.ixvizo.domain.usecase.GetLayersUseCase
import com.caltenia.ixvizo.ui.MapDefaults
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.maps.MapView
import org.maplibre.android.style.layers.RasterLayer
import org.maplibre.android.style.sources.RasterSource
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale

/** The map tab's jobs, from the Activity, against the API stand-in's example data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class MapTabTest {

    @get:Rule
    val app = AppHarness()

    private val en = Translations.En
    /**
     * A getter, so every use reads the density of the current activity.
     */
    private val density get() = app.activity.resources.displayMetrics.density

    private class Station(val id: String, val latitude: Double, val longitude: Double)

    /** Starts the app and waits for the splash to go and Muscat's pin to show. */
    private fun start(): MapScreenViewModel {
        app.launch()
        /**
         * Both conditions must hold together: the splash has gone and Muscat's pin is drawn.
         */
        assertTrue("pins shown", app.waitUntil(30.0) { en.label_splashIcon !in app.texts() && pin(MUSCAT) != null })
        // The chips' opening animation (about a second) ends.
        app.wait(1.5)
        /**
         * The type comes from the return type, so Koin supplies the MapScreenViewModel.
         */
        return app.koin()
    }

    /** The image of the pin the map draws for [station] (its foot is on the station), or null. */
    private fun pin(station: Station): Bitmap? {
        // Moves 2 dp up from the projected point so that the query lands on the pin image, which
        // stands above its foot.
        val foot = app.onScreen(station.latitude, station.longitude).apply { y -= 2 * density }
        // Null when no feature with this station's id is rendered at that point, for example when
        // the pin is hidden.
        val feature = app.featuresAt(foot).firstOrNull { it.getStringProperty("id") == station.id } ?: return null
        // The feature's icon property names the style image that holds the pin bitmap.
        return app.map().style?.getImage(feature.getStringProperty("icon"))
    }

    /** What MapMarkerComposable draws for [value], rendered as a pin is. */
    private fun drawn(value: String, element: MapElement): Bitmap {
        // The view is added to the activity's content so that composition and measuring can run,
        // and it is removed again after drawing.
        val view = ComposeView(app.activity).apply { setContent { MapMarkerComposable("", value, element) } }
        val content = app.activity.findViewById<ViewGroup>(android.R.id.content)!!
        content.addView(view)
        // Unspecified specs let the composable take its own natural size.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The bitmap takes the measured size, so a pin of any other size fails sameAs.
        return Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)); content.removeView(view) }
    }

    private fun styleLayerIds() = app.map().style!!.layers.map { it.id }

    /** The FAB column's buttons sit above their captions. */
    private fun tapFab(caption: String) = app.tap(caption, dy = -28 * density)

    @Test
    fun theMapOpensOnTheBaseMapWithCurrentWeatherPins() {
        start()
        // substringBeforeLast('-') cuts the trailing suffix so that only layer names are compared.
        // Base and governorates are the only raster layers at start.
        val rasters = app.map().style!!.layers.filterIsInstance<RasterLayer>().map { it.id.substringBeforeLast('-') }
        assertEquals(listOf("layer_BASE_LAYER", "layer_GOVERNORATES_LAYER"), rasters)
        // sameAs needs equal size and equal pixels, so both the value text and the element's
        // styling have to match.
        assertTrue(pin(MUSCAT)!!.sameAs(drawn("38°C", MapElement.StationElement.TEMPERATURE)))
        assertTrue(pin(SALALAH)!!.sameAs(drawn("29°C", MapElement.StationElement.TEMPERATURE)))
    }

    @Test
    fun chipsChangeTheValueOnThePins() {
        start()
        app.tap(en.label_humidity)
        // Humidity is drawn with a space before the percent sign.
        assertTrue(app.waitUntil(5.0) { pin(MUSCAT)?.sameAs(drawn("45 %", MapElement.StationElement.HUMIDITY)) == true })
    }

    @Test
    fun daySwitcherShowsTheForecastPinsOfTheNamedDay() {
        start()
        // Day labels follow UTC+4, so tomorrow is computed at that offset.
        val tomorrow = LocalDate.now(ZoneOffset.ofHours(4)).plusDays(1)
        app.tap(en.button_selectNextDay)
        // The label is uppercased: the weekday, then the day of month.
        val label = "${tomorrow.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${tomorrow.dayOfMonth}".uppercase()
        assertTrue(app.texts().toString(), label in app.texts())
        // Muscat's forecast for tomorrow: 31.8 to 42.3 °C.
        assertTrue(app.waitUntil(5.0) { pin(MUSCAT)?.sameAs(drawn("42°C/32°C", MapElement.StationElement.TEMPERATURE)) == true })

        app.tap(en.button_selectPreviousDay)
        assertTrue(en.label_today.uppercase() in app.texts())
        // Back on today, the pin returns to the observed value.
        assertTrue(app.waitUntil(5.0) { pin(MUSCAT)?.sameAs(drawn("38°C", MapElement.StationElement.TEMPERATURE)) == true })
    }

    @Test
    fun fabColumnSwitchesBetweenStationsAndLayersAndMinimises() {
        start()
        tapFab(en.label_radars)
        // Layer ids begin with layer_ and the layer name, so a prefix match finds the radar layer
        // whatever follows.
        assertTrue(app.waitUntil(5.0) { styleLayerIds().any { it.startsWith("layer_RADAR_CMAX_LAYER") } })
        assertTrue(app.waitUntil(2.0) { en.label_radar_column_max in app.texts() })
        // In radar mode the station pins are hidden.
        assertNull("no pins", pin(MUSCAT))

        tapFab(en.label_stations)
        assertTrue(app.waitUntil(5.0) { pin(MUSCAT) != null })
        assertTrue(app.waitUntil(5.0) { styleLayerIds().none { it.startsWith("layer_RADAR") } })

        // The minimise button: 8 dp in from the map's right edge, 92 dp up from its bottom.
        val map = mapBounds()
        // The tap lands 20 dp further in on both axes than the stated offsets, which puts it
        // inside the button.
        app.tap(map.right - 28 * density, map.bottom - 112 * density)
        // Once the column has slid away, the radars caption has no bounds on screen.
        assertTrue("slid off the screen", app.waitUntil(2.0) { app.bounds(en.label_radars).isEmpty })
    }

    @Test
    fun layerPlayerStepsTheModelLayerAndTheLegendExplainsIt() {
        val viewModel = start()
        tapFab(en.label_models)
        assertTrue(app.waitUntil(5.0) { listOf("> 30", "10 - 30", "< 10", "°C").all { it in app.texts() } })
        // Reads the hour from the DIM_FORECAST parameter of the newest temperature source's single
        // tile URL. The result is empty when the parameter is missing and null when no such source
        // exists.
        fun forecastHour() = app.map().style!!.sources.filterIsInstance<RasterSource>()
            .lastOrNull { it.id.startsWith("source_TEMPERATURE_LAYER") }?.tileSet?.tiles?.single()
            ?.substringAfter("DIM_FORECAST=", "")?.substringBefore('&')
        val first = viewModel.selectedPlayerValue
        val steps = viewModel.playerStepsList
        // selectedPlayerValue is an index into these hours, not an hour itself.
        assertEquals(listOf(0, 1, 2, 3, 6, 9, 12, 18, 24, 36, 48, 72), steps)
        assertEquals(steps[first].toString(), forecastHour())

        app.tap(en.button_play)
        // Playing must move the index on by at least two steps within eight seconds.
        assertTrue("plays", app.waitUntil(8.0) { viewModel.selectedPlayerValue >= first + 2 })
        app.tap(en.button_stop)
        val stopped = viewModel.selectedPlayerValue
        app.wait(3.0)
        // Three seconds after stopping, the index must not have moved, and the tile still shows
        // that step.
        assertEquals(stopped, viewModel.selectedPlayerValue)
        assertEquals(steps[stopped].toString(), forecastHour())

        // Dragging the slider, right of the play button, to its end shows the last step.
        val play = app.bounds(en.button_play)
        // The drag starts 100 px right of the play button and ends 1 px inside the map's right
        // edge, at the button's height.
        app.swipe(play.right + 100, play.center.y, mapBounds().right - 1f, play.center.y)
        // 72 is the last hour in the step list.
        assertTrue(app.waitUntil(3.0) { forecastHour() == "72" })

        // Another element shows its own layer and legend.
        app.tap(en.label_humidity)
        assertTrue(app.waitUntil(5.0) { styleLayerIds().any { it.startsWith("layer_HUMIDITY_LAYER") } && "%" in app.texts() })
    }

    @Test
    fun warningTickerScrollsTheWarningsInTheUiLanguage() {
        start()
        assertTrue(app.waitUntil(5.0) { app.texts().any { it.contains("Thunderstorms with heavy rain") } })
        // As the settings' language toggle does.
        Translations.setLanguage(Translations.Ar.arabicCode)
        assertTrue(app.waitUntil(5.0) { app.texts().any { it.contains("توقعات بهطول أمطار رعدية") } })
        // After the switch none of the English warning text remains.
        assertFalse(app.texts().any { it.contains("Thunderstorms") })
    }

    @Test
    fun locateMeAsksForPermissionThenCentresOnTheUserWhereMorePinsShow() {
        start()
        assertNull("Sur's pin shows only from zoom 5.5", pin(SUR))
        // The locate button: 8 dp in from the map's right edge, 128 dp down from its top.
        val map = mapBounds()
        // As with minimise, the tap lands 20 dp further in than the stated offsets.
        app.tap(map.right - 28 * density, map.top + 148 * density)
        // Robolectric records the permission request rather than showing a dialog.
        val asked = shadowOf(app.activity).lastRequestedPermission.requestedPermissions
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked)

        app.allow()
        // After the grant, the app is given a location 0.01° east of Sur.
        app.location(SUR.latitude, SUR.longitude + 0.01)
        val camera = app.map().cameraPosition
        // The camera centres on the given location at the station zoom level, where Sur's pin can
        // show.
        assertEquals(SUR.longitude + 0.01, camera.target!!.longitude, 1e-6)
        assertEquals(MapDefaults.stationZoomLevel, camera.zoom, 1e-6)
        assertTrue("user's location shown", app.map().locationComponent.isLocationComponentEnabled)
        assertTrue(app.waitUntil(5.0) { pin(SUR) != null })
    }

    @Test
    fun capabilitiesGiveTheLayersTheirTimeAndForecastSteps() = runBlocking {
        val layers = app.koin<GetLayersUseCase>()
        // Only the layer marked as parametrised carries the time steps.
        val satellite = layers.execute(MapType.WEATHER, MapSubtype.WeatherMapSubtype.SATELLITES, MapElement.SatelliteElement.TROPICAL_AIR_MASS)
            .first().single { it.isParametrised }
        // 00:00 to 06:00 every hour (PT1H), the latest step first shown.
        assertEquals(60L, satellite.timeStepInMinutes)
        assertEquals((0..6).toList(), satellite.parametersList)
        // The last index, which is the latest time, is the one selected.
        assertEquals(6, satellite.currentParamIndex)
        // The default timestamp falls at hour 0 UTC, the first step.
        assertEquals(0, Instant.parse(satellite.defaultTimestamp).atOffset(ZoneOffset.UTC).hour)

        val radar = layers.execute(MapType.WEATHER, MapSubtype.WeatherMapSubtype.RADAR, MapElement.RadarElement.COLUMN_MAX)
            .first().single { it.isParametrised }
        // 04:00 to 06:00 every 5 minutes (PT5M).
        assertEquals(5L, radar.timeStepInMinutes)
        // Two hours at 5-minute steps give 25 values, 0 to 24.
        assertEquals((0..24).toList(), radar.parametersList)
        assertEquals(24, radar.currentParamIndex)
        // Only the app's animated layers are read.
        assertNull(app.koin<GeoserverCapabilitiesRepository>().getTimeDimension("customer:roads"))
    }

    /** Where the map is on the screen (px). */
    private fun mapBounds(): Rect {
        // Walks the view tree depth first and collects every view, so the single MapView can be
        // picked out.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val map = views(app.activity.window.decorView).filterIsInstance<MapView>().single()
        // getLocationOnScreen fills in the x and y of the view's top-left corner.
        val at = IntArray(2).also { map.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + map.width, at[1] + map.height)
    }

    companion object {
        private val MUSCAT = Station("6d0f2a3e-8b1c-4e5f-9a27-1c3b5d7e9f11", 23.5933, 58.2844)
        private val SALALAH = Station("a4c61b2d-3e5f-4a7b-8c9d-0e1f2a3b4c22", 17.0387, 54.0914)
        private val SUR = Station("f7e8d9c0-b1a2-4c3d-9e4f-5a6b7c8d9e33", 22.5667, 59.5289)

        @BeforeClass
        @JvmStatic
        fun startApi() = AppHarness.startApi()
    }
}
