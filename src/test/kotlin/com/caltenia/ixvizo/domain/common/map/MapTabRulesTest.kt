package com.caltenia.ixvizo.domain.common.map

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.DateUtils
import com.caltenia.ixvizo.domain.common.GeoserverCapabilitiesUtils
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.WeatherThresholds
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.model.WeatherThresholdValuesModel
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository
import com.caltenia.ixvizo.domain.usecase.GetForecastMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationMarkerByIdUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/** The rules the map tab's jobs rest on: pin badge and visibility, day label and forecast day, model step. */
class MapTabRulesTest {

    init {
        // The app logs through Android's log, which plain JUnit lacks.
        Logger.setLogWriters()
    }

    /**
     * Builds an observation for station s, timed now. Only the temperature, wind, gust and rain
     * positions are set, and every other field is null.
     */
    private fun weather(temperature: Double? = null, wind: Double? = null, gust: Double? = null, rain: Double? = null) =
        CurrentWeatherModel("s", Clock.System.now(), temperature, null, wind, null, gust, null, null, null, null, rain, null, null, null, null, null)

    @Test
    fun theBadgeShowsOnlyPastAThreshold() {
        WeatherThresholds.updateThresholds(WeatherThresholdValuesModel(5.0, 45.0, 25.0, 34.0, 20.0))
        // An all-null update does not clear the earlier limits: the checks below still apply 5 and
        // 45 °C for temperature, 25 for wind and 34 for gust.
        WeatherThresholds.updateThresholds(WeatherThresholdValuesModel(null, null, null, null, null))
        // The three values sit exactly on their limits, and equal values do not trigger the badge.
        assertFalse("limits are strict", WeatherThresholds.shouldShowWarning(weather(45.0, 25.0, 34.0)))
        assertFalse("nothing measured", WeatherThresholds.shouldShowWarning(weather()))
        assertFalse("rain is not checked", WeatherThresholds.shouldShowWarning(weather(rain = 100.0)))
        assertTrue(WeatherThresholds.shouldShowWarning(weather(45.1)))
        // 4.9 is under the lower temperature limit of 5.0, which also triggers the badge.
        assertTrue(WeatherThresholds.shouldShowWarning(weather(4.9)))
        assertTrue(WeatherThresholds.shouldShowWarning(weather(wind = 26.0)))
        assertTrue(WeatherThresholds.shouldShowWarning(weather(gust = 35.0)))
    }

    @Test
    fun pinsShowFromTheirZoomOffsetAboveTheDefault() {
        // Only the zoom offset differs between these pins; every other field is fixed.
        fun pin(mapZoom: Int?) = MapMarker("t", "n", 0.0, 0.0, mapZoom, true, "t", "", "", "", "", "", "", "", "", "", "", null, false, 0, false)
        val pins = listOf(pin(null), pin(0), pin(-1), pin(2))
        // A pin shows once the current zoom reaches the default plus its offset. At 5.49 with a
        // default of 3.5, offsets 0 (3.5) and -1 (2.5) show, while offset 2 needs 5.5. A null
        // offset shows at neither zoom.
        pins.calculateVisibility(currentZoom = 5.49, defaultZoom = 3.5)
        assertEquals(listOf(false, true, true, false), pins.map { it.visible })
        pins.calculateVisibility(currentZoom = 5.5, defaultZoom = 3.5)
        assertEquals(listOf(false, true, true, true), pins.map { it.visible })
    }

    @Test
    fun theDayLabelNamesTheDayInOman() {
        // Day indexes count from today at UTC+4, so the expected date is taken at that offset
        // rather than in the machine's zone.
        val day = LocalDate.now(ZoneOffset.ofHours(4)).plusDays(2)
        val weekday = day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
        assertEquals(Translations.En.label_today, DateUtils.getDayOfWeekString(Translations.En, 0, "en"))
        // Day 0 gives the translated today label. Other days give the weekday and then the day of
        // month in English, and the day of month first in Arabic.
        assertEquals("$weekday ${day.dayOfMonth}", DateUtils.getDayOfWeekString(Translations.En, 2, "en"))
        val arabic = DateUtils.getDayOfWeekString(Translations.Ar, 2, "ar")
        assertTrue(arabic, arabic.startsWith("${day.dayOfMonth} "))
    }

    @Test
    fun dayNShowsTheForecastNDaysAfterToday() {
        val station = StationModel("aws", "Aws", "Aws", 23.0, 58.0, 0, "virtual", false)
        // A daily series starts today, as the API sends it; day 4 has no entry here.
        val series = (0..3).map { ForecastDailyModel("virtual", Clock.System.now() + it.days, it.toDouble(), 40.0 + it, null, null, null, null, null, null, null, null, null, null) }
        val stations = object : AwsStationRepository {
            override suspend fun getUpdatedAwsStations() = listOf(station)
            override fun getCachedAwsStations() = listOf(station)
        }
        val forecasts = object : ForecastRepository {
            override fun getCachedForecastDailyMap() = series
            override suspend fun getUpdatedForecastDailyMap() = series
            override suspend fun getUpdatedForecastDailyBar(stationId: String) = TODO()
            override fun getCachedForecastDailyBar(stationId: String) = TODO()
            override suspend fun getUpdatedForecastHourlyMeteogram(stationId: String) = TODO()
            override fun getCachedForecastHourlyMeteogram(stationId: String) = TODO()
            override suspend fun getUpdatedForecast6HourlyMeteogram(stationId: String) = TODO()
            override fun getCachedForecast6HourlyMeteogram(stationId: String) = TODO()
        }
        val useCase = GetForecastMarkersForAwsStationsUseCase(MapMarkerConverter(), stations, forecasts)
        fun markers(day: Int) = runBlocking { useCase.execute(false, day).first() }

        // Day 1 takes the entry one day after today, which gives the range 1 to 41 in the current
        // temperature unit.
        assertEquals(Translations.get().formatRange("1", "41", Translations.get().metric_temperature), markers(1).single().temperature)
        assertEquals(3, markers(3).single().daySelected)
        // When there is no entry for the day, the result is an empty list.
        assertEquals(emptyList<MapMarker>(), markers(4))
        // Day 0 throws IllegalArgumentException in this use case.
        assertThrows(IllegalArgumentException::class.java) { markers(0) }

        // A station picked in search shows its observation today and its coupled forecast after.
        val observations = object : CurrentWeatherRepository {
            override suspend fun getUpdatedCurrentWeather() = getCachedCurrentWeather()
            // Reports 30 °C under the id aws, which matches the station list.
            override fun getCachedCurrentWeather() = listOf(weather(30.0).copy(id = "aws"))
        }
        val noForecastStations = object : ForecastStationRepository {
            override suspend fun getUpdatedForecastStations() = emptyList<StationModel>()
            override fun getCachedForecastStations() = emptyList<StationModel>()
        }
        val byId = GetStationMarkerByIdUseCase(MapMarkerConverter(), stations, noForecastStations, observations, forecasts)
        fun picked(day: Int) = runBlocking { byId.execute("aws", false, day).first() }
        // Day 0 shows the observation as a single value. Day 1 shows the same forecast range as
        // the AWS markers, even though the forecast-station list is empty.
        assertEquals(Translations.get().formatSingle("30", Translations.get().metric_temperature), picked(0).temperature)
        assertEquals(markers(1).single().temperature, picked(1).temperature)
    }

    @Test
    fun theModelStepIsTheForecastHourNearestToNow() {
        val utils = GeoserverCapabilitiesUtils()
        // The forecast hours are 0, 3 and 6, with index 2 as the default.
        val info = DimensionForecastInfo(listOf(0, 3, 6), defaultForecast = 2)
        fun ago(hours: Double) = (Clock.System.now() - (hours * 60).minutes).toString()
        // Without dimension info the result is 0. Without a model time, or with an empty hour
        // list, it is the default index.
        assertEquals(0, utils.computeForecastParam(null, ago(5.0)))
        assertEquals(2, utils.computeForecastParam(info, null))
        assertEquals(2, utils.computeForecastParam(info.copy(forecastList = emptyList()), ago(5.0)))
        // 4.5 hours ago lies halfway between hours 3 and 6, and the tie takes index 1. 5 hours ago
        // is nearest hour 6, which is index 2.
        assertEquals("a tie goes to the earlier hour", 1, utils.computeForecastParam(info, ago(4.5)))
        assertEquals(2, utils.computeForecastParam(info, ago(5.0)))
        // A model time two hours ahead makes hour 0 the nearest, so the result is index 0.
        assertEquals(0, utils.computeForecastParam(info, (Clock.System.now() + 2.hours).toString()))
        // An unparsable timestamp throws instead of falling back to the default.
        assertThrows(IllegalArgumentException::class.java) { utils.computeForecastParam(info, "yesterday") }
    }
}
