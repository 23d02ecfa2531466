/*
 * Generates 120 hourly marine forecast records for any station id without reading stored or remote
 * data. Both interface methods call one builder, which fills every numeric field from
 * generateWavePattern: a sine curve over the hour index plus random noise. As a result, each call
 * returns a new list with different values.
 */
package com.caltenia.ixvizo.data.repository.mock

import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel
import com.caltenia.ixvizo.domain.repository.ForecastMarineRepository
import kotlinx.datetime.Instant
import kotlin.math.sin
import kotlin.random.Random

class ForecastMarineRepositoryMockImpl : ForecastMarineRepository {

    private fun getMockedForecastMarineHourlyModels(): List<ForecastMarineHourlyModel> {
        // hour % 24 keeps the hour text between 00 and 23, padded to two digits, so Instant.parse
        // accepts it. Direction fields pass angleScale, so they cycle more slowly than the other
        // fields.
        return List(120) { hour ->
            ForecastMarineHourlyModel(
                regionId = "236c98b9-26e3-43d2-a136-95c24f4f1665",
                datetime = Instant.parse("2025-01-15T${(hour % 24).toString().padStart(2, '0')}:00:00+04:00"),
                avgCombinedSigHeight = generateWavePattern(hour, 1.5, 4.0),
                minCombinedSigHeight = generateWavePattern(hour, 0.5, 2.0),
                maxCombinedSigHeight = generateWavePattern(hour, 3.0, 5.0),
                avgCombinedDir = generateWavePattern(hour, 0.0, 360.0, angleScale),
                avgSwellPeriod = generateWavePattern(hour, 6.0, 14.0),
                minSwellPeriod = generateWavePattern(hour, 4.0, 9.0),
                maxSwellPeriod = generateWavePattern(hour, 9.0, 18.0),
                avgWindWavePeriod = generateWavePattern(hour, 6.0, 14.0),
                minWindWavePeriod = generateWavePattern(hour, 4.0, 9.0),
                maxWindWavePeriod = generateWavePattern(hour, 9.0, 18.0),
                avgSwellSigHeight = generateWavePattern(hour, 1.0, 4.0),
                minSwellSigHeight = generateWavePattern(hour, 0.5, 2.0),
                maxSwellSigHeight = generateWavePattern(hour, 3.0, 5.0),
                avgSwellDir = generateWavePattern(hour, 0.0, 360.0, angleScale),
                avgWindWaveSigHeight = generateWavePattern(hour, 1.0, 4.0),
                minWindWaveSigHeight = generateWavePattern(hour, 0.5, 2.0),
                maxWindWaveSigHeight = generateWavePattern(hour, 3.0, 5.0),
                avgWindWaveDir = generateWavePattern(hour, 0.0, 360.0, angleScale),
                avgWindSpeed = generateWavePattern(hour, 6.0, 15.0),
                minWindSpeed = generateWavePattern(hour, 1.0, 8.0),
                maxWindSpeed = generateWavePattern(hour, 10.0, 20.0),
                avgWindDir = generateWavePattern(hour, 0.0, 360.0, angleScale)
            )
        }
    }

    /**
     * Maps sin(index * scale) from [-1, 1] onto [min, max] via (sin + 1) / 2, then adds uniform
     * noise in [-variance, variance). The result can therefore land up to 0.2 outside the range.
     * For example, index 0 gives sin 0, the midpoint, which is 2.75 for a range of 1.5 to 4.0.
     * Index 6 at scale 0.25 gives sin 1.5 ≈ 0.997, close to max.
     */
    private fun generateWavePattern(
        index: Int,
        min: Double,
        max: Double,
        scale: Double = timeScale
    ): Double {
        return min + (max - min) * ((sin(index * scale) + 1) / 2) +
               Random.nextDouble(-variance, variance)
    }

    /**
     * stationId is ignored and nothing suspends.
     */
    override suspend fun getUpdatedForecastMarineHourlyMeteogram(stationId: String): List<ForecastMarineHourlyModel> {
        return getMockedForecastMarineHourlyModels()
    }

    /**
     * Regenerates the list instead of reading a cache, so its values differ from the updated
     * call's by the random noise.
     */
    override fun getCachedForecastMarineHourlyMeteogram(stationId: String): List<ForecastMarineHourlyModel> {
        return getMockedForecastMarineHourlyModels()
    }

    companion object {
        /**
         * With 0.25, the sine repeats about every 25 index steps (2π / 0.25). With angleScale 0.1,
         * direction fields repeat about every 63 steps.
         */
        private const val timeScale = 0.25 // Scale factor for sin function
        private const val variance = 0.2 // Random variance
        private const val angleScale = 0.1 // Scale factor for angle variations
    }
}
