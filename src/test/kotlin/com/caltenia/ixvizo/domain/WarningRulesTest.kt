/*
 * Checks which alerts, decoded from a JSON file through CapMapper, WarningsConverter shows on a
 * given Oman day for a code filter, and how a circle area becomes a polygon ring. It also checks
 * what the warnings-by-identifier, active-warning and special-report use cases emit. The private
 * Alerts and Reports classes give fixed lists to the use cases through their repository
 * interfaces, so each assertion depends only on the decoded alerts, the chosen day and the filter.
 * Reports caches one report but fetches all three, so the result of a special-report call shows
 * which of the two paths it took.
 */
package com.caltenia.ixvizo.domain

import android.app.Application
import com.caltenia.ixvizo.data.api.model.CapAlertList
import com.caltenia.ixvizo.data.mapper.CapMapper
import com.caltenia.ixvizo.domain.common.WarningsConverter
import com.caltenia.ixvizo.domain.common.WarningsConverter.WarningCodeFilter
import com.caltenia.ixvizo.domain.model.ActiveWarningModel
import com.caltenia.ixvizo.domain.model.CapAlertModel
import com.caltenia.ixvizo.domain.model.MovingWarningModel
import com.caltenia.ixvizo.domain.model.SpecialReportModel
import com.caltenia.ixvizo.domain.repository.CapRepository
import com.caltenia.ixvizo.domain.repository.SpecialReportRepository
import com.caltenia.ixvizo.domain.usecase.CheckHasActiveWarningsUseCase
import com.caltenia.ixvizo.domain.usecase.GetSpecialReportsUseCase
import com.caltenia.ixvizo.domain.usecase.GetWarningsByIdentifiersUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.math.cos
import kotlin.math.hypot

/**
 * The rules the Warnings tab and the special reports rest on, over the API stand-in's example alerts
 * (not moved to today). Robolectric, because the rules log through Android's Log.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WarningRulesTest {

    /** 0001 rain (surface, two areas, en and ar, 1 to 3 June), 0002 sea_waves (a 60 km circle), 0003 dust (2 June only). */
    private val alerts = CapMapper().toCapAlertDomainModel(
        Json { ignoreUnknownKeys = true }.decodeFromString<CapAlertList>(File("stubs/api/data/meteo_cap_alerts.json").readText())
    )
    /**
     * single throws unless exactly one alert has this code, so a second rain alert in the JSON
     * would break every test that uses this field.
     */
    private val rain = alerts.single { it.code == "rain" }

    /**
     * Maps each shown polygon to the last four characters of its identifier, in converter order,
     * so the asserts read as 0001, 0002 and 0003.
     */
    private fun shown(day: String, filter: WarningCodeFilter = WarningCodeFilter.SURFACE, of: List<CapAlertModel> = alerts) =
        WarningsConverter().convertToMapPolygon(of, LocalDate.parse(day), "en", filter, 0).map { it.identifier.takeLast(4) }

    @Test
    fun anAlertIsInEffectFromItsEffectiveDayToItsExpiryDayInOmanTime() {
        // 31 May is before 0001's effective day, so nothing shows on it.
        assertEquals(listOf<String>(), shown("2025-05-31"))
        assertEquals(listOf("0001"), shown("2025-06-01"))
        assertEquals(listOf("0001", "0003"), shown("2025-06-02"))
        // 0001 expires at 20:00 UTC on 3 June, which is already 4 June in Oman.
        assertEquals(listOf("0001"), shown("2025-06-04"))
        assertEquals(listOf<String>(), shown("2025-06-05"))
        // Once no info block has an effective time, the rain alert stops showing, even on 2 June,
        // which lies inside its span.
        val withoutEffective = rain.copy(info = rain.info.map { it.copy(effective = null) })
        assertEquals(listOf<String>(), shown("2025-06-02", of = listOf(withoutEffective)))
    }

    @Test
    fun aCodeWithSeaMakesASeaWarningAndAnyOtherOrNoCodeASurfaceWarning() {
        // NONE applies no code filter, so on 1 June both the surface rain alert and the sea alert
        // show, while 0003 is still absent because it is in effect on 2 June only.
        assertEquals(listOf("0002"), shown("2025-06-01", WarningCodeFilter.SEA))
        assertEquals(listOf("0001", "0002"), shown("2025-06-01", WarningCodeFilter.NONE))
        // A null code counts as surface: the alert shows under SURFACE and not under SEA.
        val noCode = listOf(rain.copy(code = null))
        assertEquals(listOf("0001"), shown("2025-06-01", WarningCodeFilter.SURFACE, noCode))
        assertEquals(listOf<String>(), shown("2025-06-01", WarningCodeFilter.SEA, noCode))

        // With just the sea alert in the repository, the check answers false for SURFACE and true
        // for SEA, so it goes by the codes of the alerts it is given.
        val seaOnly = CheckHasActiveWarningsUseCase(Alerts(alerts.filter { it.code == "sea_waves" }))
        assertEquals(false, runBlocking { seaOnly.execute(WarningCodeFilter.SURFACE).first() })
        assertEquals(true, runBlocking { seaOnly.execute(WarningCodeFilter.SEA).first() })
    }

    @Test
    fun aCircleBecomesAClosedRingOfPointsAtItsRadiusInKilometres() {
        // single() requires that the sea filter yields exactly one polygon on 1 June.
        val polygon = WarningsConverter().convertToMapPolygon(alerts, LocalDate.parse("2025-06-01"), "en", WarningCodeFilter.SEA, 0).single()
        assertEquals("#FFD700", polygon.fillColor)
        val ring = polygon.coordinates.single().single()
        // The ring has 65 points, and its last point repeats the first so that the ring closes.
        assertEquals(65, ring.size)
        assertEquals(ring.first().latitude, ring.last().latitude, 1e-9)
        assertEquals(ring.first().longitude, ring.last().longitude, 1e-9)
        // The centre is 16.9 N, 54.3 E; a degree of latitude is about 111.2 km.
        for (point in ring) {
            // Longitude offsets are scaled by cos(16.9°) ≈ 0.957 to make them comparable with
            // latitude degrees. A point 60 km due north therefore sits 60 / 111.2 ≈ 0.54° above
            // 16.9. The 0.6 km tolerance allows for this flat approximation.
            val km = hypot(point.latitude - 16.9, (point.longitude - 54.3) * cos(Math.toRadians(16.9))) * 111.2
            assertEquals(60.0, km, 0.6)
        }
    }

    @Test
    fun warningsByIdentifierKeepTheRequestedAlertsInTheUiLanguage() {
        val useCase = GetWarningsByIdentifiersUseCase(Alerts(alerts))
        // The unknown identifier matches no alert and is dropped, which leaves two results.
        val ids = setOf("OM-CAA-MET-20250601-0003", rain.identifier, "unknown")
        // With true as the second argument the flow emits two lists, the cached one and then the
        // updated one. Alerts returns the same list for both calls, so the two must be equal.
        val (cached, updated) = runBlocking { useCase.execute(ids, true, "en").toList() }
        assertEquals(cached, updated)
        // Results follow the alert order rather than the set's order: the rain alert (storm) comes
        // before 0003 (dust).
        val (storm, dust) = cached
        // The names of several areas are joined with a comma and a space.
        assertEquals("Muscat Governorate, Al Hajar Mountains", storm.areas)
        // Onset and expiry come out as a medium date and a short time. A missing instruction stays
        // null rather than becoming an empty string.
        assertEquals(listOf("Dust storm", "Jun 2, 2025, 10:00 AM", "Jun 2, 2025, 10:00 PM", "Al Wusta Governorate", null),
            listOf(dust.event, dust.onset, dust.expires, dust.areas, dust.instruction))

        // With false as the second argument only one list is emitted, and the UI language ar
        // selects the info block whose language is ar-OM.
        val arabic = runBlocking { useCase.execute(setOf(rain.identifier), false, "ar").toList() }.single().single()
        assertEquals(rain.info.single { it.language == "ar-OM" }.event, arabic.event)
        // An empty identifier set still emits one empty list rather than no list at all.
        assertEquals(listOf(listOf<Any>()), runBlocking { useCase.execute(emptySet(), true, "en").toList() })
    }

    @Test
    fun specialReportsAreThoseInTheUiLanguage_fetchedWhenForcedOrOlderThanTwoMinutes() {
        val reports = listOf(SpecialReportModel(101, "a", "", "en"), SpecialReportModel(102, "b", "", "ar"), SpecialReportModel(103, "c", "", "en"))
        val fetched = Reports(reports, fetchedAt = Clock.System.now())
        val useCase = GetSpecialReportsUseCase(fetched)
        // Only reports whose language equals the UI language are kept, in their given order.
        assertEquals(listOf(102), runBlocking { useCase.execute(true, "ar").first() }.map { it.id })
        assertEquals(listOf(101, 103), runBlocking { useCase.execute(true, "en").first() }.map { it.id })
        // Fetched just now: the cache (here the first report only) is used.
        assertEquals(listOf(101), runBlocking { useCase.execute(false, "en").first() }.map { it.id })
        // Three minutes old is past the two-minute limit, so the fetch runs and returns both
        // English reports instead of the single cached one.
        val stale = GetSpecialReportsUseCase(Reports(reports, fetchedAt = Clock.System.now().minus(kotlin.time.Duration.parse("3m"))))
        assertEquals(listOf(101, 103), runBlocking { stale.execute(false, "en").first() }.map { it.id })
    }

    /**
     * Returns the same alert list from the cached call and the updated call. The warning bar,
     * moving bar and alert types come back empty, since these tests do not read them.
     */
    private class Alerts(private val alerts: List<CapAlertModel>) : CapRepository {
        override suspend fun getUpdatedActiveCapAlertMessages() = alerts
        override fun getCachedActiveCapAlertMessages() = alerts
        override suspend fun getUpdatedWarningBar() = emptyList<ActiveWarningModel>()
        override fun getCachedWarningBar() = emptyList<ActiveWarningModel>()
        override suspend fun getUpdatedMovingBar() = emptyList<MovingWarningModel>()
        override fun getCachedMovingBar() = emptyList<MovingWarningModel>()
        override suspend fun getUpdatedCapAlertTypes() = emptyList<String>()
        override fun getCachedCapAlertTypes() = emptyList<String>()
    }

    /**
     * The cache holds only the first report while an update returns all three, so the ids in a
     * result show whether a call read the cache or fetched. lastFetchedAt supplies the age that
     * the use case checks.
     */
    private class Reports(private val reports: List<SpecialReportModel>, private val fetchedAt: Instant) : SpecialReportRepository {
        override suspend fun getUpdatedSpecialReports() = reports
        override fun getCachedSpecialReports() = reports.take(1)
        override fun generateSpecialReportFileUrl(id: Int) = "report/$id"
        override fun lastFetchedAt() = fetchedAt
    }
}
