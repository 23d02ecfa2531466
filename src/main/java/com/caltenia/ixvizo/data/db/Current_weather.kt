/*
 * One weather reading, from temperature and wind through sea levels to a camera image string;
 * every column is nullable, so any measurement may be missing from a row.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 * Database row holding the current weather data.
 */
data class Current_weather(
    val id: String?,
    
    val datetime: Instant?,
    
    val temperature: Double?,
    
    val feelsLikeTemperature: Double?,
    
    val windSpeed: Double?,
    
    val windDirection: Double?,
    
    val windMaxSpeed: Double?,
    
    val humidity: Double?,
    
    val pressure: Double?,
    
    val pressureSeaLevel: Double?,
    
    val visibility: Double?,
    
    val precipitationLast60min: Double?,
    
    val solarRadiation: Double?,
    
    val cameraImage: String?,
    
    val createdAt: Instant?,
    
    val seaLevel1: Double?,
    
    val seaLevel2: Double?,
    
    val seaTemperature: Double?
) {
    /**
     * Each ColumnAdapter turns an Instant into its stored String and back, one for the datetime
     * column and one for createdAt.
     */
    class Adapter(
        val datetimeAdapter: ColumnAdapter<Instant, String>,
        val createdAtAdapter: ColumnAdapter<Instant, String>
    )
}
