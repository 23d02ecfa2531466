/*
 * Checks the station search, both details-header converters, the weather summary converter and the
 * graph scaler against fixed inputs. Times are given in UTC, and the expected days and values are
 * worked out by hand.
 */
package com.caltenia.ixvizo.domain

import com.caltenia.ixvizo.domain.common.AwsStationDetailsHeaderDataConverter
import com.caltenia.ixvizo.domain.common.ForecastStationDetailsHeaderDataConverter
import com.caltenia.ixvizo.domain.common.GraphScaler
import com.caltenia.ixvizo.domain.common.WeatherDetailsDataConverter
import com.caltenia.ixvizo.domain.model.CurrentWeatherModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.StationModel
import com.caltenia.ixvizo.domain.usecase.GetFilteredStationsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the station details sheet and the station search rest on (the app's language is English here). */
class StationRulesTest {

    /**
     * Uses the name as the id too; every field except the local name and isForecast is fixed.
     */
    private fun station(name: String, localName: String, isForecast: Boolean = false) =
        StationModel(name, name, localName, 23.6, 58.3, 0, null, isForecast)

    private fun weather(at: String, temperature: Double?, windDirection: Double?) = CurrentWeatherModel(
        "A1", Instant.parse(at), temperature, null, 8.4, windDirection, 14.0, 45.2, 998.0, 999.0, 9000.0, 0.0, 813.0,
        null, null, null, null
    )

    private fun forecast(at: String, min: Double?, max: Double?, windDirection: Double? = 100.0) = ForecastDailyModel(
        "F1", Instant.parse(at), min, max, null, null, 58.0, 10.0, 18.0, windDirection, "rain", 0.0, 8.0, 998.0
    )

    @Test
    fun searchMatchesTheStartOfTheNamesInTheAppsLanguageIgnoringCase() {
        val stations = listOf(
            station("Muscat", "مسقط", isForecast = true),
            station("Muscat International Airport", "مطار مسقط الدولي"),
            station("Salalah", "صلالة")
        )
        val filter = GetFilteredStationsUseCase()
        fun names(query: String, arabic: Boolean) = runBlocking { filter.execute(query, stations, arabic).first().map { it.name } }

        // Matching is by prefix on the English name: "mU" finds both Muscat stations, "cat" finds
        // nothing and an empty query finds all three.
        assertEquals(listOf("Muscat", "Muscat International Airport"), names("mU", false))
        assertEquals(emptyList<String>(), names("cat", false))
        assertEquals(stations.map { it.name }, names("", false))
        // With arabic set, only local names count: the query matches the start of Muscat's local
        // name but not the airport's, and the English "Mu" finds nothing.
        assertEquals(listOf("Muscat"), names("مس", true))
        assertEquals(emptyList<String>(), names("Mu", true))
    }

    @Test
    fun headersShowTheDayInOmanTimeAndRoundedTemperatures() {
        // 20:30 UTC on 31 January is already Saturday 1 February in Oman (UTC+4).
        val aws = AwsStationDetailsHeaderDataConverter().toStationDetailsHeaderData(
            station("Muscat International Airport", ""), weather("2025-01-31T20:30:00Z", 24.5, null)
        )
        assertEquals("Saturday 1 Feb", aws.date)
        // The name is upper-cased and marked (Now); 24.5 rounds to 25°, and the fields with no
        // reading come out as empty strings.
        assertEquals("MUSCAT INTERNATIONAL AIRPORT (Now)", aws.stationName)
        assertEquals(listOf("25°", "", ""), listOf(aws.maxTemperature, aws.minTemperature, aws.feelsLikeTemperature))
        assertNull(aws.weatherStatus)

        val day = ForecastStationDetailsHeaderDataConverter().toForecastStationDetailsHeaderData(
            station("Muscat", ""), forecast("2025-12-31T20:00:00Z", -0.4, 31.6), isRtl = false
        )
        // 20:00 UTC on 31 December 2025 plus 4 h is midnight on Thursday 1 January 2026.
        assertEquals("Thursday 1 Jan", day.date)
        assertEquals("MUSCAT", day.stationName)
        // 31.6 rounds to 32° and -0.4 to 0°, with no minus sign; the forecast's weather text
        // passes through unchanged.
        assertEquals(listOf("rain", "32°", "0°"), listOf(day.weatherStatus, day.maxTemperature, day.minTemperature))
    }

    @Test
    fun summaryShowsTheObservationsTodayAndTheDaysForecastOtherwise() {
        val converter = WeatherDetailsDataConverter()
        val airport = station("Muscat International Airport", "")
        val days = listOf(forecast("2025-06-01T00:00:00Z", 31.0, 42.0), forecast("2025-06-02T00:00:00Z", 32.0, 41.6, 337.5))

        val now = converter.toWeatherDetailsData(airport, weather("2025-06-01T08:00:00Z", 37.6, 350.0), days, 0, false)
        // With an observation on day 0, 37.6 gives 38°C, a humidity of 45.2 gives "45 %" and a
        // wind from 350° reads N; no maximum is shown.
        assertEquals(listOf("MUSCAT INTERNATIONAL AIRPORT", "38°C", "45 %", "9000 m", "N"),
            listOf(now.stationName, now.temperature, now.humidity, now.visibility, now.windDirectionCardinal))
        assertNull(now.temperatureMax)

        // A forecast station (isForecast) shows its forecast today too; the wind sector wraps past north.
        val forecastToday = converter.toWeatherDetailsData(airport, null, days, 0, true)
        // Day 0 of a forecast station uses the first day's 31 and 42 and its 100° wind (E), with
        // no current temperature.
        assertEquals(listOf("31°C", "42°C", "E", null), listOf(forecastToday.temperatureMin, forecastToday.temperatureMax, forecastToday.windDirectionCardinal, forecastToday.temperature))
        val tomorrow = converter.toWeatherDetailsData(airport, null, days, 1, false)
        // 41.6 rounds to 42°C, and 337.5° rounds to 338 and still reads as N.
        assertEquals(listOf("42°C", "N", 338), listOf(tomorrow.temperatureMax, tomorrow.windDirectionCardinal, tomorrow.windDirectionDegrees))

        val noObservation = converter.toWeatherDetailsData(airport, null, days, 0, false)
        // Day 0 of an ordinary station with no observation leaves temperature and cardinal empty,
        // with degrees at 180.
        assertEquals(listOf("", "", 180), listOf(noObservation.temperature, noObservation.windDirectionCardinal, noObservation.windDirectionDegrees))
        val beyondForecast = converter.toWeatherDetailsData(airport, null, days, 2, false)
        // Day 2 lies past the two forecast days, so its values are null rather than empty.
        assertTrue(listOf(beyondForecast.temperatureMax, beyondForecast.humidity, beyondForecast.windSpeed).all { it == null })
    }

    @Test
    fun graphScalingPutsTheLargestValueAtTheTopOfAWholeNumberRangeAndKeepsGaps() {
        val scaler = GraphScaler()
        // 2.3..7.6 spans 2..8: 8 maps to 0 (the top), 2 to 100.
        val scaled = scaler.scale(listOf(2.3, 5.0, 7.6, Double.NaN), 0.0, 100.0)
        // The range 2..8 spans 6, so 2.3 lies 5.7/6 of the way down (95), 5.0 lies 3/6 (50) and
        // 7.6 lies 0.4/6 (100/15).
        assertEquals(95.0, scaled[0], 1e-9)
        assertEquals(50.0, scaled[1], 1e-9)
        assertEquals(100.0 / 15, scaled[2], 1e-9)
        assertTrue(scaled[3].isNaN())

        // The curves of one graph share a single range.
        assertEquals(listOf(listOf(100.0, 50.0), listOf(0.0)), scaler.scaleMultiple(listOf(listOf(10.0, 20.0), listOf(30.0)), 0.0, 100.0))
        assertThrows(IllegalArgumentException::class.java) { scaler.scale(emptyList(), 0.0, 100.0) }
        // A steady reading still draws a line, and a series with no readings is all gaps.
        assertEquals(listOf(0.0, 0.0), scaler.scale(listOf(30.0, 30.0), 0.0, 100.0))
        assertTrue(scaler.scaleMultiple(listOf(listOf(Double.NaN), emptyList()), 0.0, 100.0)[0].single().isNaN())
    }
}
