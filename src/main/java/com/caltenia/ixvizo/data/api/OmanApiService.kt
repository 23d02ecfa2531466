/*
 * Wraps a weather backend's REST endpoints as suspend functions that each send one GET request and
 * decode the response body into the declared return type through Ktor's body(). Each method gets a
 * client from HttpClientProvider and builds an absolute HTTPS URL. Most URLs come from buildUrl
 * under the "wp-json/oman/v1" prefix, and special reports come from builWordPressdApiUrl under
 * "wp-json/wp/v2". The class holds no state other than the provider, so calls need no particular
 * order.
 */
package com.caltenia.ixvizo.data.api

import com.caltenia.ixvizo.data.api.model.ActiveWarnings
import com.caltenia.ixvizo.data.api.model.CapAlertList
import com.caltenia.ixvizo.data.api.model.CapAlertTypesResponse
import com.caltenia.ixvizo.data.api.model.CurrentWeathers
import com.caltenia.ixvizo.data.api.model.Forecast6HourlyMeteogramForStationResponse
import com.caltenia.ixvizo.data.api.model.ForecastDailyBarForStationResponse
import com.caltenia.ixvizo.data.api.model.ForecastDailyMapResponse
import com.caltenia.ixvizo.data.api.model.ForecastHourlyMeteogramForStationResponse
import com.caltenia.ixvizo.data.api.model.MapLegendResponse
import com.caltenia.ixvizo.data.api.model.MarineHourlyMeteogramResponse
import com.caltenia.ixvizo.data.api.model.MarineRegionsResponse
import com.caltenia.ixvizo.data.api.model.MeasurementsHourlyForStationResponse
import com.caltenia.ixvizo.data.api.model.MovingWarnings
import com.caltenia.ixvizo.data.api.model.SpecialReport
import com.caltenia.ixvizo.data.api.model.Stations
import com.caltenia.ixvizo.data.api.model.WeatherThresholdValues
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.path

/**
 * A client is requested from the provider on every call, so the client's lifecycle and
 * configuration belong to HttpClientProvider rather than to this class.
 */
class OmanApiService(
    private val httpClientProvider: HttpClientProvider
) {

    /* Geoserver */
    suspend fun getGeoserverCapabilities(
    ): String {
        // The body is decoded as a plain String rather than a model, so any parsing of the
        // capabilities document is left to the caller.
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("geoserver/capabilities"))
        }.body()
    }

    /* Stations */
    suspend fun getAllAwsStations(
    ): Stations {
        // The AWS, forecast and tide station lists differ only in their last path segment, and all
        // three decode into the same Stations type.
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/stations/aws"))
        }.body()
    }

    suspend fun getAllForecastStations(
    ): Stations {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/stations/forecast"))
        }.body()
    }

    suspend fun getAllTideStations(
    ): Stations {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/stations/tide"))
        }.body()
    }

    /* Current Weather */
    suspend fun getAllCurrentWeather(
    ): CurrentWeathers {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/currentWeather"))
        }.body()
    }

    /* Daily Forecast */
    suspend fun getForecastDailyBarForStation(
        stationUUID: String
    ): ForecastDailyBarForStationResponse {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/forecasts/daily/bar/$stationUUID"))
        }.body()
    }

    suspend fun getForecastDailyMap(
    ): ForecastDailyMapResponse {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/forecasts/daily/map"))
        }.body()
    }

    /* Hourly Forecast */
    suspend fun getForecastHourlyMeteogramForStation(
        stationUUID: String
    ): ForecastHourlyMeteogramForStationResponse {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/forecasts/hourly/meteogram/$stationUUID"))
        }.body()
    }

    /* 6 Hourly Forecast*/
    suspend fun getForecast6HourlyMeteogramForStation(
        stationUUID: String
    ): Forecast6HourlyMeteogramForStationResponse {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/forecasts/6hourly/meteogram/$stationUUID"))
        }.body()
    }

    /* Marine Regions */
    suspend fun getAllMarineRegions(
    ): MarineRegionsResponse {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/regions/marine"))
        }.body()
    }

    /* Marine Hourly Forecast*/
    suspend fun getForecastMarineHourlyMeteogramForRegion(
        regionUUID: String
    ): MarineHourlyMeteogramResponse {
        return httpClientProvider.provideHttpClient().get {
            // This endpoint is keyed by a marine region UUID, as listed by getAllMarineRegions,
            // rather than by a station UUID.
            url(buildUrl("meteo/forecasts/marine/hourly/meteogram/$regionUUID"))
        }.body()
    }

    /* Historical Data */
    suspend fun getMeasurementsHourlyData(
        uuid: String
    ): MeasurementsHourlyForStationResponse {
        return httpClientProvider.provideHttpClient().get {
            // The uuid is appended as the last path segment in the same way as the
            // station-specific forecast endpoints.
            url(buildUrl("meteo/measurements/hourly/$uuid"))
        }.body()
    }

    /* Warnings Current */
    suspend fun getAllWarningBar(
    ): ActiveWarnings {
        return httpClientProvider.provideHttpClient().get {
            // The warning bar, moving bar, alert types and alerts endpoints all share the
            // "meteo/cap" path and differ only in their final segment.
            url(buildUrl("meteo/cap/warningBar"))
        }.body()
    }

    /* Warnings Moving Map */
    suspend fun getAllMovingBar(
    ): MovingWarnings {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/cap/movingBar"))
        }.body()
    }

    /* Warnings Table */
    suspend fun getAllCapAlertTypes(
    ): CapAlertTypesResponse {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/cap/alertTypes"))
        }.body()
    }

    suspend fun getAllCapAlerts(
    ): CapAlertList {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("meteo/cap/alerts"))
        }.body()
    }

    /* Map Legend */
    suspend fun getMapLegend(
        layer: String,
    ): MapLegendResponse {
        // Unlike the other endpoints, the response body is decoded into the type of the items
        // parameter and then wrapped in MapLegendResponse.
        return MapLegendResponse(
            items = httpClientProvider.provideHttpClient().get {
                url(buildUrl("geoserver/get_layer_legend"))
                // The layer name is sent as a query parameter, giving for example
                // ".../geoserver/get_layer_legend?layer=x", instead of as a path segment.
                parameter("layer", layer)
            }.body()
        )
    }

    /* Special Reports */
    suspend fun getSpecialReports(
    ): List<SpecialReport> {
        return httpClientProvider.provideHttpClient().get {
            // This call uses the "wp-json/wp/v2" prefix instead of the custom namespace and
            // decodes the body directly into a list.
            url(builWordPressdApiUrl("report"))
        }.body()
    }

    /* Weather Threshold Values */
    suspend fun getWeatherThresholdValues(
    ): WeatherThresholdValues {
        return httpClientProvider.provideHttpClient().get {
            url(buildUrl("settings/weather_threshold_values"))
        }.body()
    }

    private fun buildUrl(endpoint: String): String {
        val protocol = getProtocol("https")
        return URLBuilder(
            protocol = protocol,
            host = "api.weather-service.example",
        ).apply {
            path("wp-json/oman/v1", endpoint)
        }.buildString()
    }
    /**
     * This builder matches buildUrl in every way except its path prefix, "wp-json/wp/v2".
     */
    private fun builWordPressdApiUrl(endpoint: String): String {
        val protocol = getProtocol("https")
        return URLBuilder(
            protocol = protocol,
            host = "api.weather-service.example",
        ).apply {
            path("wp-json/wp/v2", endpoint)
        }.buildString()
    }
    /**
     * Unknown protocol strings fall back to HTTPS, and both URL builders pass "https", so every
     * request built here uses HTTPS.
     */
    private fun getProtocol(protocol: String) =
        when (protocol) {
            "http" -> URLProtocol.HTTP
            "https" -> URLProtocol.HTTPS
            else -> URLProtocol.HTTPS
        }
}
