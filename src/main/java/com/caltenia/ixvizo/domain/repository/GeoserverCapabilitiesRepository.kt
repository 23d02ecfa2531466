package com.caltenia.ixvizo.domain.repository

interface GeoserverCapabilitiesRepository {
    suspend fun fetchCapabilitiesXml()
    fun getForecastDimensions(layerName: String): List<Int>?
    /**
     * Nullable, like the other dimension getters, so callers must handle a missing default.
     */
    fun getDefaultForecastDimension(layerName: String): Int?
    fun getTimeDimension(layerName: String): String?
    fun getDefaultTimeDimension(layerName: String): String?
    fun getLastFetchTime(): Long
}
