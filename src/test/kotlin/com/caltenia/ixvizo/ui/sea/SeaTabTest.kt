/*
 * Exercises the Sea tab end to end through AppHarness. Each test opens the tab with openSeaTab,
 * which returns the Koin-provided MapScreenViewModel so assertions can set its markers, polygons
 * and player state beside what the map style and the on-screen texts show. Polygons are checked
 * through the ids in the style's fill layers (drawn), models through layer and raster-source ids,
 * and sheets through their visible texts. Map taps go through app.onScreen, which turns a
 * coordinate into a screen point. The companion's ids tie the assertions to the API data, which is
 * started once per class.
 */
package com.caltenia.ixvizo.ui.sea

import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.toText
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel
import com.caltenia.ixvizo.viewmodel.SeaRegionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.style.sources.RasterSource
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Sea tab's jobs, from the Activity, against the API stand-in's example data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SeaTabTest {

    @get:Rule
    val app = AppHarness()

    private val en = Translations.En
    /**
     * Read from the running Activity on each use. With the xhdpi qualifier it is 2.0, so tapFab's
     * 28 dp lift is 56 px.
     */
    private val density get() = app.activity.resources.displayMetrics.density

    /** Launches the app and switches to the Sea tab, which opens on its sea warnings. */
    private fun openSeaTab(): MapScreenViewModel {
        app.launch()
        assertTrue(app.waitUntil(10.0) { en.label_splashIcon !in app.texts() })
        app.tap(en.nav_sea)
        // Returned so that tests can compare its state with what the map draws.
        return app.koin()
    }

    /** The ids of the polygons whose fill the map draws. */
    private fun drawn() = app.map().style?.layers.orEmpty().map { it.id }
        .filter { it.startsWith("polygon-fill-") }.map { it.removePrefix("polygon-fill-") }.toSet()

    /** The FAB column's buttons sit above their captions. */
    private fun tapFab(caption: String) = app.tap(caption, dy = -28 * density)

    /** Taps the map at a position (px from the map stand-in's projection). */
    private fun tapMap(latitude: Double, longitude: Double) = app.onScreen(latitude, longitude).let { app.tap(it.x, it.y) }

    @Test
    fun seaWarningAreasShowForTodayAndTheNextTwoDaysWithTheRegionsTheSwitchHides() {
        openSeaTab()
        // REGIONS holds four ids (MAIN_REGION plus the ids ending 01, 02 and 03), so day 0 expects
        // five fill layers in all.
        assertTrue("day 0: ${drawn()}", app.waitUntil(10.0) { drawn() == REGIONS + SEA_WARNING })
        // The switch shows once the chip row has played its change.
        assertTrue(app.waitUntil(5.0) { en.label_regions_hidden in app.texts() })

        app.tap(en.label_regions_hidden)
        // Hiding the regions removes only their fills; the warning's fill stays.
        assertTrue("hidden: ${drawn()}", app.waitUntil(2.0) { drawn() == setOf(SEA_WARNING) })
        app.tap(en.label_regions_visible)
        assertTrue("visible: ${drawn()}", app.waitUntil(2.0) { drawn() == REGIONS + SEA_WARNING })

        // The rough-sea warning lasts until the evening of tomorrow.
        app.tap(en.button_selectNextDay)
        assertTrue("day 1: ${drawn()}", app.waitUntil(10.0) { drawn() == REGIONS + SEA_WARNING })
        app.tap(en.button_selectNextDay)
        // By day 2 the warning has ended, which leaves only the four region fills.
        assertTrue("day 2: ${drawn()}", app.waitUntil(10.0) { drawn() == REGIONS })
    }

    @Test
    fun tappingASeaWarningAreaListsItsWarnings() {
        openSeaTab()
        // The tap needs the warning's polygon on the map, so the test waits for its fill first.
        assertTrue(app.waitUntil(10.0) { SEA_WARNING in drawn() })
        // The middle of the warning's circle, off the Dhofar coast.
        tapMap(16.9, 54.3)

        assertTrue("sheet: ${app.texts()}", app.waitUntil(5.0) { "HIGH WAVES" in app.texts() })
        assertTrue(app.texts().containsAll(listOf(en.label_warnings, en.label_today)))
        // A warning text from elsewhere in the data must be absent, which shows the sheet lists
        // only the tapped area's warnings.
        assertFalse("THUNDERSTORMS AND HEAVY RAIN" in app.texts())
    }

    @Test
    fun seaObservationPinsShowTheSeaElementsAndOpenTheSeaStationsDetails() {
        val viewModel = openSeaTab()
        tapFab(en.label_stations)
        fun pinAt(id: String, latitude: Double, longitude: Double) =
            app.featuresAt(app.onScreen(latitude, longitude).apply { y -= 20 }).any { it.getStringProperty("id") == id }
        // pinAt probes 20 px above the coordinate's projected point and matches map features by
        // their "id" property. Both stations' pins must appear before the markers are read.
        assertTrue("pins", app.waitUntil(10.0) { pinAt(MINA_SULTAN_QABOOS, 23.629, 58.567) && pinAt(DUQM, 19.67, 57.705) })
        // Compared as a list, so both the order of the markers and each marker's rounded text
        // count.
        assertEquals(listOf("31°C", "27°C"), viewModel.mapMarkers.map { it.seaTemperature })
        assertTrue(listOf(en.label_seaTemperature, en.label_seaLevel).all { it in app.texts() })

        // Taps the same point, 20 px above Mina Sultan Qaboos's projection, that pinAt probed.
        app.tap(app.onScreen(23.629, 58.567).x, app.onScreen(23.629, 58.567).y - 20)
        assertTrue("sheet: ${app.texts()}", app.waitUntil(10.0) { "MINA SULTAN QABOOS ${en.label_nowInBrackets}" in app.texts() })
        // The sea station's rows: sea temperature 31.2 °C, sea level 1.42 m.
        assertTrue("details: ${app.texts()}", app.waitUntil(10.0) { app.texts().containsAll(listOf("31°C", "1 m", "36°C")) })
    }

    @Test
    fun seaModelsShowTheWaveAndWindLayersWithLegendAndPlayerOverClickableRegions() {
        val viewModel = openSeaTab()
        tapFab(en.label_models)
        // Cuts each layer id at its last '-', so an id such as "layer_SEA_MODELS_COMBINED_LAYER-x"
        // matches its base name. An id without '-' stays whole.
        fun layers() = app.map().style!!.layers.map { it.id.substringBeforeLast('-') }
        // The "m" legend unit must show together with the combined wave layer.
        assertTrue("waves: ${layers()}", app.waitUntil(10.0) { "layer_SEA_MODELS_COMBINED_LAYER" in layers() && "m" in app.texts() })
        assertTrue(app.waitUntil(10.0) { drawn() == REGIONS })
        // Every region except MAIN_REGION is clickable, so the expected set is the three ids
        // ending 01 to 03.
        assertEquals(REGIONS - MAIN_REGION, viewModel.mapPolygons.filter { it.clickable }.map { it.identifier }.toSet())

        // The new chips slide in, then settle.
        app.wait(1.0)
        app.tap(en.label_seaSurfaceWind)
        // Switching chips must both add the surface layer and drop the combined one, and the
        // legend unit must change to m/s.
        assertTrue("wind: ${layers()}", app.waitUntil(10.0) {
            "layer_SEA_MODELS_SURFACE_LAYER" in layers() && "layer_SEA_MODELS_COMBINED_LAYER" !in layers() && "m/s" in app.texts()
        })

        // Takes the last raster source whose id starts with source_SEA_MODELS_SURFACE_LAYER. It
        // requires exactly one tile URL, since single() throws otherwise, and reads the
        // DIM_FORECAST value up to the next '&'. For example, "...DIM_FORECAST=6&..." gives "6",
        // and a URL without the parameter gives an empty string.
        fun forecastHour() = app.map().style!!.sources.filterIsInstance<RasterSource>()
            .lastOrNull { it.id.startsWith("source_SEA_MODELS_SURFACE_LAYER") }?.tileSet?.tiles?.single()
            ?.substringAfter("DIM_FORECAST=", "")?.substringBefore('&')
        val first = viewModel.selectedPlayerValue
        // Before playing, the tile's forecast value must equal the player step at the selected
        // index.
        assertEquals(viewModel.playerStepsList[first].toString(), forecastHour())
        app.tap(en.button_play)
        // Waits for the selection to move at least two steps past its start, which shows the
        // player advances on its own.
        assertTrue("plays", app.waitUntil(8.0) { viewModel.selectedPlayerValue >= first + 2 })
        app.tap(en.button_stop)
        // After stopping, the tile URL must have followed the player to its current step.
        assertEquals(viewModel.playerStepsList[viewModel.selectedPlayerValue].toString(), forecastHour())

        // The wind waves' legend gives their height in metres and their period in seconds.
        val chip = app.bounds(en.label_seaSurfaceWind)
        // Drags 200 dp (400 px at xhdpi) left from the wind chip's centre to bring later chips
        // into view. The wait lets the row settle before the tap.
        app.swipe(chip.center.x, chip.center.y, chip.center.x - 200 * density, chip.center.y)
        app.wait(1.0)
        app.tap(en.label_sea_model_wind_waves_height)
        assertTrue("wind waves: ${layers()}", app.waitUntil(10.0) { "layer_SEA_MODELS_WIND_DIR_LAYER" in layers() && "m" in app.texts() })
        app.tap(en.label_windWavesPeriod)
        assertTrue(app.waitUntil(10.0) { "layer_SEA_MODELS_WIND_WAVES_LAYER" in layers() && "s" in app.texts() })
    }

    @Test
    fun tappingARegionOpensItsMeteogramInSixCategoriesAsTablesOrGraphs() {
        openSeaTab()
        tapFab(en.label_models)
        assertTrue(app.waitUntil(10.0) { drawn() == REGIONS })
        // The middle of Muscat Coast, from its coordinates ([latitude, longitude] pairs).
        tapMap(23.6, 58.6)
        assertTrue("sheet: ${app.texts()}", app.waitUntil(10.0) { app.texts().containsAll(listOf(en.label_seaModels, "Muscat Coast")) })

        // The first hour, 06:00 UTC: 10:00 in Oman.
        val firstHour = mapOf(
            en.label_sea_meteogram_total_waves to (DataLabelKey.TOTAL_WAVES_HEIGHT to listOf("1.6m", "1.2m", "0.9m", "120.0°")),
            en.label_sea_meteogram_surface_wind to (DataLabelKey.SEA_SURFACE_WIND_KT to listOf("17.0kt", "12.0kt", "9.0kt", "115.0°")),
            en.label_sea_meteogram_wind_waves_height to (DataLabelKey.WIND_WAVES_HEIGHT_M to listOf("1.0m", "0.7m", "0.5m", "110.0°")),
            en.label_sea_meteogram_wind_waves_period to (DataLabelKey.WIND_WAVES_PERIOD_S to listOf("4.8s", "4.0s", "3.5s")),
            en.label_sea_meteogram_swells_height to (DataLabelKey.SWELL_HEIGHT_M to listOf("1.1m", "0.8m", "0.6m", "135.0°")),
            en.label_sea_meteogram_swells_period to (DataLabelKey.SWELL_PERIOD_S to listOf("10.0s", "8.5s", "7.5s")),
        )
        for ((chip, table) in firstHour) {
            if (chip !in app.texts()) {
                // The chips scroll sideways: drag the row from its right end to its left.
                val row = app.bounds(en.label_sea_meteogram_total_waves.takeIf { it in app.texts() } ?: en.label_sea_meteogram_swells_period)
                // The swipe targets the first chip's row while that chip is visible, and otherwise
                // the last chip's, so it lands on the row whichever end is in view. Dragging from
                // 700 to 100 px covers most of the 800 px-wide screen.
                app.swipe(700f, row.center.y, 100f, row.center.y)
                app.wait(1.0)
            }
            app.tap(chip)
            val (title, values) = table
            assertTrue("$chip: ${app.texts()}", app.waitUntil(5.0) {
                // Each chip must show its localized data label, the time column and the first
                // hour's values. waitUntil keeps retrying while the table loads.
                app.texts().containsAll(listOf(title.toText(en), en.label_time, "10:00") + values)
            })
        }

        // Read from the region view model, whose state backs the sheet's tables and graphs.
        val state = app.koin<SeaRegionViewModel>().state
        app.tap(en.label_graphs)
        // The "10.0s" table cell leaving the screen shows the tables were replaced, and the graph
        // data must also be set.
        assertTrue("graphs", app.waitUntil(5.0) { "10.0s" !in app.texts() && state.value.swellPeriodGraphData != null })
        assertTrue(DataLabelKey.SWELL_PERIOD_S.toText(en) in app.texts())
        assertEquals(3, state.value.swellPeriodGraphData!!.curves.size)
        app.tap(en.label_tables)
        assertTrue("tables", app.waitUntil(5.0) { "10.0s" in app.texts() })

        app.tap(en.label_close)
        // Only the activity's own window may remain, so the sheet's window must be gone and not
        // just its texts.
        assertTrue("closed", app.waitUntil(5.0) { "Muscat Coast" !in app.texts() && app.windows().size == 1 })
    }

    companion object {
        /**
         * These ids are matched against layer-id suffixes, polygon identifiers and feature "id"
         * properties.
         */
        const val SEA_WARNING = "OM-CAA-MET-20250601-0002"
        const val MAIN_REGION = "d9e8f7a6-b5c4-4d3e-8f2a-1b0c9d8e7f00"
        /**
         * MAIN_REGION plus three ids that differ only in their last digit, 1 to 3.
         */
        val REGIONS = setOf(MAIN_REGION) + (1..3).map { "c1d2e3f4-a5b6-4c7d-8e9f-0a1b2c3d4e0$it" }
        const val MINA_SULTAN_QABOOS = "9b8a7c6d-5e4f-4a3b-8c2d-1e0f9a8b7c77"
        const val DUQM = "8a7b6c5d-4e3f-4b2a-9d1c-0f9e8d7c6b88"

        @BeforeClass
        @JvmStatic
        fun startApi() = AppHarness.startApi()
    }
}
