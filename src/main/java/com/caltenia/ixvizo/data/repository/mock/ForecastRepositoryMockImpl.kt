/*
 * Serves a fixed table of 21 hourly forecast records to both hourly meteogram methods, the same
 * for any station id. The table is rebuilt on every call, so callers get equal but separate lists,
 * and no state is kept between calls.
 */
package com.caltenia.ixvizo.data.repository.mock

import com.caltenia.ixvizo.domain.model.Forecast6HourlyModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.ForecastHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import kotlinx.datetime.Instant

class ForecastRepositoryMockImpl : ForecastRepository {
    /**
     * Entries run hourly from 04:00 to 00:00 of the following day, each parsed with the same fixed
     * offset. The arguments are positional, so their order must match the ForecastHourlyModel
     * constructor. The first argument is an empty string in every entry, and the fifth, 43.22459,
     * is identical in all of them. From the 09:00 entry on, the two values before the last three
     * stay 61.14755 and 1002.526305. From the 11:00 entry on, the last three stay 0.0, 15.6 and
     * 30.0, while earlier hours vary. Trailing commas on some entries are valid Kotlin and change
     * nothing.
     */
    private fun getMockedForecastHourlyModels(): List<ForecastHourlyModel> {
        return listOf(
            ForecastHourlyModel("", Instant.parse("2025-01-15T04:00:00+04:00"), "Foggy", 42.141088, 43.22459, 24.310403, 320.093907, 51.14755,1010.526305, 32.0,34.443, 70.28,),
            ForecastHourlyModel("", Instant.parse("2025-01-15T05:00:00+04:00"), "Foggy", 30.778542, 43.22459, 6.610403, 175.093907, 61.14755,950.526305, 42.0,44.443, 52.6),
            ForecastHourlyModel("", Instant.parse("2025-01-15T06:00:00+04:00"), "Sunny", 23.41179, 43.22459, 8.190403, 20.093907, 42.14755,1013.526305, 25.0,13.675, 60.0,),
            ForecastHourlyModel("", Instant.parse("2025-01-15T07:00:00+04:00"), "Sunny", 24.546936, 43.22459, 7.310403, 220.093907, 50.14755,1002.526305, 25.0,12.3, 34.4),
            ForecastHourlyModel("", Instant.parse("2025-01-15T08:00:00+04:00"), "Thunderstorms", 31.424782, 43.22459, 8.310403, 230.093907, 50.14755,973.526305, 21.0,15.6, 60.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T09:00:00+04:00"), "Partly cloudy", 33.259969, 43.22459, 6.810403, 100.093907, 61.14755,1002.526305, 24.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T10:00:00+04:00"), "Heavy rain", 35.597242, 43.22459, 7.910403, 90.093907, 61.14755,1002.526305, 13.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T11:00:00+04:00"), "Sunny", 37.939487, 43.22459, 14.33104, 77.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T12:00:00+04:00"), "Sunny", 40.287085, 43.22459, 12.180403, 21.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T13:00:00+04:00"), "Sunny", 42.144788, 43.22459, 5.10403, 11.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T14:00:00+04:00"), "Sunny", 43.398421, 43.22459, 8.310403, 355.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T15:00:00+04:00"), "Sunny", 44.184167, 43.22459, 7.310403, 270.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T16:00:00+04:00"), "Sunny", 44.33185, 43.22459, 11.310403, 229.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T17:00:00+04:00"), "Sunny", 44.304854, 43.22459, 9.310403, 166.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T18:00:00+04:00"), "Sunny", 43.894726, 43.22459, 4.310403, 200.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T19:00:00+04:00"), "Sunny", 43.011650, 43.22459, 10.310403, 225.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T20:00:00+04:00"), "Sunny", 41.374993, 43.22459, 4.310403, 290.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T21:00:00+04:00"), "Sunny", 39.577183, 43.22459, 7.310403, 306.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T22:00:00+04:00"), "Sunny", 38.085303, 43.22459, 4.310403, 336.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-15T23:00:00+04:00"), "Sunny", 37.180302, 43.22459, 4.310403, 16.093907, 61.14755,1002.526305, 0.0,15.6, 30.0),
            ForecastHourlyModel("", Instant.parse("2025-01-16T00:00:00+04:00"), "Sunny", 37.326917, 43.22459, 3.310403, 116.093907, 61.14755,1002.526305, 0.0,15.6, 30.0,),
        )
    }

    override suspend fun getUpdatedForecastDailyBar(stationId: String): List<ForecastDailyModel> {
        TODO("Not yet implemented")
    }

    override fun getCachedForecastDailyBar(stationId: String): List<ForecastDailyModel> {
        TODO("Not yet implemented")
    }

    override suspend fun getUpdatedForecastDailyMap(): List<ForecastDailyModel> {
        TODO("Not yet implemented")
    }

    override fun getCachedForecastDailyMap(): List<ForecastDailyModel> {
        TODO("Not yet implemented")
    }

    /**
     * stationId is unused and the call never suspends. It returns the same contents as the cached
     * method, so refreshing never changes what the meteogram receives.
     */
    override suspend fun getUpdatedForecastHourlyMeteogram(stationId: String): List<ForecastHourlyModel> {
        return getMockedForecastHourlyModels()
    }

    /**
     * No cache is read; it builds the same table as the updated method, so both paths always
     * agree.
     */
    override fun getCachedForecastHourlyMeteogram(stationId: String): List<ForecastHourlyModel> {
        return getMockedForecastHourlyModels()
    }

    override suspend fun getUpdatedForecast6HourlyMeteogram(stationId: String): List<Forecast6HourlyModel> {
        TODO("Not yet implemented")
    }

    override fun getCachedForecast6HourlyMeteogram(stationId: String): List<Forecast6HourlyModel> {
        TODO("Not yet implemented")
    }


}
