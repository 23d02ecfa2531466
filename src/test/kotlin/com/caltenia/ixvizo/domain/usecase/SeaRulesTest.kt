/*
 * Checks the Sea tab's use cases against in-memory repositories. It covers region polygons and
 * their styling, the total-waves table and graph built from two hourly readings, and the 30-minute
 * staleness rule that the six marine tables share. Marine returns one list from the cached call
 * and another from the update, and it counts update calls, so a test can tell from the number of
 * emissions and the counter whether a use case fetched. Readings are given in UTC and shown in
 * Oman time, four hours later.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.DataRefreshPolicy
import com.caltenia.ixvizo.domain.common.GraphPointData
import com.caltenia.ixvizo.domain.common.GraphScaler
import com.caltenia.ixvizo.domain.common.Point
import com.caltenia.ixvizo.domain.common.TableData
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.ValueTextPosition
import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel
import com.caltenia.ixvizo.domain.model.MarineRegionModel
import com.caltenia.ixvizo.domain.model.MarineRegionsModel
import com.caltenia.ixvizo.domain.repository.ForecastMarineRepository
import com.caltenia.ixvizo.domain.repository.MarineRegionRepository
import com.caltenia.ixvizo.ui.toMapLibrePointListList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration.Companion.minutes

/** The rules the Sea tab rests on: region polygons, the marine tables and graphs, the tables' staleness check. */
class SeaRulesTest {

    init {
        // The app logs through Android's log, which plain JUnit lacks.
        Logger.setLogWriters()
    }

    // Through the companion first, which sets up the languages.
    private val en = Translations.get()

    /** A total-waves hour; every other reading is missing. */
    private fun hour(utc: String, max: Double?, avg: Double?, min: Double?, direction: Double?, createdAt: Instant = Clock.System.now()) =
        ForecastMarineHourlyModel("R1", Instant.parse(utc), avg, min, max, direction,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, createdAt)

    /**
     * fetches goes up by one each time the update call runs; reading the cache leaves it
     * unchanged.
     */
    private class Marine(val cached: List<ForecastMarineHourlyModel>, val updated: List<ForecastMarineHourlyModel>) : ForecastMarineRepository {
        var fetches = 0
        // The stationId argument is ignored, so every region gets the same readings.
        override suspend fun getUpdatedForecastMarineHourlyMeteogram(stationId: String) = updated.also { fetches++ }
        override fun getCachedForecastMarineHourlyMeteogram(stationId: String) = cached
    }

    // 23:00 and midnight in Oman (UTC+4); 2025-06-02 is a Monday.
    private val hours = listOf(
        hour("2025-06-01T19:00:00Z", 1.6, 1.25, 0.9, 120.0),
        hour("2025-06-01T20:00:00Z", 1.8, 1.4, null, 125.0),
    )

    @Test
    fun regionPolygonsTakeLatitudeLongitudePairsAndOnlyTheSeaAreasAreClickable() = runBlocking {
        // Each pair is latitude then longitude, and the last pair repeats the first to close the
        // ring.
        val ring = listOf(listOf(23.75, 58.1), listOf(23.95, 58.7), listOf(23.45, 59.05), listOf(23.75, 58.1))
        val regions = object : MarineRegionRepository {
            // The second region has neither an identifier nor a shape, so the use case has to deal
            // with missing data.
            val model = MarineRegionsModel(
                regions = listOf(MarineRegionModel("R1", "Muscat Coast", "ساحل مسقط", ring), MarineRegionModel(null, "No shape", "", null)),
                mainRegions = listOf(MarineRegionModel("M1", "Oman Sea Area", "", ring)),
            )
            override suspend fun getUpdatedMarineRegions() = model
            override fun getCachedMarineRegions() = model
        }
        val useCase = GetSeaRegionsPolygonsUseCase(regions)

        // Without a forced reload one list is emitted, with the main regions first and the sea
        // regions after them in order.
        val (main, muscat, noShape) = useCase.execute(forceReload = false, clickable = true).toList().single()
        assertEquals(listOf("M1", "R1"), listOf(main.identifier, muscat.identifier))
        // The coordinates become one polygon with one ring, and latitude and longitude keep the
        // order they were given in.
        assertEquals(listOf(listOf(ring.map { Point(it[0], it[1]) })), muscat.coordinates)
        // MapLibre takes longitude first.
        val first = muscat.coordinates[0].toMapLibrePointListList()[0][0]
        assertEquals(58.1 to 23.75, first.longitude() to first.latitude())
        // The main region is an outline; the sea areas are filled and clickable.
        assertEquals(Triple(false, 3f, 0f), Triple(main.clickable, main.lineWidth, main.fillOpacity))
        assertEquals(Triple(true, 0.25f, 0.25f), Triple(muscat.clickable, muscat.lineWidth, muscat.fillOpacity))
        // A missing identifier is replaced by a non-empty one and a missing ring by one empty
        // ring, so the region still yields a polygon.
        assertTrue(noShape.identifier.isNotEmpty() && noShape.coordinates == listOf(listOf(emptyList<Point>())))

        // A forced reload emits two lists, the cache and then the update.
        val lists = useCase.execute(forceReload = true).toList()
        assertEquals(2, lists.size)
        // When clickable is not passed, no polygon in either list is clickable.
        assertTrue(lists.flatten().none { it.clickable })
    }

    @Test
    fun marineTablesListMaxAvgMinAndDirectionUnderTheirTitlesAndMarkMidnight() = runBlocking {
        // A forced reload with an empty cache emits a single table, built from the two fetched
        // hours.
        val table = GetTotalWavesTableDataUseCase(Marine(emptyList(), hours)).execute("R1", forceReload = true).toList().single()
        assertEquals(listOf(en.label_time, en.label_max, en.label_avg, en.label_min, en.label_direction), table.columnTitles)
        val (evening, midnight) = table.data
        // One decimal, halves to the even digit; a missing reading is an empty cell.
        assertEquals(listOf("1.6m", "1.2m", "0.9m", "120.0°"), evening.values)
        // Only the first hour of a new Oman day shows its weekday above the time and is
        // highlighted: 20:00 UTC on 1 June is 00:00 on Monday 2 June.
        assertEquals("23:00" to false, evening.datetime to evening.isTimeHighlighted)
        assertEquals(listOf("1.8m", "1.4m", "", "125.0°"), midnight.values)
        assertEquals("MON\n00:00" to true, midnight.datetime to midnight.isTimeHighlighted)
    }

    @Test
    fun marineGraphsDrawMaxAboveMinOnOneScaleWithTheDirectionOnTheAverage() = runBlocking {
        val graph = GetTotalWavesGraphDataUseCase(GraphScaler(), Marine(emptyList(), hours)).execute("R1", isRtl = false, forceReload = true).toList().single()
        val (max, min, avg) = graph.curves
        // The curves come in the order max, min, avg: max labels sit above, min labels below and
        // avg labels in the centre.
        assertEquals(listOf(ValueTextPosition.ABOVE, ValueTextPosition.BELOW, ValueTextPosition.CENTER), graph.curves.map { it.valueTextPosition })
        assertEquals(listOf("1.6m", "1.8m"), max.points.map { it.graphPoint.title })
        // Average points are direction points that carry each hour's wave direction, while max
        // points are basic points.
        assertEquals(listOf(120f, 125f), avg.points.map { (it as GraphPointData.DirectionPointData).direction })
        assertTrue(max.points.all { it is GraphPointData.BasicPointData })
        // Larger values lie higher (smaller y); the missing minimum is a gap.
        assertTrue(max.points[0].graphPoint.y!! < avg.points[0].graphPoint.y!! && avg.points[0].graphPoint.y!! < min.points[0].graphPoint.y!!)
        // The null minimum at midnight gives no y and an empty title.
        assertEquals(null to "", min.points[1].graphPoint.y to min.points[1].graphPoint.title)
        assertEquals(listOf("23:00" to false, "00:00" to true), max.points.map { it.graphPoint.time to it.graphPoint.isTimeHighlighted })

        val rtl = GetTotalWavesGraphDataUseCase(GraphScaler(), Marine(emptyList(), hours)).execute("R1", isRtl = true, forceReload = true).toList().single()
        // Right to left reverses x, so the first hour sits at x 2 and the second at x 1.
        assertEquals(listOf(2f, 1f), rtl.curves[0].points.map { it.graphPoint.x })
    }

    @Test
    fun theTablesFetchAgainOnlyWhenTheCacheIsEmptyOrOlderThanThirtyMinutes() = runBlocking {
        // A missing time always counts as needing a refresh.
        assertTrue(DataRefreshPolicy.needsRefreshAfterMinutes(null, 30))
        // All six marine tables follow the same rule. Each one is built on the given repository
        // and run without a forced reload.
        val tables = listOf<(ForecastMarineRepository) -> Flow<TableData>>(
            { GetTotalWavesTableDataUseCase(it).execute("R1", false) },
            { GetSeaSurfaceWindTableDataUseCase(it).execute("R1", false) },
            { GetWindWaveHeightAndDirectionTableDataUseCase(it).execute("R1", false) },
            { GetWindWavePeriodTableDataUseCase(it).execute("R1", false) },
            { GetSwellHeightAndDirectionTableDataUseCase(it).execute("R1", false) },
            { GetSwellPeriodTableDataUseCase(it).execute("R1", false) },
        )
        // The same two hours, with createdAt set the given number of minutes ago.
        fun cachedFor(minutes: Int) = hours.map { it.copy(createdAt = Clock.System.now() - minutes.minutes) }
        for (table in tables) {
            // The cache is always emitted first, even when it is empty. A fetch follows only for
            // an empty cache or one older than 30 minutes, and it adds a second emission. An empty
            // cache gives one fetch, 29 minutes gives none and 31 minutes gives one.
            for ((cached, fetches) in listOf(emptyList<ForecastMarineHourlyModel>() to 1, cachedFor(29) to 0, cachedFor(31) to 1)) {
                val marine = Marine(cached, hours)
                // The cache first, then the fetched data.
                assertEquals(1 + fetches, table(marine).toList().size)
                assertEquals(fetches, marine.fetches)
            }
        }
    }
}
