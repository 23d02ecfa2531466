/*
 * Checks station search from the map tab. Typing filters the station list by name, and picking a
 * forecast station closes the search, loads that station's forecast into StationDetailsViewModel,
 * moves the camera and drops a temporary pin.
 */
package com.caltenia.ixvizo.ui.search

import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.ui.MapDefaults
import com.caltenia.ixvizo.viewmodel.StationDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StationSearchTest {

    @get:Rule
    val app = AppHarness()

    private val en = Translations.En

    @Test
    fun searchFiltersTheStationsAndAPickedForecastStationGetsAPinInTheMiddleAndItsDetails() {
        app.launch()
        assertTrue(app.waitUntil(10.0) { en.label_splashIcon !in app.texts() })
        app.tap(en.nav_warnings)
        // Checked on another tab first, so the search button is shown only on the map tab.
        assertFalse("search only on the map tab", en.button_search in app.texts())
        app.tap(en.nav_map)

        app.tap(en.button_search)
        app.type("sa")

        // AWS and forecast stations alike, by the start of their name.
        val names = listOf("Muscat", "Muscat International Airport", "Salalah", "Sur")
        // Keeps only the known station names, in order and with repeats. "sa" matching "Salalah"
        // shows the match ignores case.
        assertTrue(app.waitUntil(5.0) { app.texts().filter { it in names } == listOf("Salalah", "Salalah") })
        // Clears the field so that "Mu" is a fresh query and is not appended to "sa".
        app.tap(en.label_clear)
        app.type("Mu")
        assertTrue(app.waitUntil(5.0) { app.texts().filter { it in names } == listOf("Muscat", "Muscat International Airport") })

        // Taps the first text equal to "Muscat", the forecast station and not the airport.
        app.tap("Muscat")

        assertTrue("details: ${app.texts()}", app.waitUntil(10.0) { "MUSCAT" in app.texts() })
        assertFalse(en.label_startTyping in app.texts())
        // The forecast station's own forecast fills the day cards and the details.
        val details = app.koin<StationDetailsViewModel>()
        assertTrue("day cards and details", app.waitUntil(10.0) {
            // The five day cards and the humidity detail both come from the station's forecast, so
            // the test waits for both.
            details.state.value.weatherCardData.size == 5 && details.state.value.weatherDetailsHumidity != null
        })
        val camera = app.map().cameraPosition
        assertEquals(MapDefaults.stationZoomLevel, camera.zoom, 1e-6)
        // The camera target's latitude is the station's latitude minus stationLatitudeOffset, at
        // the station zoom level, and its longitude is unchanged.
        assertEquals(23.588 - MapDefaults.stationLatitudeOffset, camera.target!!.latitude, 1e-6)
        assertEquals(58.3829, camera.target!!.longitude, 1e-6)
        // The pin is probed 20 px above the station's projected point and must carry Muscat's id.
        val pin = app.onScreen(23.588, 58.3829).apply { offset(0f, -20f) }
        val muscat = "0c9e2f4a-6b8d-4f10-a2c4-e6f8091a2b44"
        assertTrue("temporary pin", app.featuresAt(pin).any { it.getStringProperty("id") == muscat })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startApi() = AppHarness.startApi()
    }
}
