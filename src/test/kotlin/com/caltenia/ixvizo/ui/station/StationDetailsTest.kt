/*
 * Robolectric UI tests of the station sheet that opens from a map pin. Each test launches the app
 * through the AppHarness rule, finds the airport among MapScreenViewModel's markers, taps its
 * drawn pin and waits for the sheet header before acting. Expected dates and day temperatures are
 * read from StationDetailsViewModel's state, while fixed texts such as "38°" or "9000 m" rest on
 * the test data.
 */
package com.caltenia.ixvizo.ui.station

import android.graphics.PointF
import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel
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
class StationDetailsTest {

    @get:Rule
    val app = AppHarness()

    private val en = Translations.En
    /**
     * Today's observation title: the station name in capitals followed by label_nowInBrackets;
     * once it is gone, either another day is shown or the sheet is closed.
     */
    private val header = "MUSCAT INTERNATIONAL AIRPORT ${en.label_nowInBrackets}"

    /** Taps the Muscat International Airport pin, once drawn, and waits for its sheet; returns where it tapped. */
    private fun openAirportPin(): PointF {
        app.launch()
        val mapViewModel = app.koin<MapScreenViewModel>()
        assertTrue("pins", app.waitUntil(30.0) { mapViewModel.mapMarkers.any { it.name == "Muscat International Airport" } })
        val marker = mapViewModel.mapMarkers.first { it.name == "Muscat International Airport" }
        var pin = PointF()
        assertTrue("pin drawn", app.waitUntil(30.0) {
            // Recomputed on every round, so a camera that is still settling gives a fresh point;
            // it is taken 20 px above the marker's position and accepted once a feature is
            // rendered there.
            pin = app.onScreen(marker.latitude, marker.longitude).apply { offset(0f, -20f) }
            app.featuresAt(pin).isNotEmpty()
        })
        app.tap(pin.x, pin.y)
        assertTrue("sheet: ${app.texts()}", app.waitUntil(10.0) { header in app.texts() })
        return pin
    }

    private fun state() = app.koin<StationDetailsViewModel>().state.value

    @Test
    fun tapOnAPinOpensTheStationSheetWithTodaysWeatherAndHighlightsThePin() {
        val pin = openAirportPin()

        assertTrue(app.waitUntil(10.0) { state().weatherCardData.size == 5 && "9000 m" in app.texts() })
        val texts = app.texts()
        // Header: name, date, observed and feels-like temperature; the first day cards; the details list.
        assertTrue(texts.toString(), texts.containsAll(listOf(state().headerDate, "38°", "41°")))
        assertTrue(texts.toString(), texts.containsAll(state().weatherCardData.take(2).map { it.date }))
        assertTrue(texts.toString(), texts.containsAll(listOf("38°C", "45 %", "8 kt", "SE", "999 hPa")))
        // The highlight is the pin feature's opacity; single() also fails if another feature lies
        // under the point.
        assertEquals(0.8, app.featuresAt(pin).single().getNumberProperty("opacity").toDouble(), 1e-6)
    }

    @Test
    fun pickingADayCardShowsThatDaysForecastInTheHeaderAndDetails() {
        openAirportPin()
        assertTrue(app.waitUntil(10.0) { state().weatherCardData.size == 5 })
        // Index 0 is today's card, which the sheet shows by default, so index 1 is the next day.
        val tomorrow = state().weatherCardData[1]

        app.tap(tomorrow.date)

        // Days after today come from the airport's coupled forecast station, Muscat.
        assertTrue("header: ${app.texts()}", app.waitUntil(10.0) { "MUSCAT" in app.texts() && header !in app.texts() })
        val max = "${tomorrow.maxTemperature}°"
        val min = "${tomorrow.minTemperature}°"
        // With min 31 and max 42, this expects "42°", "31°" and the detail "31°C/42°C", with min
        // first.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf(max, min, "${min}C/${max}C")))
        assertEquals(1, state().daySelected)
    }

    @Test
    fun theSwitchShowsTheHourlyTableOrTheGraphs() {
        openAirportPin()
        assertTrue(app.waitUntil(10.0) { state().forecastHourlyTableDataList.isNotEmpty() })
        val firstHour = state().forecastHourlyTableDataList.first().temperature
        // At xhdpi the 400×800 dp screen is 800×1600 px, so each drag runs 1200 px upward at
        // mid-width; two of them scroll the hourly table into view.
        app.swipe(400f, 1500f, 400f, 300f)
        app.swipe(400f, 1500f, 400f, 300f)
        assertTrue("table: ${app.texts()}", firstHour in app.texts())

        app.tap(en.label_graphs)

        assertTrue("graphs: ${app.texts()}", app.waitUntil(10.0) { listOf("Temperature", "Humidity", "Wind").all { it in app.texts() } })
        assertFalse(firstHour in app.texts())
        app.tap(en.label_tables)
        assertTrue("table again", app.waitUntil(10.0) { firstHour in app.texts() })
    }

    @Test
    fun theCloseButtonOrASwipeDownClosesTheSheet() {
        val pin = openAirportPin()
        val main = app.koin<MainScreenViewModel>()

        app.tap(en.label_close)
        // A second window still open counts as the sheet being shown, so both that window and the
        // header text must be gone.
        assertTrue("closed by the button", app.waitUntil(5.0) { header !in app.texts() && app.windows().size == 1 })
        assertFalse(main.state.value.isStationDetailsSheetExpanded)

        app.tap(pin.x, pin.y)
        assertTrue("reopened", app.waitUntil(10.0) { header in app.texts() })
        // Drags from mid-screen down to 1590 px, just above the 1600 px bottom edge.
        app.swipe(400f, 1000f, 400f, 1590f)
        assertTrue("closed by a swipe", app.waitUntil(5.0) { header !in app.texts() && app.windows().size == 1 })
        assertFalse(main.state.value.isStationDetailsSheetExpanded)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startApi() = AppHarness.startApi()
    }
}
