/*
 * Turns one hourly measurement from the API into its domain model, giving it the id the caller
 * passes in. A measurement without a datetime yields null; all other readings are passed through
 * without checks.
 */
package com.caltenia.ixvizo.data.mapper

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.data.api.model.MeasurementHourlyData
import com.caltenia.ixvizo.domain.model.MeasurementHourlyDataModel

class MeasurementHourlyDataMapper {

    fun toDomainModel(
        uuid: String,
        measurementHourlyData: MeasurementHourlyData
    ): MeasurementHourlyDataModel? {

        // Only datetime decides whether the measurement is kept; missing temperature, wind or
        // other readings do not.
        if (measurementHourlyData.datetime == null) {
            Logger.i("Invalid measurement datetime, measurement skipped")
            return null
        }

        return MeasurementHourlyDataModel(
            id = uuid,
            datetime = measurementHourlyData.datetime,
            temperature = measurementHourlyData.temperature,
            windSpeed = measurementHourlyData.windSpeed,
            windDirection = measurementHourlyData.windDirection,
            relativeHumidity = measurementHourlyData.relativeHumidity,
            pressure = measurementHourlyData.pressure,
            precipitation = measurementHourlyData.precipitation,
        )
    }
}
