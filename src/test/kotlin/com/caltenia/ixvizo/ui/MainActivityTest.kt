/*
 * Launches the app through AppHarness against the API that startApi starts once per class. It
 * checks that the splash gives way to the five tab labels with no beta label. It then checks that
 * the startup refresh fills the cached AWS stations, current weather and daily forecast map. The
 * repositories come from Koin, and each condition is polled through waitUntil with a limit in
 * seconds.
 */
package com.caltenia.ixvizo.ui

import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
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
class MainActivityTest {

    @get:Rule
    val app = AppHarness()

    @Test
    fun splashGivesWayToTheMainScreenAndTheStartupRefreshFillsTheDatabase() {
        val en = Translations.En
        app.launch()
        // Checked straight after launch, while the splash is still up.
        assertTrue("splash shown: ${app.texts()}", en.label_splashIcon in app.texts())

        // waitUntil is given 10 seconds for the splash to go.
        assertTrue("splash gone: ${app.texts()}", app.waitUntil(10.0) { en.label_splashIcon !in app.texts() })
        val tabs = listOf(en.nav_map, en.nav_warnings, en.nav_sea, en.nav_cyclones, en.nav_seismic)
        assertTrue("tabs: ${app.texts()}", app.texts().containsAll(tabs))
        assertFalse(en.beta in app.texts())

        val stations = app.koin<AwsStationRepository>()
        val currentWeather = app.koin<CurrentWeatherRepository>()
        val forecasts = app.koin<ForecastRepository>()
        // All three caches must be non-empty at the same time within the 30 seconds.
        assertTrue("database filled", app.waitUntil(30.0) {
            stations.getCachedAwsStations().isNotEmpty() &&
                currentWeather.getCachedCurrentWeather().isNotEmpty() &&
                forecasts.getCachedForecastDailyMap().isNotEmpty()
        })
    }

    companion object {
        /**
         * Runs once for the class, before the rule launches the app in each test.
         */
        @BeforeClass
        @JvmStatic
        fun startApi() = AppHarness.startApi()
    }
}
