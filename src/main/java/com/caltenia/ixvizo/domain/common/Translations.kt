/*
 * Keeps every user-facing string of the app in two singleton tables, English and Arabic, behind
 * one abstract type, and tracks which one is active. The companion object holds the active table
 * in a StateFlow. init must run once with a LanguagePreferences before any call to setLanguage; it
 * reads or seeds the saved language code and selects the table. setLanguage later swaps the table
 * and writes the code back. Screens read Translations.get() for a snapshot or collect current to
 * react to switches, and the two extension functions map a table to its code and display name.
 */
package com.caltenia.ixvizo.domain.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns the two-letter code of the given table: Ar yields its arabicCode ("ar") and any other
 * instance yields englishCode ("en"). Because the constructor is private, En and Ar are the only
 * subclasses, so the else branch always means En. The result is what setLanguage expects, so
 * setLanguage(Translations.get().languageCode()) reselects the same table.
 */
fun Translations.languageCode(): String =
    if (this is Translations.Ar) this.arabicCode else this.englishCode

/**
 * Returns the display name of the table's own language: the arabic property for Ar and the english
 * property ("ENG") for En. Both tables hold identical arabic and english texts, so the result
 * depends only on which table is passed, not on which one is active.
 */
fun Translations.languageName(): String =
    if (this is Translations.Ar) this.arabic else this.english

/**
 * Declares one abstract String per UI text key. The private constructor limits subclasses to the
 * nested objects En and Ar, so a new key must be overridden in both objects or the code will not
 * compile. Prefixes group the keys: nav_ for navigation entries, label_ for captions, button_ for
 * button texts and their descriptions, metric_ for unit suffixes and error_ for failure messages.
 * A few keys sit outside these groups, such as title_openPdfDialog, body_openPdfDialog and
 * settings_app_version_description.
 */
abstract class Translations private constructor() {
    abstract val hello: String
    abstract val welcome: String
    abstract val station: String
    /**
     * Holds a city name in each table's own script, so it differs between En and Ar like any other
     * translated text.
     */
    abstract val defaultStation: String
    /**
     * arabic and english are the display names read by languageName(), and arabicCode and
     * englishCode are the codes read by languageCode() and compared in init and setLanguage. Both
     * tables hold identical values for all four, so each language is named in its own script
     * whichever table is active.
     */
    abstract val arabic: String
    abstract val english: String
    abstract val arabicCode: String
    abstract val englishCode: String
    abstract val beta: String
    /**
     * Navigation captions. En derives nav_station from station, while Ar spells the same word out,
     * so editing station changes only the English nav_station.
     */
    abstract val nav_station: String
    abstract val nav_cyclones: String
    abstract val nav_seismic: String
    abstract val nav_sea: String
    abstract val nav_map: String
    abstract val nav_warnings: String
    abstract val label_splashIcon: String
    abstract val label_cAAMeteorology: String
    abstract val label_menu: String
    abstract val label_today: String
    abstract val label_noData: String
    abstract val label_noWarnings: String
    abstract val label_specialForecasts: String
    abstract val label_warning: String
    abstract val label_warnings: String
    abstract val label_na: String
    abstract val label_noWarningsAvailable: String
    abstract val label_time: String
    abstract val label_weatherIcon: String
    abstract val label_weatherDetails: String
    abstract val label_oneHR: String
    abstract val label_sixHR: String
    abstract val label_seaModels: String
    abstract val label_selectedRegion: String
    abstract val label_noStationsFound: String
    abstract val label_noStationFoundWith: String
    abstract val label_allLocations: String
    abstract val label_stationType: String
    abstract val label_clear: String
    abstract val label_startTyping: String
    abstract val label_back: String
    abstract val label_nowInBrackets: String
    abstract val label_temperature: String
    abstract val label_temperatureUnit: String
    abstract val label_humidity: String
    abstract val label_humidityUnit: String
    abstract val label_humidityMax: String
    abstract val label_wind: String
    abstract val label_windUnit: String
    abstract val label_windDirection: String
    abstract val label_prevailingWindDirection: String
    abstract val label_windSpeed: String
    abstract val label_windSpeedAvg: String
    abstract val label_windGust: String
    abstract val label_windGustMax: String
    abstract val label_pressure: String
    abstract val label_pressureSeaLevel: String
    abstract val label_pressureStationLevel: String
    abstract val label_totalClouds: String
    abstract val label_precipitation: String
    abstract val label_hourly_precipitation: String
    abstract val label_accumulated_precipitation_24_hours: String
    abstract val label_solarRadiation: String
    abstract val label_visibility: String
    abstract val label_windDirectionPrev: String
    abstract val label_locationWeather: String
    abstract val label_selectedDate: String
    abstract val label_selectedStation: String
    abstract val label_weather: String
    abstract val label_feelsLike: String
    abstract val label_seaTemperature: String
    abstract val label_seaLevel: String
    abstract val label_totalWaves: String
    abstract val label_seaSurfaceWind: String
    abstract val label_windWaves: String
    abstract val label_windWavesPeriod: String
    abstract val label_swell: String
    abstract val label_swellPeriod: String
    abstract val label_max: String
    abstract val label_avg: String
    abstract val label_min: String
    abstract val label_direction: String
    abstract val label_tables: String
    abstract val label_graphs: String
    /**
     * Captions that carry a unit in square brackets. En builds three of them by appending a
     * bracketed unit to a shorter label, while Ar writes every one out in full.
     */
    abstract val label_totalWavesHeight: String
    abstract val label_seaSurfaceWind_kt: String
    abstract val label_windWavesHeight_m: String
    abstract val label_windWavesPeriod_s: String
    abstract val label_swellHeight_m: String
    abstract val label_swellPeriod_s: String
    /**
     * Captions whose names match the Warning fields onset, expires, severity, urgency, certainty
     * and instruction.
     */
    abstract val label_onset: String
    abstract val label_expires: String
    abstract val label_severity: String
    abstract val label_urgency: String
    abstract val label_certainty: String
    abstract val label_instruction: String
    /**
     * Captions for the model, radar and satellite products, followed by the roads pair and the
     * sea-model captions.
     */
    abstract val label_model_total_cloud_cover: String
    abstract val label_radar_column_max: String
    abstract val label_radar_rain_rate: String
    abstract val label_radar_nowcasting: String
    abstract val label_satellite_natural_colour: String
    abstract val label_satellite_dust: String
    abstract val label_satellite_ir_10_8: String
    abstract val label_satellite_tropical_air_mass: String
    abstract val label_roads_hidden: String
    abstract val label_roads_visible: String
    abstract val label_sea_model_wind_waves_height: String
    abstract val label_sea_model_swell_height: String
    abstract val label_sea_model_swell_period: String
    abstract val label_sea_model_total_waves: String
    /**
     * Meteogram captions are shorter forms of the sea-model captions above, without the height and
     * direction wording.
     */
    abstract val label_sea_meteogram_total_waves: String
    abstract val label_sea_meteogram_surface_wind: String
    abstract val label_sea_meteogram_wind_waves_height: String
    abstract val label_sea_meteogram_wind_waves_period: String
    abstract val label_sea_meteogram_swells_height: String
    abstract val label_sea_meteogram_swells_period: String
    abstract val label_app_name: String
    abstract val label_title: String
    abstract val label_content_description_map_marker: String
    abstract val label_content_description_map_marker_warning: String
    abstract val label_stations: String
    abstract val label_models: String
    abstract val label_radars: String
    abstract val label_satellite: String
    abstract val label_sea_warnings: String
    abstract val label_observations: String
    /**
     * Full weekday names. Ar reuses these same strings for its label_day_short_ keys, so on the
     * Arabic side short and full weekday names are identical.
     */
    abstract val label_day_monday: String
    abstract val label_day_tuesday: String
    abstract val label_day_wednesday: String
    abstract val label_day_thursday: String
    abstract val label_day_friday: String
    abstract val label_day_saturday: String
    abstract val label_day_sunday: String
    abstract val label_day_short_monday: String
    abstract val label_day_short_tuesday: String
    abstract val label_day_short_wednesday: String
    abstract val label_day_short_thursday: String
    abstract val label_day_short_friday: String
    abstract val label_day_short_saturday: String
    abstract val label_day_short_sunday: String
    /**
     * Full month names. Ar's label_month_short_ keys copy these, so Arabic has no separate
     * abbreviations.
     */
    abstract val label_month_january: String
    abstract val label_month_february: String
    abstract val label_month_march: String
    abstract val label_month_april: String
    abstract val label_month_may: String
    abstract val label_month_june: String
    abstract val label_month_july: String
    abstract val label_month_august: String
    abstract val label_month_september: String
    abstract val label_month_october: String
    abstract val label_month_november: String
    abstract val label_month_december: String
    /**
     * Abbreviated month names: three-letter forms in En, where May equals the full name, and
     * copies of the full names in Ar.
     */
    abstract val label_month_short_january: String
    abstract val label_month_short_february: String
    abstract val label_month_short_march: String
    abstract val label_month_short_april: String
    abstract val label_month_short_may: String
    abstract val label_month_short_june: String
    abstract val label_month_short_july: String
    abstract val label_month_short_august: String
    abstract val label_month_short_september: String
    abstract val label_month_short_october: String
    abstract val label_month_short_november: String
    abstract val label_month_short_december: String
    abstract val button_searchStation: String
    abstract val button_search: String
    abstract val button_collapse: String
    abstract val button_expand: String
    abstract val button_showDetails: String
    abstract val button_minimizeDetails: String
    abstract val button_selectPreviousDay: String
    abstract val button_selectNextDay: String
    abstract val button_locate: String
    abstract val button_minimizeSideMenu: String
    abstract val button_minimizeLegend: String
    abstract val button_stop: String
    abstract val button_play: String
    /**
     * Unit suffixes. formatRange and formatSingle concatenate their metrics argument straight
     * after the value with no separator, so any space has to be part of the suffix itself. Every
     * suffix here except metric_temperature starts with a space, so 25 with the temperature suffix
     * becomes "25°C" but 60 with the humidity suffix becomes "60 %".
     */
    abstract val metric_temperature: String
    abstract val metric_humidity: String
    abstract val metric_wind_speed: String
    abstract val metric_wind_gust: String
    abstract val metric_pressure: String
    abstract val metric_precipitation: String
    abstract val metric_solar_radiation: String
    abstract val metric_sea_level: String
    abstract val metric_visibility: String
    /**
     * Settings texts: most titles have a matching description key, such as label_contact_us with
     * button_contact_us_description.
     */
    abstract val label_close: String
    abstract val label_settings: String
    abstract val label_settings_description: String
    abstract val label_language: String
    abstract val button_language_description: String
    abstract val label_support: String
    abstract val label_support_description: String
    abstract val label_contact_us: String
    abstract val button_contact_us_description: String
    abstract val label_terms_of_use: String
    abstract val button_terms_of_use_description: String
    abstract val label_privacy_policy: String
    abstract val button_privacy_policy_description: String
    abstract val label_app_version: String
    abstract val settings_app_version_description: String
    abstract val label_viewSpecialReports: String
    abstract val label_openPdf: String
    /**
     * Title, body and button texts of a dialog that asks whether to download and open a PDF
     * report.
     */
    abstract val title_openPdfDialog: String
    abstract val body_openPdfDialog: String
    abstract val label_openPdfDialogPositiveButton: String
    abstract val label_openPdfDialogNegativeButton: String

    /**
     * Messages for a PDF download that timed out and for any other failure; the second also asks
     * the user to check the connection.
     */
    abstract val error_openPdfDownloadTimeout: String
    abstract val error_openPdfOther: String
    /**
     * Caption pair for the visible and hidden states of regions, in the same form as the roads
     * pair.
     */
    abstract val label_regions_visible: String
    abstract val label_regions_hidden: String

    /**
     * Formats a range as the maximum first, then the minimum, each followed by the unit and joined
     * by a slash: max "32", min "25", metrics "°C" gives "32°C/25°C". Empty input gets no
     * placeholder, so max "" gives "°C/25°C". The function is open, but neither En nor Ar
     * overrides it, so both languages share this order.
     */
    open fun formatRange(min: String, max: String, metrics: String): String =
        "$max$metrics/$min$metrics"

    /**
     * Formats one value followed by its unit, and an empty value becomes "//". Value "" with
     * metrics " mm" gives "// mm", and value "3.2" gives "3.2 mm". A value made only of spaces is
     * not empty and passes through unchanged. Unlike formatRange this function is final, so the
     * tables cannot change it.
     */
    fun formatSingle(value: String, metrics: String): String =
        "${value.ifEmpty { "//" }}$metrics"

    /**
     * English table. Some values are built from other properties of this object, such as
     * nav_station, label_observations and three bracketed-unit labels. Object properties
     * initialize from top to bottom, so each property that is read must stay declared above the
     * one that reads it.
     */
    object En : Translations() {
        override val hello: String = "Hello World!"
        override val welcome: String = "Welcome to our app"
        override val station: String = "Station"
        override val defaultStation: String = "Muscat"
        override val arabic: String = "العربية"
        override val english: String = "ENG"
        override val arabicCode: String = "ar"
        override val englishCode: String = "en"
        override val beta: String = "BETA VERSION"
        override val nav_station: String = station
        override val nav_cyclones: String = "Cyclones"
        override val nav_seismic: String = "Tsunami"
        override val nav_sea: String = "Sea"
        override val nav_map: String = "Map"
        override val nav_warnings: String = "Warnings"
        override val label_splashIcon: String = "Splash Icon"
        override val label_cAAMeteorology: String = "CAA Meteorology"
        override val label_menu: String = "Menu"
        override val label_today: String = "Today"
        override val label_noData: String = "NO DATA"
        override val label_noWarnings: String = "NO WARNINGS"
        override val label_specialForecasts: String = "Special Forecasts"
        override val label_warning: String = "Warning"
        override val label_warnings: String = "Warning"
        override val label_na: String = "N/A"
        override val label_noWarningsAvailable: String = "No warnings available for this area"
        override val label_time: String = "Time"
        override val label_weatherIcon: String = "Weather icon"
        override val label_weatherDetails: String = "Weather details :"
        override val label_oneHR: String = "1 HOUR"
        override val label_sixHR: String = "6 HOURS"
        override val label_seaModels: String = "SEA MODELS"
        override val label_selectedRegion: String = "Selected region"
        override val label_noStationsFound: String = "No stations found. Check internet connection and retry"
        override val label_noStationFoundWith: String = "No station found with"
        override val label_allLocations: String = "All Locations"
        override val label_stationType: String = "Station type"
        override val label_clear: String = "Clear"
        override val label_startTyping: String = "Start typing"
        override val label_back: String = "Back"
        override val label_nowInBrackets: String = "(Now)"
        override val label_temperature: String = "Temperature"
        override val label_temperatureUnit: String = "Temperature (°C)"
        override val label_humidity: String = "Humidity"
        override val label_humidityUnit: String = "Humidity (%)"
        override val label_humidityMax: String = "Humidity MAX"
        override val label_wind: String = "Wind"
        override val label_windUnit: String = "Wind (kt)"
        override val label_windDirection: String = "Wind dir."
        override val label_prevailingWindDirection: String = "Prevailing Wind dir."
        override val label_windSpeed: String = "Wind Speed"
        override val label_windSpeedAvg: String = "Wind Speed AVG"
        override val label_windGust: String = "Wind Gusts"
        override val label_windGustMax: String = "Wind Gust MAX"
        override val label_pressure: String = "Pressure"
        override val label_pressureSeaLevel: String = "Pressure sea lvl."
        override val label_pressureStationLevel: String = "Pressure Station Lvl."
        override val label_totalClouds: String = "Total Clouds"
        override val label_precipitation: String = "Precipitation"
        override val label_hourly_precipitation: String = "Hourly Precipitation"
        override val label_accumulated_precipitation_24_hours: String = "Precipitation 24hrs"
        override val label_solarRadiation: String = "Solar Radiation"
        override val label_visibility: String = "Visibility MIN"
        override val label_windDirectionPrev: String = "Wind Direction prev."
        override val label_locationWeather: String = "LOCATION WEATHER"
        override val label_selectedDate: String = "Selected date"
        override val label_selectedStation: String = "Selected station"
        override val label_weather: String = "Weather"
        override val label_feelsLike: String = "Feels like:"
        override val label_seaTemperature: String = "Sea Temperature"
        override val label_seaLevel: String = "Sea Level"
        override val label_totalWaves: String = "Total Waves - height & direction"
        override val label_seaSurfaceWind: String = "Sea surface wind"
        override val label_windWaves: String = "Wind waves - height & direction"
        override val label_windWavesPeriod: String = "Wind waves period"
        override val label_swell: String = "Swell - height & direction"
        override val label_swellPeriod: String = "Swell period"
        override val label_max: String = "Max."
        override val label_avg: String = "Avg."
        override val label_min: String = "Min."
        override val label_direction: String = "Direction"
        override val label_tables: String = "TABLES"
        override val label_graphs: String = "GRAPHS"
        /**
         * Appends " [m]" to label_totalWaves, giving "Total Waves - height & direction [m]".
         */
        override val label_totalWavesHeight: String = "$label_totalWaves [m]"
        override val label_seaSurfaceWind_kt: String = "Sea surface wind [kt]"
        override val label_windWavesHeight_m: String = "Wind waves height & direction [m]"
        /**
         * Gives "Wind waves period [s]".
         */
        override val label_windWavesPeriod_s: String = "$label_windWavesPeriod [s]"
        override val label_swellHeight_m: String = "Swell height & direction [m]"
        /**
         * Gives "Swell period [s]".
         */
        override val label_swellPeriod_s: String = "$label_swellPeriod [s]"
        override val label_onset: String = "Onset"
        override val label_expires: String = "Expires"
        override val label_severity: String = "Severity"
        override val label_urgency: String = "Urgency"
        override val label_certainty: String = "Certainty"
        override val label_instruction: String = "Instruction"
        override val label_model_total_cloud_cover: String = "Total cloud cover"
        override val label_radar_column_max: String = "Precipitation Intensity (CMAX)"
        override val label_radar_rain_rate: String = "Rain rate"
        override val label_radar_nowcasting: String = "Nowcasting (RTR)"
        override val label_satellite_natural_colour: String = "Natural colour"
        override val label_satellite_dust: String = "Dust"
        override val label_satellite_ir_10_8: String = "IR10.8 \u03bcm"
        override val label_satellite_tropical_air_mass: String = "Tropical air mass"
        override val label_roads_hidden: String = "Roads hidden"
        override val label_roads_visible: String = "Roads visible"
        override val label_sea_model_wind_waves_height: String = "Wind waves height & direction"
        override val label_sea_model_swell_height: String = "Swell height & direction"
        override val label_sea_model_swell_period: String = "Swell period"
        override val label_sea_model_total_waves: String = "Total waves - height & direction"
        override val label_sea_meteogram_total_waves: String = "Total waves"
        override val label_sea_meteogram_surface_wind: String = "Surface wind"
        override val label_sea_meteogram_wind_waves_height: String = "Wind waves height"
        override val label_sea_meteogram_wind_waves_period: String = "Wind waves period"
        override val label_sea_meteogram_swells_height: String = "Swell height"
        override val label_sea_meteogram_swells_period: String = "Swell period"
        /**
         * From here on the explicit String type is omitted. Kotlin infers it from the literal, and
         * the inferred type must still match the abstract String.
         */
        override val label_app_name = "OMS"
        override val label_title = "Title of our APP"
        override val label_content_description_map_marker = "MapMarkerIcon"
        override val label_content_description_map_marker_warning = "MapMarkerWarning"
        override val label_stations = "Observation"
        override val label_models = "Forecast"
        override val label_radars = "Radar"
        override val label_satellite = "Satellite"
        override val label_sea_warnings = "Warnings"
        /**
         * Copies label_stations, so both keys read "Observation" and change together in En.
         */
        override val label_observations = label_stations
        override val label_day_monday = "Monday"
        override val label_day_tuesday = "Tuesday"
        override val label_day_wednesday = "Wednesday"
        override val label_day_thursday = "Thursday"
        override val label_day_friday = "Friday"
        override val label_day_saturday = "Saturday"
        override val label_day_sunday = "Sunday"
        override val label_day_short_monday = "MON"
        override val label_day_short_tuesday = "TUE"
        override val label_day_short_wednesday = "WED"
        override val label_day_short_thursday = "THU"
        override val label_day_short_friday = "FRI"
        override val label_day_short_saturday = "SAT"
        override val label_day_short_sunday = "SUN"
        override val label_month_january = "January"
        override val label_month_february = "February"
        override val label_month_march = "March"
        override val label_month_april = "April"
        override val label_month_may = "May"
        override val label_month_june = "June"
        override val label_month_july = "July"
        override val label_month_august = "August"
        override val label_month_september = "September"
        override val label_month_october = "October"
        override val label_month_november = "November"
        override val label_month_december = "December"
        override val label_month_short_january = "Jan"
        override val label_month_short_february = "Feb"
        override val label_month_short_march = "Mar"
        override val label_month_short_april = "Apr"
        override val label_month_short_may = "May"
        override val label_month_short_june = "Jun"
        override val label_month_short_july = "Jul"
        override val label_month_short_august = "Aug"
        override val label_month_short_september = "Sep"
        override val label_month_short_october = "Oct"
        override val label_month_short_november = "Nov"
        override val label_month_short_december = "Dec"
        override val button_searchStation = "Search Station"
        override val button_search = "Search"
        override val button_collapse = "Collapse"
        override val button_expand = "Expand"
        override val button_showDetails = "Show Details"
        override val button_minimizeDetails = "Minimize Details"
        override val button_selectPreviousDay = "Select previous day"
        override val button_selectNextDay = "Select next day"
        override val button_locate = "Locate"
        override val button_minimizeSideMenu = "Minimize side menu"
        override val button_minimizeLegend = "Minimize legend"
        override val button_stop = "Stop"
        override val button_play = "Play"
        override val metric_temperature = "°C"
        override val metric_humidity = " %"
        override val metric_wind_speed = " kt"
        override val metric_wind_gust = " kt"
        override val metric_pressure = " hPa"
        override val metric_precipitation = " mm"
        override val metric_solar_radiation = " W/m2"
        override val metric_sea_level = " m"
        override val metric_visibility = " m"
        override val label_close = "Close"
        override val label_settings = "Settings"
        override val label_settings_description = "Application settings"
        override val label_language = "Language"
        override val button_language_description = "Choose Language"
        override val label_support = "Support"
        override val label_support_description = "Quick support links"
        override val label_contact_us = "Contact us"
        override val button_contact_us_description = "Open contact form in browser"
        override val label_terms_of_use = "Terms of Use"
        override val button_terms_of_use_description = "Open terms of use"
        override val label_privacy_policy = "Privacy Policy"
        override val button_privacy_policy_description = "Open privacy policy"
        override val label_app_version = "App version"
        override val settings_app_version_description = "The version of the application"

        override val label_viewSpecialReports = "VIEW SPECIAL ALERTS & REPORTS"

        override val label_openPdf = "Open PDF"
        override val title_openPdfDialog = "Open Report"
        override val body_openPdfDialog = "Do you want to download and open this PDF report?"
        override val label_openPdfDialogPositiveButton = "Proceed"
        override val label_openPdfDialogNegativeButton = "Cancel"

        override val error_openPdfDownloadTimeout = "Download timed out. Please try again."
        override val error_openPdfOther = "Unknown error occurred. Please check internet connection or try again later."

        override val label_regions_visible = "Regions Visible"
        override val label_regions_hidden = "Regions Hidden"
    }

    /**
     * Arabic table. Unlike En it spells most related texts out in full. The exceptions are the
     * short day and month keys, which copy the full names declared just above them, so those full
     * names must stay declared first. Its keys follow a different order from the abstract list,
     * which does not affect which key each value overrides.
     */
    object Ar : Translations() {
        override val hello: String = "مرحبا بالعالم!"
        override val welcome: String = "مرحبا بكم في تطبيقنا"
        override val station: String = "محطة"
        override val defaultStation: String = "مسقط"
        override val arabic: String = "العربية"
        override val english: String = "ENG"
        override val arabicCode: String = "ar"
        override val englishCode: String = "en"
        override val beta: String = "نسحه تجريبيه"
        override val nav_station: String = "محطة"
        override val nav_cyclones: String = "الأعاصير"
        override val nav_seismic: String = "التسونامي"
        override val nav_sea: String = "البحر"
        override val nav_map: String = "الخريطة"
        override val nav_warnings: String = "التحذيرات"
        override val label_splashIcon: String = "أيقونة البداية"
        override val label_cAAMeteorology: String = "الهيئة العامة للطيران المدني - الأرصاد الجوية"
        override val label_menu: String = "القائمة"
        override val label_today: String = "اليوم"
        override val label_noData: String = "لا توجد بيانات"
        override val label_noWarnings: String = "لا توجد تحذيرات"
        override val label_specialForecasts: String = "التنبؤات الخاصة"
        override val label_warning: String = "تحذير"
        override val label_warnings: String = "التحذيرات"
        override val label_na: String = "غير متاح"
        override val label_noWarningsAvailable: String = "لا توجد تحذيرات متاحة لهذه المنطقة"

        override val label_time: String = "الوقت"
        override val label_weatherIcon: String = "أيقونة الطقس"
        override val label_weatherDetails: String = "تفاصيل الطقس :"
        override val label_oneHR: String = "\u0633\u0627\u0639\u0627\u062a\u064a\u0629"
        override val label_sixHR: String = "٦ ساعات"
        override val label_windDirectionPrev: String = "اتجاه الرياح السائد"
        override val label_locationWeather: String = "طقس الموقع"
        override val label_selectedDate: String = "التاريخ المحدد"
        override val label_selectedStation: String = "المحطة المحددة"
        override val label_weather: String = "الطقس"
        override val label_feelsLike: String = "الإحساس الفعلي:"
        override val label_sea_model_swell_period: String = "فترة تموج البحر"
        override val label_seaModels: String = "نماذج البحر"
        override val label_selectedRegion: String = "المنطقة المحددة"
        override val label_noStationsFound: String = "لا توجد محطات. تحقق من اتصال الإنترنت وحاول مرة أخرى"
        override val label_noStationFoundWith: String = "لا توجد محطة بهذا الاسم"
        override val label_allLocations: String = "جميع المواقع"
        override val label_stationType: String = "محطة"
        override val label_clear: String = "مسح"
        override val label_startTyping: String = "ابدأ الكتابة"
        override val label_back: String = "رجوع"
        override val label_nowInBrackets = "(الآن)"

        override val label_temperature: String = "درجة الحرارة"
        override val label_temperatureUnit: String = "درجة الحرارة (°م)"
        override val label_humidity: String = "الرطوبة"
        override val label_humidityUnit: String = "الرطوبة (%)"
        override val label_humidityMax: String = "الرطوبة القصوى"
        override val label_wind: String = "الرياح"
        override val label_windUnit: String = "الرياح (عقدة)"
        override val label_windDirection: String = "اتجاه الرياح"
        override val label_prevailingWindDirection: String = "اتجاه الرياح السائد"
        override val label_windSpeed: String = "سرعة الرياح"
        override val label_windSpeedAvg: String = "متوسط سرعة الرياح"
        override val label_windGust: String = "هبوب الرباح"
        override val label_windGustMax: String = "هبوب الرباح القصوى"
        override val label_pressure: String = "الضغط الجوي"
        override val label_pressureSeaLevel: String = "الضغط عند مستوى البحر"
        override val label_pressureStationLevel: String = "الضغط عند مستوى المحطة"
        override val label_totalClouds: String = "إجمالي السحب"
        override val label_precipitation: String = "\u0647\u0637\u0648\u0644 \u0627\u0623\u0644\u0645\u0637\u0627\u0631"
        override val label_hourly_precipitation: String = "الهطول الساعاتي"
        override val label_accumulated_precipitation_24_hours: String = "الهطول التراكمي لـ 24 ساعة"
        override val label_solarRadiation: String = "الإشعاع الشمسي"
        override val label_visibility: String = "الرؤية الحد الأدنى"

        override val label_seaTemperature: String = "درجة حرارة البحر"
        override val label_seaLevel: String = "مستوى سطح البحر"
        override val label_totalWaves: String = "الأمواج الكلية - الارتفاع والاتجاه"
        override val label_seaSurfaceWind: String = "رياح سطح البحر"
        override val label_windWaves: String = "أمواج الرياح - الارتفاع والاتجاه"
        override val label_windWavesPeriod: String = "فترة أمواج الرياح"
        override val label_swell: String = "تموج البحر - الارتفاع والاتجاه"
        override val label_swellPeriod: String = "فترة تموج البحر"
        override val label_max: String = "الأقصى"
        override val label_avg: String = "المتوسط"
        override val label_min: String = "الأدنى"
        override val label_direction: String = "الاتجاه"
        override val label_tables: String = "الجداول"
        override val label_graphs: String = "الرسوم البيانية"
        /**
         * Written as label_totalWaves plus a bracketed unit rather than built from it, so an edit
         * to label_totalWaves does not carry over here as it does in En.
         */
        override val label_totalWavesHeight: String = "الأمواج الكلية - الارتفاع والاتجاه [م]"
        override val label_seaSurfaceWind_kt: String = "رياح سطح البحر [عقدة]"

        override val label_windWavesHeight_m: String = "ارتفاع أمواج الرياح واتجاهها [م]"
        /**
         * Likewise equal to label_windWavesPeriod plus a bracketed unit, but written as its own
         * literal.
         */
        override val label_windWavesPeriod_s: String = "فترة أمواج الرياح [ث]"
        override val label_swellHeight_m: String = "ارتفاع تموج البحر واتجاهه [م]"
        override val label_swellPeriod_s: String = "فترة تموج البحر [ث]"
        override val label_onset: String = "البداية"
        override val label_expires: String = "الانتهاء"
        override val label_severity: String = "الشدة"
        override val label_urgency: String = "الإلحاح"
        override val label_certainty: String = "اليقين"
        override val label_instruction: String = "التعليمات"

        override val label_model_total_cloud_cover: String = "إجمالي الغطاء السحابي"
        override val label_radar_column_max: String = "(CMAX) شدة الهطول"
        override val label_radar_rain_rate: String = "معدل هطول الأمطار"
        override val label_radar_nowcasting: String = "(RTR) \u0627\u0644\u062a\u0648\u0642\u0639\u0627\u062a \u0627\u0622\u0644\u0646\u064a\u0629"

        override val label_satellite_natural_colour: String = "اللون الطبيعي"
        override val label_satellite_dust: String = "الغبار"
        override val label_satellite_ir_10_8: String = "الأشعة تحت الحمراء ١٠.٨ ميكرومتر"
        override val label_satellite_tropical_air_mass: String = "الكتلة الهوائية الاستوائية"

        override val label_roads_hidden: String = "الطرق مخفية"
        override val label_roads_visible: String = "الطرق مرئية"

        override val label_sea_model_wind_waves_height: String = "ارتفاع أمواج الرياح واتجاهها"
        override val label_sea_model_swell_height: String = "ارتفاع تموج البحر واتجاهه"
        override val label_sea_model_total_waves: String = "الارتفاع المشترك - تموج البحر وأمواج الرياح"

        override val label_sea_meteogram_total_waves: String = "الأمواج الكلية"
        override val label_sea_meteogram_surface_wind: String = "رياح سطح البحر"
        override val label_sea_meteogram_wind_waves_height: String = "ارتفاع أمواج الرياح"
        override val label_sea_meteogram_wind_waves_period: String = "فترة أمواج الرياح"
        override val label_sea_meteogram_swells_height: String = "ارتفاع تموجات البحر"
        override val label_sea_meteogram_swells_period: String = "فترة تموجات البحر"
        override val label_app_name = "OMS"
        override val label_title = "عنوان تطبيقنا"
        override val label_content_description_map_marker = "أيقونة علامة الخريطة"
        override val label_content_description_map_marker_warning = "تحذير علامة الخريطة"
        override val label_stations: String = "الرصدات"
        override val label_models: String = "التوقعات"
        override val label_radars: String = "الرادار"
        override val label_satellite: String = "الأقمار"
        override val label_sea_warnings = "التحذيرات"
        /**
         * Holds the same text as label_stations but as a separate literal, so the two must be
         * edited together to stay equal.
         */
        override val label_observations: String = "الرصدات"

        override val label_day_monday = "الإثنين"
        override val label_day_tuesday = "الثلاثاء"
        override val label_day_wednesday = "الأربعاء"
        override val label_day_thursday = "الخميس"
        override val label_day_friday = "الجمعة"
        override val label_day_saturday = "السبت"
        override val label_day_sunday = "الأحد"
        /**
         * Short weekday names copy the full names, so Arabic shows whole day names wherever a
         * short form is requested. Each read relies on the full name above already being
         * initialized.
         */
        override val label_day_short_sunday = label_day_sunday
        override val label_day_short_monday = label_day_monday
        override val label_day_short_tuesday = label_day_tuesday
        override val label_day_short_wednesday = label_day_wednesday
        override val label_day_short_thursday = label_day_thursday
        override val label_day_short_friday = label_day_friday
        override val label_day_short_saturday = label_day_saturday

        override val label_month_january = "يناير"
        override val label_month_february = "فبراير"
        override val label_month_march = "مارس"
        override val label_month_april = "أبريل"
        override val label_month_may = "مايو"
        override val label_month_june = "يونيو"
        override val label_month_july = "يوليو"
        override val label_month_august = "أغسطس"
        override val label_month_september = "سبتمبر"
        override val label_month_october = "أكتوبر"
        override val label_month_november = "نوفمبر"
        override val label_month_december = "ديسمبر"

        /**
         * Short month names likewise copy the full month names declared just above.
         */
        override val label_month_short_january = label_month_january
        override val label_month_short_february = label_month_february
        override val label_month_short_march = label_month_march
        override val label_month_short_april = label_month_april
        override val label_month_short_may = label_month_may
        override val label_month_short_june = label_month_june
        override val label_month_short_july = label_month_july
        override val label_month_short_august = label_month_august
        override val label_month_short_september = label_month_september
        override val label_month_short_october = label_month_october
        override val label_month_short_november = label_month_november
        override val label_month_short_december = label_month_december

        override val button_searchStation = "ابحث عن محطة"
        override val button_search = "بحث"
        override val button_collapse = "طي"
        override val button_expand = "توسيع"
        override val button_showDetails = "إظهار التفاصيل"
        override val button_minimizeDetails = "تصغير التفاصيل"
        override val button_selectPreviousDay = "اختر اليوم السابق"
        override val button_selectNextDay = "اختر اليوم التالي"
        override val button_locate = "تحديد الموقع"
        override val button_minimizeSideMenu = "تصغير القائمة الجانبية"
        override val button_minimizeLegend = "تصغير وسيلة الإيضاح"
        override val button_stop = "توقف"
        override val button_play = "تشغيل"

        /**
         * Unit suffixes keep the same Latin symbols as En, so formatted values carry identical
         * units in both languages.
         */
        override val metric_temperature = "°C"
        override val metric_humidity = " %"
        override val metric_wind_speed = " kt"
        override val metric_wind_gust = " kt"
        override val metric_pressure = " hPa"
        override val metric_precipitation = " mm"
        override val metric_solar_radiation = " W/m2"
        override val metric_sea_level = " m"
        override val metric_visibility = " m"

        override val label_close = "إغلاق"
        override val label_settings = "الإعدادات"
        override val label_settings_description = "إعدادات التطبيق"
        override val label_language = "اللغة"
        override val button_language_description = "اختيار اللغة"
        override val label_support = "الدعم"
        override val label_support_description = "روابط الدعم السريع"
        override val label_contact_us = "اتصل بنا"
        override val button_contact_us_description = "افتح نموذج الاتصال في المتصفح"
        override val label_terms_of_use = "شروط الاستخدام"
        override val button_terms_of_use_description = "فتح شروط الاستخدام"
        override val label_privacy_policy = "سياسة الخصوصية"
        override val button_privacy_policy_description = "فتح سياسة الخصوصية"

        override val label_viewSpecialReports = "عرض التنبيهات والتقارير الخاصة"

        override val label_openPdf = "فتح ملف PDF"
        override val title_openPdfDialog = "فتح التقرير"
        override val body_openPdfDialog = "هل تريد تنزيل وفتح هذا التقرير بصيغة PDF؟"
        override val label_openPdfDialogPositiveButton = "متابعة"
        override val label_openPdfDialogNegativeButton = "إلغاء"
        override val error_openPdfDownloadTimeout = "انتهت مهلة التنزيل. الرجاء المحاولة مرة أخرى."
        override val error_openPdfOther = "حدث خطأ غير معروف. يرجى التحقق من اتصال الإنترنت أو المحاولة مرة أخرى لاحقًا."
        override val label_app_version = "إصدار التطبيق"
        override val settings_app_version_description = "الإصدار الخاص بالتطبيق"

        override val label_regions_visible = "إظهار المناطق البحرية"
        override val label_regions_hidden = "إخفاء المناطق البحرية"
    }

    /**
     * Global language state. Before init runs, current already holds En, so get() returns English
     * texts. setLanguage must not be called yet, because it writes to prefs.
     */
    companion object {
        /**
         * Starts at En so any read before init still finds a complete table. Only setLanguage
         * assigns it later.
         */
        private val _current = MutableStateFlow<Translations>(En)
        /**
         * Assigned by init. setLanguage writes through it, so calling setLanguage first throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var prefs: LanguagePreferences

        /**
         * Call once at startup, before setLanguage. A saved non-blank code is applied as it is.
         * Otherwise the system language decides between Arabic and English and that choice is
         * saved, so later launches skip the system check.
         */
        fun init(prefs: LanguagePreferences) {
            this.prefs = prefs
            val saved = prefs.get()
            // Null, empty and whitespace-only values all count as nothing saved.
            val lang = if (saved.isNullOrBlank()) {
                    val sys = prefs.defaultSystemLanguageCode()
                    // Matches any system code starting with ar in any case: "ar", "AR" and "ar-OM"
                    // give "ar", while "en-US" or "fr" give "en". Ar.englishCode holds the same
                    // "en" as En.englishCode.
                    val code = if (sys.startsWith("ar", ignoreCase = true)) Ar.arabicCode else Ar.englishCode
                    // Stores the derived code right away, and setLanguage below stores it again.
                    prefs.set(code)
                    code
                } else {
                // A saved code is passed on without checks, and setLanguage decides which table it
                // selects.
                saved
            }
            // Selects the table and writes the code to prefs, repeating the write from the system
            // branch.
            setLanguage(lang)
        }

        /**
         * Only an exact "ar" selects Ar. Every other string, including "AR", "en" or an unknown
         * code, selects En. The string is saved exactly as given, so a saved "fr" keeps loading En
         * on later inits.
         */
        fun setLanguage(language: String) {
            // StateFlow does not emit when the new value equals the current one, and En and Ar are
            // singletons, so reselecting the active language does not notify collectors.
            _current.value = if (language == Ar.arabicCode) Ar else En
            // Written on every call, even when the table did not change.
            prefs.set(language)
        }

        /**
         * Returns the table active at the moment of the call. A caller that keeps the result will
         * not see later switches; collecting current delivers them.
         */
        fun get(): Translations = current.value
        /**
         * Read-only view of _current, so outside code can only change the table through
         * setLanguage, which also saves the code. It is initialized after _current, which it
         * needs.
         */
        val current: StateFlow<Translations> = _current
        /**
         * True only while the Ar singleton is the active table.
         */
        fun isArabic() = current.value == Ar
    }
}
