/*
 * Collects the host, the API base paths and the endpoint paths that the app joins into request
 * URLs, plus helpers that assemble a few full URLs. Endpoint constants are relative segments with
 * no leading slash, meant to follow HOST and then API_PATH or WORDPRESS_API_PATH. The helpers fix
 * the scheme to https and insert the separating slashes themselves.
 */
package com.caltenia.ixvizo.domain.common

object ApiConfig {
    const val HOST = "weather-portal.example"
    const val API_PATH = "wp-json/oman/v1"
    const val WORDPRESS_API_PATH = "wp-json/wp/v2"

    const val DEFAULT_PROTOCOL = "https"

    const val GEOSERVER_LEGEND = "geoserver/get_layer_legend"
    const val GEOSERVER_CAPABILITIES = "geoserver/capabilities"

    const val REGIONS_MARINE = "meteo/regions/marine"
    const val STATIONS_AWS = "meteo/stations/aws"
    const val STATIONS_TIDE = "meteo/stations/tide"
    const val STATIONS_FORECAST = "meteo/stations/forecast"
    /**
     * Unlike the other endpoint paths, this one ends in a slash, so anything appended after it
     * lands as a further path segment.
     */
    const val MEASUREMENTS = "meteo/measurements/hourly/"
    const val FORECASTS_HOURLY_METEOGRAM = "meteo/forecasts/hourly/meteogram"
    const val FORECASTS_6HOURLY_METEOGRAM = "meteo/forecasts/6hourly/meteogram"
    const val FORECASTS_DAILY_BAR = "meteo/forecasts/daily/bar"
    const val FORECASTS_DAILY_MAP = "meteo/forecasts/daily/map"
    const val FORECASTS_MARINE_HOURLY_METEOGRAM = "meteo/forecasts/marine/hourly/meteogram"
    const val CAP_ALERTS = "meteo/cap/alerts"
    const val CAP_MOVING_BAR = "meteo/cap/movingBar"
    const val CAP_WARNING_BAR = "meteo/cap/warningBar"
    const val CURRENT_WEATHER = "meteo/currentWeather"
    const val SPECIAL_REPORTS = "report"

    // complete URL is API base URL + DOWNLOAD_SPECIAL_REPORT_PDF + special report id
    const val DOWNLOAD_SPECIAL_REPORT_PDF = "content/pdf/special_report"

    const val PRIVACY_POLICY = "privacy-policy"
    const val TERMS_OF_USE = "terms-of-use"
    const val CONTACT_US = "contact-us"
    const val SETTINGS_WEATHER_THRESHOLD_VALUES = "settings/weather_threshold_values"
    const val CAP_ALERT_TYPES = "meteo/cap/alertTypes"

    /**
     * Produces the host root, then the endpoint, then a trailing slash, with no API path in
     * between; for example, getStaticUrl(CONTACT_US) ends in "/contact-us/".
     */
    fun getStaticUrl(endpoint: String) = "https://$HOST/$endpoint/"
    
    fun getPrivacyPolicyUrl(isArabic: Boolean): String {
        return if (isArabic) "https://legal-pages.example/privacy_ar.html"
        else "https://legal-pages.example/privacy.html"
    }
    
    fun getTermsOfUseUrl(isArabic: Boolean): String {
        return if (isArabic) "https://legal-pages.example/terms_ar.html"
        else "https://legal-pages.example/terms.html"
    }
    
    /**
     * For id 42, the result ends in "/content/pdf/special_report/42", preceded by HOST and
     * API_PATH.
     */
    fun getSpecialReportDownloadUrl(id: Int): String {
        return "https://$HOST/$API_PATH/$DOWNLOAD_SPECIAL_REPORT_PDF/$id"
    }
}
