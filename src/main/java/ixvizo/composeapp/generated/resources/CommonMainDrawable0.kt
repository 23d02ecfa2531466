/*
 * Holds a fixed set of DrawableResource handles as read-only properties of one singleton object.
 * Each property is built the first time it is read, by calling its matching init_ function, and
 * later reads return that same cached value. The properties never reference one another, so
 * callers can read them in any order, and reading one does not build any other. The init_
 * functions are declared outside this object and are called here without qualification, so each
 * must be reachable from this package under exactly that name.
 */
package ixvizo.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource

/**
 * The object is internal, so its members are visible only within this module even though each one
 * is marked public. Kotlin creates the single instance on the first access to any member, but that
 * creates only the lazy holders, not the resources. The property initializers run when the
 * instance is created, and each one only wraps a lambda in a Lazy; no init_ function runs until
 * its own property is read.
 */
internal object CommonMainDrawable0 {
  /**
   * Kotlin's default lazy is synchronized, so the init_ call runs at most once even if several
   * threads read this property together. The first reader runs it on its own thread, and any other
   * reader waits until that call finishes. If init_ throws, the exception reaches the reader and
   * nothing is cached, so the next read calls init_ again.
   */
  public val ic_app_version: DrawableResource by 
      lazy { init_ic_app_version() }

  /**
   * Every entry repeats one pattern: a property name and an init_ function carrying the same name
   * after the prefix. Renaming one side without the other breaks compilation. The explicit
   * DrawableResource type also requires each init_ function to return that type.
   */
  public val ic_chip_combined_height: DrawableResource by 
      lazy { init_ic_chip_combined_height() }

  public val ic_chip_humidity: DrawableResource by 
      lazy { init_ic_chip_humidity() }

  public val ic_chip_meteogram_surface_wind: DrawableResource by 
      lazy { init_ic_chip_meteogram_surface_wind() }

  public val ic_chip_meteogram_swells: DrawableResource by 
      lazy { init_ic_chip_meteogram_swells() }

  public val ic_chip_meteogram_total_waves: DrawableResource by 
      lazy { init_ic_chip_meteogram_total_waves() }

  public val ic_chip_meteogram_wind_waves: DrawableResource by 
      lazy { init_ic_chip_meteogram_wind_waves() }

  public val ic_chip_precipitation: DrawableResource by 
      lazy { init_ic_chip_precipitation() }

  public val ic_chip_pressure: DrawableResource by 
      lazy { init_ic_chip_pressure() }

  public val ic_chip_radar: DrawableResource by 
      lazy { init_ic_chip_radar() }

  public val ic_chip_radiation: DrawableResource by 
      lazy { init_ic_chip_radiation() }

  /**
   * This pair gets two separate lazy holders, so each may be built at a different time or never.
   * Picking between the hidden and visible forms is left to the caller.
   */
  public val ic_chip_roads_hidden: DrawableResource by 
      lazy { init_ic_chip_roads_hidden() }

  public val ic_chip_roads_visible: DrawableResource by 
      lazy { init_ic_chip_roads_visible() }

  public val ic_chip_satellite: DrawableResource by 
      lazy { init_ic_chip_satellite() }

  public val ic_chip_sea_surface_wind: DrawableResource by 
      lazy { init_ic_chip_sea_surface_wind() }

  public val ic_chip_swell_height: DrawableResource by 
      lazy { init_ic_chip_swell_height() }

  public val ic_chip_swell_period: DrawableResource by 
      lazy { init_ic_chip_swell_period() }

  public val ic_chip_temperature: DrawableResource by 
      lazy { init_ic_chip_temperature() }

  public val ic_chip_total_cloud_cover: DrawableResource by 
      lazy { init_ic_chip_total_cloud_cover() }

  public val ic_chip_wind_waves_height: DrawableResource by 
      lazy { init_ic_chip_wind_waves_height() }

  public val ic_chip_wind_waves_period: DrawableResource by 
      lazy { init_ic_chip_wind_waves_period() }

  public val ic_chip_windgust: DrawableResource by 
      lazy { init_ic_chip_windgust() }

  public val ic_chip_windspeed: DrawableResource by 
      lazy { init_ic_chip_windspeed() }

  public val ic_clouds: DrawableResource by 
      lazy { init_ic_clouds() }

  public val ic_clouds_night: DrawableResource by 
      lazy { init_ic_clouds_night() }

  public val ic_clouds_sun: DrawableResource by 
      lazy { init_ic_clouds_sun() }

  public val ic_drizzle: DrawableResource by 
      lazy { init_ic_drizzle() }

  public val ic_dropdown: DrawableResource by 
      lazy { init_ic_dropdown() }

  public val ic_fog: DrawableResource by 
      lazy { init_ic_fog() }

  /**
   * Ten properties share this prefix, and each has its own delegate. A reader that touches all ten
   * triggers ten separate init_ calls, each once for the life of the object, with no batching
   * between them.
   */
  public val ic_forecast_hourly_table_icon_column_datetime: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_datetime() }

  public val ic_forecast_hourly_table_icon_column_precipitation: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_precipitation() }

  public val ic_forecast_hourly_table_icon_column_pressure: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_pressure() }

  public val ic_forecast_hourly_table_icon_column_relative_humidity: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_relative_humidity() }

  /**
   * Nothing in this object links one entry to another. Declaration order only affects where an
   * entry sits in the source, not which init_ call a property makes or when that call happens.
   */
  public val ic_forecast_hourly_table_icon_column_table: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_table() }

  public val ic_forecast_hourly_table_icon_column_temperature: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_temperature() }

  public val ic_forecast_hourly_table_icon_column_total_cloud_cover: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_total_cloud_cover() }

  public val ic_forecast_hourly_table_icon_column_wind_direction: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_wind_direction() }

  public val ic_forecast_hourly_table_icon_column_wind_gust: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_wind_gust() }

  public val ic_forecast_hourly_table_icon_column_wind_speed: DrawableResource by 
      lazy { init_ic_forecast_hourly_table_icon_column_wind_speed() }

  public val ic_freezing_rain: DrawableResource by 
      lazy { init_ic_freezing_rain() }

  public val ic_frozen: DrawableResource by 
      lazy { init_ic_frozen() }

  public val ic_graphs: DrawableResource by 
      lazy { init_ic_graphs() }

  public val ic_hail: DrawableResource by 
      lazy { init_ic_hail() }

  public val ic_heavy_rain: DrawableResource by 
      lazy { init_ic_heavy_rain() }

  /**
   * Day and night forms such as this pair are independent properties. Whichever one a caller reads
   * is the only one built.
   */
  public val ic_heavy_showers_night: DrawableResource by 
      lazy { init_ic_heavy_showers_night() }

  public val ic_heavy_showers_sun: DrawableResource by 
      lazy { init_ic_heavy_showers_sun() }

  public val ic_heavy_snow: DrawableResource by 
      lazy { init_ic_heavy_snow() }

  public val ic_heavy_snow_showers_night: DrawableResource by 
      lazy { init_ic_heavy_snow_showers_night() }

  public val ic_heavy_snow_showers_sun: DrawableResource by 
      lazy { init_ic_heavy_snow_showers_sun() }

  public val ic_icy_drizzle: DrawableResource by 
      lazy { init_ic_icy_drizzle() }

  public val ic_icy_fog: DrawableResource by 
      lazy { init_ic_icy_fog() }

  public val ic_light_rain: DrawableResource by 
      lazy { init_ic_light_rain() }

  public val ic_light_rain_clouds: DrawableResource by 
      lazy { init_ic_light_rain_clouds() }

  public val ic_light_rain_snow: DrawableResource by 
      lazy { init_ic_light_rain_snow() }

  public val ic_light_showers_night: DrawableResource by 
      lazy { init_ic_light_showers_night() }

  public val ic_light_showers_sun: DrawableResource by 
      lazy { init_ic_light_showers_sun() }

  public val ic_light_snow: DrawableResource by 
      lazy { init_ic_light_snow() }

  /**
   * This property resolves the same way as its neighbours. The first read pays the init_ cost on
   * the calling thread, and later reads only return the cached value.
   */
  public val ic_logo: DrawableResource by 
      lazy { init_ic_logo() }

  public val ic_map_day_switcher_left: DrawableResource by 
      lazy { init_ic_map_day_switcher_left() }

  public val ic_map_day_switcher_right: DrawableResource by 
      lazy { init_ic_map_day_switcher_right() }

  public val ic_map_humidity: DrawableResource by 
      lazy { init_ic_map_humidity() }

  public val ic_map_locate: DrawableResource by 
      lazy { init_ic_map_locate() }

  public val ic_map_models: DrawableResource by 
      lazy { init_ic_map_models() }

  public val ic_map_play: DrawableResource by 
      lazy { init_ic_map_play() }

  public val ic_map_precipitation: DrawableResource by 
      lazy { init_ic_map_precipitation() }

  public val ic_map_pressure: DrawableResource by 
      lazy { init_ic_map_pressure() }

  public val ic_map_radar: DrawableResource by 
      lazy { init_ic_map_radar() }

  public val ic_map_radiation: DrawableResource by 
      lazy { init_ic_map_radiation() }

  public val ic_map_satellite: DrawableResource by 
      lazy { init_ic_map_satellite() }

  public val ic_map_stations: DrawableResource by 
      lazy { init_ic_map_stations() }

  public val ic_map_stop: DrawableResource by 
      lazy { init_ic_map_stop() }

  public val ic_map_temperature: DrawableResource by 
      lazy { init_ic_map_temperature() }

  public val ic_map_windgust: DrawableResource by 
      lazy { init_ic_map_windgust() }

  public val ic_map_windspeed: DrawableResource by 
      lazy { init_ic_map_windspeed() }

  public val ic_medium_snow: DrawableResource by 
      lazy { init_ic_medium_snow() }

  public val ic_menu: DrawableResource by 
      lazy { init_ic_menu() }

  public val ic_minimize_fab_containers: DrawableResource by 
      lazy { init_ic_minimize_fab_containers() }

  public val ic_minimize_legend: DrawableResource by 
      lazy { init_ic_minimize_legend() }

  public val ic_night_moon: DrawableResource by 
      lazy { init_ic_night_moon() }

  public val ic_no_connection: DrawableResource by 
      lazy { init_ic_no_connection() }

  public val ic_no_warnings: DrawableResource by 
      lazy { init_ic_no_warnings() }

  public val ic_open_pdf: DrawableResource by 
      lazy { init_ic_open_pdf() }

  public val ic_overcast: DrawableResource by 
      lazy { init_ic_overcast() }

  public val ic_rain: DrawableResource by 
      lazy { init_ic_rain() }

  public val ic_rain_clouds: DrawableResource by 
      lazy { init_ic_rain_clouds() }

  public val ic_rain_clouds_night: DrawableResource by 
      lazy { init_ic_rain_clouds_night() }

  public val ic_rain_clouds_sun: DrawableResource by 
      lazy { init_ic_rain_clouds_sun() }

  public val ic_rain_snow: DrawableResource by 
      lazy { init_ic_rain_snow() }

  public val ic_rain_wind: DrawableResource by 
      lazy { init_ic_rain_wind() }

  public val ic_sea_element: DrawableResource by 
      lazy { init_ic_sea_element() }

  public val ic_sea_observations: DrawableResource by 
      lazy { init_ic_sea_observations() }

  public val ic_search: DrawableResource by 
      lazy { init_ic_search() }

  public val ic_search_station: DrawableResource by 
      lazy { init_ic_search_station() }

  public val ic_search_station_header: DrawableResource by 
      lazy { init_ic_search_station_header() }

  public val ic_search_virtual_station: DrawableResource by 
      lazy { init_ic_search_virtual_station() }

  public val ic_settings_external_link: DrawableResource by 
      lazy { init_ic_settings_external_link() }

  public val ic_settings_language: DrawableResource by 
      lazy { init_ic_settings_language() }

  public val ic_settings_policy: DrawableResource by 
      lazy { init_ic_settings_policy() }

  public val ic_settings_settings: DrawableResource by 
      lazy { init_ic_settings_settings() }

  public val ic_settings_support: DrawableResource by 
      lazy { init_ic_settings_support() }

  public val ic_settings_terms: DrawableResource by 
      lazy { init_ic_settings_terms() }

  public val ic_showers_night: DrawableResource by 
      lazy { init_ic_showers_night() }

  public val ic_showers_sun: DrawableResource by 
      lazy { init_ic_showers_sun() }

  public val ic_snow_clouds_night: DrawableResource by 
      lazy { init_ic_snow_clouds_night() }

  public val ic_snow_clouds_sun: DrawableResource by 
      lazy { init_ic_snow_clouds_sun() }

  public val ic_snow_wind: DrawableResource by 
      lazy { init_ic_snow_wind() }

  /**
   * The first read of this property runs init_ic_splash on the reading thread before returning. If
   * that read comes early, while the object is first being touched, the cost of creating the
   * object and of this one init_ call falls on the same read.
   */
  public val ic_splash: DrawableResource by 
      lazy { init_ic_splash() }

  public val ic_splash_bottom_logos: DrawableResource by 
      lazy { init_ic_splash_bottom_logos() }

  public val ic_splash_logos: DrawableResource by 
      lazy { init_ic_splash_logos() }

  public val ic_station_details_calendar: DrawableResource by 
      lazy { init_ic_station_details_calendar() }

  public val ic_station_details_close: DrawableResource by 
      lazy { init_ic_station_details_close() }

  public val ic_station_details_location: DrawableResource by 
      lazy { init_ic_station_details_location() }

  public val ic_sun: DrawableResource by 
      lazy { init_ic_sun() }

  public val ic_thunder: DrawableResource by 
      lazy { init_ic_thunder() }

  public val ic_thunder_rain: DrawableResource by 
      lazy { init_ic_thunder_rain() }

  public val ic_warning: DrawableResource by 
      lazy { init_ic_warning() }

  /**
   * The warnings group works like every other group here: each name gets its own cached value.
   * Adding an entry means adding a new property with the same by lazy form and a matching init_
   * function.
   */
  public val ic_warnings_alarm_add: DrawableResource by 
      lazy { init_ic_warnings_alarm_add() }

  public val ic_warnings_alarm_off: DrawableResource by 
      lazy { init_ic_warnings_alarm_off() }

  public val ic_warnings_areas: DrawableResource by 
      lazy { init_ic_warnings_areas() }

  public val ic_warnings_e911_emergency: DrawableResource by 
      lazy { init_ic_warnings_e911_emergency() }

  public val ic_warnings_emergency_home: DrawableResource by 
      lazy { init_ic_warnings_emergency_home() }

  public val ic_warnings_info_outline: DrawableResource by 
      lazy { init_ic_warnings_info_outline() }

  public val ic_warnings_instruction: DrawableResource by 
      lazy { init_ic_warnings_instruction() }

  public val ic_warnings_keyboard_arrow_down: DrawableResource by 
      lazy { init_ic_warnings_keyboard_arrow_down() }

  public val ic_warnings_keyboard_arrow_up: DrawableResource by 
      lazy { init_ic_warnings_keyboard_arrow_up() }

  public val ic_warnings_sign: DrawableResource by 
      lazy { init_ic_warnings_sign() }

  public val ic_warnings_tooltip: DrawableResource by 
      lazy { init_ic_warnings_tooltip() }

  public val ic_weather_details_humidity: DrawableResource by 
      lazy { init_ic_weather_details_humidity() }

  public val ic_weather_details_precipitation: DrawableResource by 
      lazy { init_ic_weather_details_precipitation() }

  /**
   * The sea-level and station-level pressure entries are separate delegates with separate init_
   * calls. They may return different resources, and neither is derived from the other.
   */
  public val ic_weather_details_pressure_sea_lvl: DrawableResource by 
      lazy { init_ic_weather_details_pressure_sea_lvl() }

  public val ic_weather_details_pressure_station_lvl: DrawableResource by 
      lazy { init_ic_weather_details_pressure_station_lvl() }

  public val ic_weather_details_solar_radiation: DrawableResource by 
      lazy { init_ic_weather_details_solar_radiation() }

  public val ic_weather_details_temperature: DrawableResource by 
      lazy { init_ic_weather_details_temperature() }

  public val ic_weather_details_total_clouds: DrawableResource by 
      lazy { init_ic_weather_details_total_clouds() }

  public val ic_weather_details_visibility: DrawableResource by 
      lazy { init_ic_weather_details_visibility() }

  public val ic_weather_details_wind_direction: DrawableResource by 
      lazy { init_ic_weather_details_wind_direction() }

  /**
   * This entry is not derived from ic_weather_details_wind_direction above it. It has its own lazy
   * holder and its own init_ function, so the two values are built and cached independently.
   */
  public val ic_weather_details_wind_direction_arrow: DrawableResource by 
      lazy { init_ic_weather_details_wind_direction_arrow() }

  public val ic_weather_details_wind_gust: DrawableResource by 
      lazy { init_ic_weather_details_wind_gust() }

  public val ic_weather_details_wind_speed: DrawableResource by 
      lazy { init_ic_weather_details_wind_speed() }

  public val ic_wind: DrawableResource by 
      lazy { init_ic_wind() }

  public val ic_wind_clouds: DrawableResource by 
      lazy { init_ic_wind_clouds() }

  public val ic_wind_clouds_night: DrawableResource by 
      lazy { init_ic_wind_clouds_night() }

  public val ic_wind_clouds_sun: DrawableResource by 
      lazy { init_ic_wind_clouds_sun() }

  /**
   * The object holds a single entry named ic_winddir, separate from the wind_direction entries in
   * other groups. Each resolves through its own init_ function.
   */
  public val ic_winddir: DrawableResource by 
      lazy { init_ic_winddir() }

  /**
   * Each nav_ property is declared next to a _selected partner. Every pair has two independent
   * delegates, so reading nav_cyclones does not build nav_cyclones_selected, and the first switch
   * to the selected form pays that init_ cost then.
   */
  public val nav_cyclones: DrawableResource by 
      lazy { init_nav_cyclones() }

  public val nav_cyclones_selected: DrawableResource by 
      lazy { init_nav_cyclones_selected() }

  public val nav_map: DrawableResource by 
      lazy { init_nav_map() }

  public val nav_map_selected: DrawableResource by 
      lazy { init_nav_map_selected() }

  public val nav_sea: DrawableResource by 
      lazy { init_nav_sea() }

  public val nav_sea_selected: DrawableResource by 
      lazy { init_nav_sea_selected() }

  public val nav_seismic: DrawableResource by 
      lazy { init_nav_seismic() }

  public val nav_seismic_selected: DrawableResource by 
      lazy { init_nav_seismic_selected() }

  public val nav_warnings: DrawableResource by 
      lazy { init_nav_warnings() }

  /**
   * This is the last entry, and it follows the same lazy, cache-once, retry-on-throw behaviour as
   * every property above it.
   */
  public val nav_warnings_selected: DrawableResource by 
      lazy { init_nav_warnings_selected() }
}
