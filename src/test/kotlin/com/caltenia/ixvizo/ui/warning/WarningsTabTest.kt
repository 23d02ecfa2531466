/*
 * Robolectric UI tests of the warnings tab: each test launches the app, waits for the splash to go
 * and opens the tab. warningAreas pairs the polygons that the map draws as fill layers with
 * MapScreenViewModel's colours. The tests poll it as the days change, or before tapping an area.
 * Onset and expiry texts are built from DateUtils relative to today, so they hold on any day the
 * tests run.
 */
package com.caltenia.ixvizo.ui.warning

import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.DateUtils
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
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
class WarningsTabTest {

    @get:Rule
    val app = AppHarness()

    private val en = Translations.En

    @Test
    fun theDaySwitcherShowsTheWarningAreasOfTodayAndTheNextTwoDaysInTheirSeverityColours() {
        openWarningsTab()
        assertTrue("day 0: ${warningAreas()}", app.waitUntil(10.0) { warningAreas() == mapOf(STORM to ORANGE) })

        app.tap("Select next day")
        // The storm is drawn on all three days, while the dust area appears on the second day
        // only.
        assertTrue("day 1: ${warningAreas()}", app.waitUntil(10.0) { warningAreas() == mapOf(STORM to ORANGE, DUST to YELLOW) })

        app.tap("Select next day")
        assertTrue("day 2: ${warningAreas()}", app.waitUntil(10.0) { warningAreas() == mapOf(STORM to ORANGE) })
    }

    @Test
    fun tappingAnAreaListsItsWarningsWhichExpandToTheirDetailsAndTheSheetCloses() {
        openWarningsTab()
        assertTrue(app.waitUntil(10.0) { STORM in warningAreas() })
        // The middle of the storm's first area (Muscat Governorate), where the map draws it.
        val ring = app.koin<MapScreenViewModel>().mapPolygons.single { it.identifier == STORM }.coordinates[0][0]
        // The mean of the outer ring's vertex latitudes and longitudes serves as a point inside
        // the area, and is turned into the screen point to tap.
        val at = app.onScreen(ring.map { it.latitude }.average(), ring.map { it.longitude }.average())
        app.tap(at.x, at.y)

        assertTrue("sheet: ${app.texts()}", app.waitUntil(5.0) { "THUNDERSTORMS AND HEAVY RAIN" in app.texts() })
        assertTrue(app.texts().containsAll(listOf(en.label_warnings, en.label_today)))
        assertEquals("one warning listed", 1, app.texts().count { it == en.button_showDetails.uppercase() })

        app.tap(en.button_showDetails.uppercase())
        // Onset is today at 12:00 PM and expiry three days later at 12:00 AM; the sheet shows
        // every text in capitals, hence the final upper-casing.
        val details = listOf(
            "${en.label_onset}: ${date(DateUtils.calculateTargetDate(0))}, 12:00 PM",
            "${en.label_expires}: ${date(DateUtils.calculateTargetDate(3))}, 12:00 AM",
            "Muscat Governorate, Al Hajar Mountains",
            "${en.label_severity}: Severe",
            "${en.label_urgency}: Expected",
            "${en.label_certainty}: Likely",
            "Thunderstorms with heavy rain (30-60 mm) and gusty winds are expected.",
            "${en.label_instruction}: Avoid wadis and low-lying areas.",
        ).map { it.uppercase() }
        assertTrue("details: ${app.texts()}", app.texts().containsAll(details))

        app.tap(en.label_close)
        assertTrue(app.waitUntil(5.0) { "THUNDERSTORMS AND HEAVY RAIN" !in app.texts() })
    }

    private fun openWarningsTab() {
        app.launch()
        assertTrue(app.waitUntil(10.0) { en.label_splashIcon !in app.texts() })
        app.tap(en.nav_warnings)
    }

    /** The warning areas the map draws, by identifier, with the colour the app gave them. */
    private fun warningAreas(): Map<String, String> {
        // Fill layers are named "polygon-fill-" plus the polygon identifier, so stripping the
        // prefix gives back STORM or DUST.
        val drawn = app.map().style?.layers.orEmpty().map { it.id }.filter { it.startsWith("polygon-fill-") }
            .map { it.removePrefix("polygon-fill-") }
        // If the matched polygons differ in number from the drawn layers, a map with the single
        // key "drawn" listing the layer ids is returned instead; it never equals an expected map,
        // so waits keep polling and failure messages show what was drawn.
        return app.koin<MapScreenViewModel>().mapPolygons.filter { it.identifier in drawn }
            .associate { it.identifier to it.fillColor }.takeIf { it.size == drawn.size } ?: mapOf("drawn" to "$drawn")
    }

    /** A date as the warning details show it (before upper-casing): "Jun 1, 2025". */
    private fun date(day: LocalDate) = "${day.month.name.take(3)} ${day.dayOfMonth}, ${day.year}"

    companion object {
        const val STORM = "OM-CAA-MET-20250601-0001"
        const val DUST = "OM-CAA-MET-20250601-0003"
        const val ORANGE = "#FF8C00"
        const val YELLOW = "#FFFF00"

        @BeforeClass
        @JvmStatic
        fun startApi() = AppHarness.startApi()
    }
}
