/*
 * Points the app at a local port that nothing listens on. It checks that startup still reaches the
 * main screen, while UpdateDataUseCase fails with an IOException. The cached AWS stations,
 * forecast stations, current weather and daily forecast map all stay empty. The oman.api.url
 * system property is set before launch and restored in finally, so later tests in the same JVM see
 * the earlier value.
 */
package com.caltenia.ixvizo.ui

import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository
import com.caltenia.ixvizo.domain.usecase.UpdateDataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.IOException
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartupRefreshOfflineTest {

    @get:Rule
    val app = AppHarness()

    @Test
    fun againstAnUnreachableServerTheStartupRefreshFailsUnseenAndStoresNothing() {
        val en = Translations.En
        val api = System.getProperty("oman.api.url")
        // Binding to port 0 gets a free port from the system. use closes the socket at once, so
        // the port is left with no listener and connections to it are refused.
        System.setProperty("oman.api.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        try {
            app.launch()
            assertTrue(app.waitUntil(10.0) { en.label_splashIcon !in app.texts() })
            assertTrue("main screen: ${app.texts()}", app.texts().containsAll(listOf(en.nav_map, en.nav_warnings, en.nav_sea)))

            // The refresh as MainScreenViewModel runs it: the first request fails and its error reaches
            // the collector (which the view model ignores), so no later update runs.
            val error = runCatching {
                // Collects on the IO dispatcher as the view model does. runCatching catches the
                // exception that the flow rethrows to the collector.
                runBlocking { app.koin<UpdateDataUseCase>().execute().flowOn(Dispatchers.IO).collect { } }
            }.exceptionOrNull()
            // An IOException rather than any other error shows that the failure came from the
            // connection.
            assertTrue("$error", error is IOException)
            assertTrue(app.koin<AwsStationRepository>().getCachedAwsStations().isEmpty())
            assertTrue(app.koin<ForecastStationRepository>().getCachedForecastStations().isEmpty())
            assertTrue(app.koin<CurrentWeatherRepository>().getCachedCurrentWeather().isEmpty())
            assertTrue(app.koin<ForecastRepository>().getCachedForecastDailyMap().isEmpty())
        } finally {
            // Clears the property when none was set before, because System.setProperty rejects a
            // null value.
            if (api == null) System.clearProperty("oman.api.url") else System.setProperty("oman.api.url", api)
        }
    }
}
