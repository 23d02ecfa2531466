/*
 * Holds one hourly measurement row, where every value may be null, including the timestamp.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class Measurement_hourly_data(
    val id: String?,
    val datetime: Instant?,
    val temperature: Double?,
    val windSpeed: Double?,
    val windDirection: Double?,
    val relativeHumidity: Double?,
    val pressure: Double?,
    val precipitation: Double?,
)
{
    /**
     * Converts datetime between Instant and the text form stored in the column.
     */
    class Adapter(
        val datetimeAdapter: ColumnAdapter<Instant, String>,
    )
}
