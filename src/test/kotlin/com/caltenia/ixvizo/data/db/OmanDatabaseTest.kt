/*
 * Checks that the station table round-trips a list of stations through a real Android database
 * driver, and that each store replaces the previous contents.
 */
package com.caltenia.ixvizo.data.db

import android.app.Application
import com.caltenia.ixvizo.data.api.model.Station
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain Application keeps Robolectric from creating the app's own Application class for this
 * test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OmanDatabaseTest {

    @Test
    fun storesStationsAndReadsThemBack() {
        val database = OmanDatabase(AndroidDatabaseDriverFactory(RuntimeEnvironment.getApplication()))
        // The second station leaves most fields out, so their defaults must also survive the round
        // trip.
        val stations = listOf(
            Station(id = "A1", name = "Muscat Airport", localName = "مطار مسقط", latitude = 23.59, longitude = 58.28,
                elevation = 15.0, mapZoom = 0, generateHourlyForecast = true, generateDailyForecast = true,
                coupledVirtualStation = "F1"),
            Station(id = "A2", name = "Salalah", latitude = 17.04, longitude = 54.09, mapZoom = 2),
        )

        database.clearAndInsertAwsStations(stations)
        assertEquals(stations, database.getAllAwsStations())

        // a second store replaces the first
        database.clearAndInsertAwsStations(stations.take(1))
        assertEquals(stations.take(1), database.getAllAwsStations())
    }
}
