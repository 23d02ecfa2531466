/*
 * Defines a set of drawable resources and makes each one reachable in two ways: as a typed
 * property on Res.drawable, and by its bare name in a string-keyed map. Each resource needs three
 * pieces that stay in step. An init_ function builds a DrawableResource from the id
 * "drawable:<name>" and one packaged file path. An extension property on Res.drawable returns the
 * CommonMainDrawable0 member of the same name. A put in _collectCommonMainDrawable0Resources files
 * that same member under "<name>". The file-level opt-in is what lets this code call the
 * DrawableResource and ResourceItem constructors, which sit behind InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package ixvizo.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The puts follow the same order as the property and init_ pairs below. Adding a drawable takes
  // four matching edits: a put here, a property, an init_ function and a CommonMainDrawable0
  // member. A missing put leaves the typed property working while string lookups miss it, because
  // the compiler never checks these key strings.
  map.put("ic_app_version", CommonMainDrawable0.ic_app_version)
  map.put("ic_chip_combined_height", CommonMainDrawable0.ic_chip_combined_height)
  map.put("ic_chip_humidity", CommonMainDrawable0.ic_chip_humidity)
  map.put("ic_chip_meteogram_surface_wind", CommonMainDrawable0.ic_chip_meteogram_surface_wind)
  map.put("ic_chip_meteogram_swells", CommonMainDrawable0.ic_chip_meteogram_swells)
  map.put("ic_chip_meteogram_total_waves", CommonMainDrawable0.ic_chip_meteogram_total_waves)
  map.put("ic_chip_meteogram_wind_waves", CommonMainDrawable0.ic_chip_meteogram_wind_waves)
  map.put("ic_chip_precipitation", CommonMainDrawable0.ic_chip_precipitation)
  map.put("ic_chip_pressure", CommonMainDrawable0.ic_chip_pressure)
  map.put("ic_chip_radar", CommonMainDrawable0.ic_chip_radar)
  map.put("ic_chip_radiation", CommonMainDrawable0.ic_chip_radiation)
  // ic_chip_roads_hidden and ic_chip_roads_visible are two unrelated keys with two objects.
  // Nothing here switches between them; the caller picks the key.
  map.put("ic_chip_roads_hidden", CommonMainDrawable0.ic_chip_roads_hidden)
  map.put("ic_chip_roads_visible", CommonMainDrawable0.ic_chip_roads_visible)
  map.put("ic_chip_satellite", CommonMainDrawable0.ic_chip_satellite)
  map.put("ic_chip_sea_surface_wind", CommonMainDrawable0.ic_chip_sea_surface_wind)
  map.put("ic_chip_swell_height", CommonMainDrawable0.ic_chip_swell_height)
  map.put("ic_chip_swell_period", CommonMainDrawable0.ic_chip_swell_period)
  map.put("ic_chip_temperature", CommonMainDrawable0.ic_chip_temperature)
  map.put("ic_chip_total_cloud_cover", CommonMainDrawable0.ic_chip_total_cloud_cover)
  map.put("ic_chip_wind_waves_height", CommonMainDrawable0.ic_chip_wind_waves_height)
  map.put("ic_chip_wind_waves_period", CommonMainDrawable0.ic_chip_wind_waves_period)
  map.put("ic_chip_windgust", CommonMainDrawable0.ic_chip_windgust)
  map.put("ic_chip_windspeed", CommonMainDrawable0.ic_chip_windspeed)
  // From here on some entries point at .png files rather than .xml. The map stores both kinds the
  // same way, and the extension only matters once a DrawableResource is loaded.
  map.put("ic_clouds", CommonMainDrawable0.ic_clouds)
  map.put("ic_clouds_night", CommonMainDrawable0.ic_clouds_night)
  // ic_clouds, ic_clouds_night and ic_clouds_sun are three independent keys. None of their items
  // has a qualifier, so nothing picks a variant by configuration, and the caller must name the one
  // it wants.
  map.put("ic_clouds_sun", CommonMainDrawable0.ic_clouds_sun)
  map.put("ic_drizzle", CommonMainDrawable0.ic_drizzle)
  map.put("ic_dropdown", CommonMainDrawable0.ic_dropdown)
  map.put("ic_fog", CommonMainDrawable0.ic_fog)
  // The ten keys starting with ic_forecast_hourly_table_icon_column_ share that long prefix, but
  // the map only does exact lookups, so each must be requested by its full string.
  map.put("ic_forecast_hourly_table_icon_column_datetime", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_datetime)
  map.put("ic_forecast_hourly_table_icon_column_precipitation", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_precipitation)
  map.put("ic_forecast_hourly_table_icon_column_pressure", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_pressure)
  map.put("ic_forecast_hourly_table_icon_column_relative_humidity", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_relative_humidity)
  map.put("ic_forecast_hourly_table_icon_column_table", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_table)
  map.put("ic_forecast_hourly_table_icon_column_temperature", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_temperature)
  map.put("ic_forecast_hourly_table_icon_column_total_cloud_cover", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_total_cloud_cover)
  map.put("ic_forecast_hourly_table_icon_column_wind_direction", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_wind_direction)
  map.put("ic_forecast_hourly_table_icon_column_wind_gust", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_wind_gust)
  map.put("ic_forecast_hourly_table_icon_column_wind_speed", CommonMainDrawable0.ic_forecast_hourly_table_icon_column_wind_speed)
  map.put("ic_freezing_rain", CommonMainDrawable0.ic_freezing_rain)
  map.put("ic_frozen", CommonMainDrawable0.ic_frozen)
  map.put("ic_graphs", CommonMainDrawable0.ic_graphs)
  map.put("ic_hail", CommonMainDrawable0.ic_hail)
  map.put("ic_heavy_rain", CommonMainDrawable0.ic_heavy_rain)
  map.put("ic_heavy_showers_night", CommonMainDrawable0.ic_heavy_showers_night)
  map.put("ic_heavy_showers_sun", CommonMainDrawable0.ic_heavy_showers_sun)
  map.put("ic_heavy_snow", CommonMainDrawable0.ic_heavy_snow)
  map.put("ic_heavy_snow_showers_night", CommonMainDrawable0.ic_heavy_snow_showers_night)
  map.put("ic_heavy_snow_showers_sun", CommonMainDrawable0.ic_heavy_snow_showers_sun)
  map.put("ic_icy_drizzle", CommonMainDrawable0.ic_icy_drizzle)
  map.put("ic_icy_fog", CommonMainDrawable0.ic_icy_fog)
  map.put("ic_light_rain", CommonMainDrawable0.ic_light_rain)
  map.put("ic_light_rain_clouds", CommonMainDrawable0.ic_light_rain_clouds)
  map.put("ic_light_rain_snow", CommonMainDrawable0.ic_light_rain_snow)
  map.put("ic_light_showers_night", CommonMainDrawable0.ic_light_showers_night)
  map.put("ic_light_showers_sun", CommonMainDrawable0.ic_light_showers_sun)
  map.put("ic_light_snow", CommonMainDrawable0.ic_light_snow)
  map.put("ic_logo", CommonMainDrawable0.ic_logo)
  // The left and right day-switcher icons are separate entries, not one icon mirrored at runtime.
  map.put("ic_map_day_switcher_left", CommonMainDrawable0.ic_map_day_switcher_left)
  map.put("ic_map_day_switcher_right", CommonMainDrawable0.ic_map_day_switcher_right)
  map.put("ic_map_humidity", CommonMainDrawable0.ic_map_humidity)
  map.put("ic_map_locate", CommonMainDrawable0.ic_map_locate)
  map.put("ic_map_models", CommonMainDrawable0.ic_map_models)
  // ic_map_play here and ic_map_stop further down are distinct entries, so swapping between them
  // is done by swapping keys.
  map.put("ic_map_play", CommonMainDrawable0.ic_map_play)
  map.put("ic_map_precipitation", CommonMainDrawable0.ic_map_precipitation)
  map.put("ic_map_pressure", CommonMainDrawable0.ic_map_pressure)
  map.put("ic_map_radar", CommonMainDrawable0.ic_map_radar)
  map.put("ic_map_radiation", CommonMainDrawable0.ic_map_radiation)
  map.put("ic_map_satellite", CommonMainDrawable0.ic_map_satellite)
  map.put("ic_map_stations", CommonMainDrawable0.ic_map_stations)
  map.put("ic_map_stop", CommonMainDrawable0.ic_map_stop)
  map.put("ic_map_temperature", CommonMainDrawable0.ic_map_temperature)
  // Spelling differs across families: the map uses "windgust" while the weather-details key below
  // uses "wind_gust". A string lookup with the wrong form returns null from the map rather than a
  // near match.
  map.put("ic_map_windgust", CommonMainDrawable0.ic_map_windgust)
  map.put("ic_map_windspeed", CommonMainDrawable0.ic_map_windspeed)
  map.put("ic_medium_snow", CommonMainDrawable0.ic_medium_snow)
  map.put("ic_menu", CommonMainDrawable0.ic_menu)
  map.put("ic_minimize_fab_containers", CommonMainDrawable0.ic_minimize_fab_containers)
  map.put("ic_minimize_legend", CommonMainDrawable0.ic_minimize_legend)
  map.put("ic_night_moon", CommonMainDrawable0.ic_night_moon)
  map.put("ic_no_connection", CommonMainDrawable0.ic_no_connection)
  map.put("ic_no_warnings", CommonMainDrawable0.ic_no_warnings)
  map.put("ic_open_pdf", CommonMainDrawable0.ic_open_pdf)
  map.put("ic_overcast", CommonMainDrawable0.ic_overcast)
  map.put("ic_rain", CommonMainDrawable0.ic_rain)
  map.put("ic_rain_clouds", CommonMainDrawable0.ic_rain_clouds)
  map.put("ic_rain_clouds_night", CommonMainDrawable0.ic_rain_clouds_night)
  map.put("ic_rain_clouds_sun", CommonMainDrawable0.ic_rain_clouds_sun)
  map.put("ic_rain_snow", CommonMainDrawable0.ic_rain_snow)
  map.put("ic_rain_wind", CommonMainDrawable0.ic_rain_wind)
  map.put("ic_sea_element", CommonMainDrawable0.ic_sea_element)
  map.put("ic_sea_observations", CommonMainDrawable0.ic_sea_observations)
  map.put("ic_search", CommonMainDrawable0.ic_search)
  map.put("ic_search_station", CommonMainDrawable0.ic_search_station)
  map.put("ic_search_station_header", CommonMainDrawable0.ic_search_station_header)
  map.put("ic_search_virtual_station", CommonMainDrawable0.ic_search_virtual_station)
  map.put("ic_settings_external_link", CommonMainDrawable0.ic_settings_external_link)
  map.put("ic_settings_language", CommonMainDrawable0.ic_settings_language)
  map.put("ic_settings_policy", CommonMainDrawable0.ic_settings_policy)
  map.put("ic_settings_settings", CommonMainDrawable0.ic_settings_settings)
  map.put("ic_settings_support", CommonMainDrawable0.ic_settings_support)
  map.put("ic_settings_terms", CommonMainDrawable0.ic_settings_terms)
  map.put("ic_showers_night", CommonMainDrawable0.ic_showers_night)
  map.put("ic_showers_sun", CommonMainDrawable0.ic_showers_sun)
  map.put("ic_snow_clouds_night", CommonMainDrawable0.ic_snow_clouds_night)
  map.put("ic_snow_clouds_sun", CommonMainDrawable0.ic_snow_clouds_sun)
  map.put("ic_snow_wind", CommonMainDrawable0.ic_snow_wind)
  map.put("ic_splash", CommonMainDrawable0.ic_splash)
  map.put("ic_splash_bottom_logos", CommonMainDrawable0.ic_splash_bottom_logos)
  map.put("ic_splash_logos", CommonMainDrawable0.ic_splash_logos)
  map.put("ic_station_details_calendar", CommonMainDrawable0.ic_station_details_calendar)
  map.put("ic_station_details_close", CommonMainDrawable0.ic_station_details_close)
  map.put("ic_station_details_location", CommonMainDrawable0.ic_station_details_location)
  map.put("ic_sun", CommonMainDrawable0.ic_sun)
  map.put("ic_thunder", CommonMainDrawable0.ic_thunder)
  map.put("ic_thunder_rain", CommonMainDrawable0.ic_thunder_rain)
  // "ic_warning" and the "ic_warnings_..." keys differ by one letter. A lookup that drops or adds
  // the s reaches a different entry or none.
  map.put("ic_warning", CommonMainDrawable0.ic_warning)
  map.put("ic_warnings_alarm_add", CommonMainDrawable0.ic_warnings_alarm_add)
  map.put("ic_warnings_alarm_off", CommonMainDrawable0.ic_warnings_alarm_off)
  map.put("ic_warnings_areas", CommonMainDrawable0.ic_warnings_areas)
  map.put("ic_warnings_e911_emergency", CommonMainDrawable0.ic_warnings_e911_emergency)
  map.put("ic_warnings_emergency_home", CommonMainDrawable0.ic_warnings_emergency_home)
  map.put("ic_warnings_info_outline", CommonMainDrawable0.ic_warnings_info_outline)
  map.put("ic_warnings_instruction", CommonMainDrawable0.ic_warnings_instruction)
  map.put("ic_warnings_keyboard_arrow_down", CommonMainDrawable0.ic_warnings_keyboard_arrow_down)
  map.put("ic_warnings_keyboard_arrow_up", CommonMainDrawable0.ic_warnings_keyboard_arrow_up)
  map.put("ic_warnings_sign", CommonMainDrawable0.ic_warnings_sign)
  map.put("ic_warnings_tooltip", CommonMainDrawable0.ic_warnings_tooltip)
  map.put("ic_weather_details_humidity", CommonMainDrawable0.ic_weather_details_humidity)
  map.put("ic_weather_details_precipitation", CommonMainDrawable0.ic_weather_details_precipitation)
  // Sea-level and station-level pressure get separate keys, and so separate files.
  map.put("ic_weather_details_pressure_sea_lvl", CommonMainDrawable0.ic_weather_details_pressure_sea_lvl)
  map.put("ic_weather_details_pressure_station_lvl", CommonMainDrawable0.ic_weather_details_pressure_station_lvl)
  map.put("ic_weather_details_solar_radiation", CommonMainDrawable0.ic_weather_details_solar_radiation)
  map.put("ic_weather_details_temperature", CommonMainDrawable0.ic_weather_details_temperature)
  map.put("ic_weather_details_total_clouds", CommonMainDrawable0.ic_weather_details_total_clouds)
  map.put("ic_weather_details_visibility", CommonMainDrawable0.ic_weather_details_visibility)
  map.put("ic_weather_details_wind_direction", CommonMainDrawable0.ic_weather_details_wind_direction)
  map.put("ic_weather_details_wind_direction_arrow", CommonMainDrawable0.ic_weather_details_wind_direction_arrow)
  map.put("ic_weather_details_wind_gust", CommonMainDrawable0.ic_weather_details_wind_gust)
  map.put("ic_weather_details_wind_speed", CommonMainDrawable0.ic_weather_details_wind_speed)
  map.put("ic_wind", CommonMainDrawable0.ic_wind)
  map.put("ic_wind_clouds", CommonMainDrawable0.ic_wind_clouds)
  map.put("ic_wind_clouds_night", CommonMainDrawable0.ic_wind_clouds_night)
  map.put("ic_wind_clouds_sun", CommonMainDrawable0.ic_wind_clouds_sun)
  map.put("ic_winddir", CommonMainDrawable0.ic_winddir)
  // Each nav_ name has a nav_..._selected twin under its own key. The map holds both states and
  // leaves the choice to the caller.
  map.put("nav_cyclones", CommonMainDrawable0.nav_cyclones)
  map.put("nav_cyclones_selected", CommonMainDrawable0.nav_cyclones_selected)
  map.put("nav_map", CommonMainDrawable0.nav_map)
  map.put("nav_map_selected", CommonMainDrawable0.nav_map_selected)
  map.put("nav_sea", CommonMainDrawable0.nav_sea)
  map.put("nav_sea_selected", CommonMainDrawable0.nav_sea_selected)
  map.put("nav_seismic", CommonMainDrawable0.nav_seismic)
  map.put("nav_seismic_selected", CommonMainDrawable0.nav_seismic_selected)
  map.put("nav_warnings", CommonMainDrawable0.nav_warnings)
  // Last put: one call adds 154 keys in all, counting from "ic_app_version".
  map.put("nav_warnings_selected", CommonMainDrawable0.nav_warnings_selected)
}

/**
 * Extension properties cannot hold a backing field, so every read of Res.drawable.ic_app_version
 * goes straight to CommonMainDrawable0.ic_app_version. That is the same member the
 * "ic_app_version" map entry was filled from.
 */
internal val Res.drawable.ic_app_version: DrawableResource
  get() = CommonMainDrawable0.ic_app_version

/**
 * Each call runs the constructor again and returns a new DrawableResource with id
 * "drawable:ic_app_version". The empty first argument to ResourceItem means the item has no
 * qualifiers, so ic_app_version.xml is the only variant and is used under any configuration. The
 * two trailing -1 arguments are the same in every item of this file.
 */
internal fun init_ic_app_version(): DrawableResource = DrawableResource("drawable:ic_app_version",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_app_version.xml", -1, -1),
    )
)

/**
 * Call sites write Res.drawable.ic_chip_combined_height. Renaming the property means also renaming
 * the member it reads, the init_ function and the "ic_chip_combined_height" key, and the compiler
 * checks only the first of those links.
 */
internal val Res.drawable.ic_chip_combined_height: DrawableResource
  get() = CommonMainDrawable0.ic_chip_combined_height

/**
 * The path is the fixed folder composeResources/ixvizo.composeapp.generated.resources/drawable/
 * followed by the file name. Moving or renaming ic_chip_combined_height.xml means editing this
 * string by hand.
 */
internal fun init_ic_chip_combined_height(): DrawableResource =
    DrawableResource("drawable:ic_chip_combined_height",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_combined_height.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_humidity: DrawableResource
  get() = CommonMainDrawable0.ic_chip_humidity

/**
 * Worked trace: stripping "drawable:" from the id "drawable:ic_chip_humidity" gives the map key
 * "ic_chip_humidity", and adding ".xml" to the same stem gives the file name in the path.
 */
internal fun init_ic_chip_humidity(): DrawableResource =
    DrawableResource("drawable:ic_chip_humidity",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_humidity.xml", -1, -1),
    )
)

/**
 * Four ic_chip_meteogram_ properties start here. Each reads its own CommonMainDrawable0 member, so
 * none of them aliases another.
 */
internal val Res.drawable.ic_chip_meteogram_surface_wind: DrawableResource
  get() = CommonMainDrawable0.ic_chip_meteogram_surface_wind

/**
 * The set passed to DrawableResource holds exactly one ResourceItem. The trailing comma after it
 * is allowed in Kotlin and adds no second element.
 */
internal fun init_ic_chip_meteogram_surface_wind(): DrawableResource =
    DrawableResource("drawable:ic_chip_meteogram_surface_wind",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_meteogram_surface_wind.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_meteogram_swells: DrawableResource
  get() = CommonMainDrawable0.ic_chip_meteogram_swells

/**
 * Swapping the artwork for ic_chip_meteogram_swells only requires replacing
 * ic_chip_meteogram_swells.xml at this path, as long as the file keeps its name and folder.
 */
internal fun init_ic_chip_meteogram_swells(): DrawableResource =
    DrawableResource("drawable:ic_chip_meteogram_swells",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_meteogram_swells.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_meteogram_total_waves: DrawableResource
  get() = CommonMainDrawable0.ic_chip_meteogram_total_waves

/**
 * The id string "drawable:ic_chip_meteogram_total_waves" is built here and nowhere else in this
 * code. The map key for the same resource is written separately in the collect function.
 */
internal fun init_ic_chip_meteogram_total_waves(): DrawableResource =
    DrawableResource("drawable:ic_chip_meteogram_total_waves",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_meteogram_total_waves.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_meteogram_wind_waves: DrawableResource
  get() = CommonMainDrawable0.ic_chip_meteogram_wind_waves

/**
 * Returns a DrawableResource whose single file is ic_chip_meteogram_wind_waves.xml. No other item
 * is offered, whatever locale or theme is active.
 */
internal fun init_ic_chip_meteogram_wind_waves(): DrawableResource =
    DrawableResource("drawable:ic_chip_meteogram_wind_waves",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_meteogram_wind_waves.xml", -1, -1),
    )
)

/**
 * Reads CommonMainDrawable0.ic_chip_precipitation each time. The getter does no work beyond that
 * member access.
 */
internal val Res.drawable.ic_chip_precipitation: DrawableResource
  get() = CommonMainDrawable0.ic_chip_precipitation

internal fun init_ic_chip_precipitation(): DrawableResource =
    DrawableResource("drawable:ic_chip_precipitation",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_precipitation.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_pressure: DrawableResource
  get() = CommonMainDrawable0.ic_chip_pressure

/**
 * Builds the resource for ic_chip_pressure from one .xml path and no qualifiers, in the same shape
 * as its neighbours.
 */
internal fun init_ic_chip_pressure(): DrawableResource =
    DrawableResource("drawable:ic_chip_pressure",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_pressure.xml", -1, -1),
    )
)

/**
 * ic_chip_radar and ic_chip_radiation sit next to each other because the names are in ascending
 * order, not because their code is linked.
 */
internal val Res.drawable.ic_chip_radar: DrawableResource
  get() = CommonMainDrawable0.ic_chip_radar

internal fun init_ic_chip_radar(): DrawableResource =
    DrawableResource("drawable:ic_chip_radar",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_radar.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_radiation: DrawableResource
  get() = CommonMainDrawable0.ic_chip_radiation

/**
 * As with every .xml item here, the extension decides how the resource library decodes the file:
 * .xml as a vector drawable, and .png, used further down, as a raster image.
 */
internal fun init_ic_chip_radiation(): DrawableResource =
    DrawableResource("drawable:ic_chip_radiation",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_radiation.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_roads_hidden: DrawableResource
  get() = CommonMainDrawable0.ic_chip_roads_hidden

/**
 * The hidden state builds its own DrawableResource with its own id and path; it shares nothing
 * with ic_chip_roads_visible except the folder.
 */
internal fun init_ic_chip_roads_hidden(): DrawableResource =
    DrawableResource("drawable:ic_chip_roads_hidden",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_roads_hidden.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_roads_visible: DrawableResource
  get() = CommonMainDrawable0.ic_chip_roads_visible

/**
 * "drawable:ic_chip_roads_visible" is the id. The ".xml" suffix in the path is not part of the id
 * or the key.
 */
internal fun init_ic_chip_roads_visible(): DrawableResource =
    DrawableResource("drawable:ic_chip_roads_visible",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_roads_visible.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_satellite: DrawableResource
  get() = CommonMainDrawable0.ic_chip_satellite

/**
 * A call made twice yields two separate DrawableResource objects with equal arguments, because
 * each call reaches the constructor anew.
 */
internal fun init_ic_chip_satellite(): DrawableResource =
    DrawableResource("drawable:ic_chip_satellite",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_satellite.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_sea_surface_wind: DrawableResource
  get() = CommonMainDrawable0.ic_chip_sea_surface_wind

/**
 * The stem ic_chip_sea_surface_wind appears three times in this function, in the id and twice in
 * the path's file part and id suffix; all three must match the property and map key.
 */
internal fun init_ic_chip_sea_surface_wind(): DrawableResource =
    DrawableResource("drawable:ic_chip_sea_surface_wind",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_sea_surface_wind.xml", -1, -1),
    )
)

/**
 * The swell height and swell period properties read adjacent but separate CommonMainDrawable0
 * members.
 */
internal val Res.drawable.ic_chip_swell_height: DrawableResource
  get() = CommonMainDrawable0.ic_chip_swell_height

internal fun init_ic_chip_swell_height(): DrawableResource =
    DrawableResource("drawable:ic_chip_swell_height",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_swell_height.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_swell_period: DrawableResource
  get() = CommonMainDrawable0.ic_chip_swell_period

/**
 * Declared internal like the rest, so code outside this module cannot build or reach this resource
 * through this function.
 */
internal fun init_ic_chip_swell_period(): DrawableResource =
    DrawableResource("drawable:ic_chip_swell_period",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_swell_period.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_temperature: DrawableResource
  get() = CommonMainDrawable0.ic_chip_temperature

/**
 * ic_chip_temperature.xml is the one file this resource can resolve to, since the set contains a
 * single unqualified item.
 */
internal fun init_ic_chip_temperature(): DrawableResource =
    DrawableResource("drawable:ic_chip_temperature",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_temperature.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_total_cloud_cover: DrawableResource
  get() = CommonMainDrawable0.ic_chip_total_cloud_cover

/**
 * Same id-and-path shape as the other chip resources, with total_cloud_cover as the stem for both.
 */
internal fun init_ic_chip_total_cloud_cover(): DrawableResource =
    DrawableResource("drawable:ic_chip_total_cloud_cover",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_total_cloud_cover.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_wind_waves_height: DrawableResource
  get() = CommonMainDrawable0.ic_chip_wind_waves_height

/**
 * The wind waves height and period resources each point at their own .xml file under the shared
 * drawable folder.
 */
internal fun init_ic_chip_wind_waves_height(): DrawableResource =
    DrawableResource("drawable:ic_chip_wind_waves_height",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_wind_waves_height.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_wind_waves_period: DrawableResource
  get() = CommonMainDrawable0.ic_chip_wind_waves_period

internal fun init_ic_chip_wind_waves_period(): DrawableResource =
    DrawableResource("drawable:ic_chip_wind_waves_period",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_wind_waves_period.xml", -1, -1),
    )
)

/**
 * "windgust" is written without an underscore in this stem, which matches the "ic_chip_windgust"
 * map key exactly.
 */
internal val Res.drawable.ic_chip_windgust: DrawableResource
  get() = CommonMainDrawable0.ic_chip_windgust

internal fun init_ic_chip_windgust(): DrawableResource =
    DrawableResource("drawable:ic_chip_windgust",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_windgust.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chip_windspeed: DrawableResource
  get() = CommonMainDrawable0.ic_chip_windspeed

/**
 * Last of the ic_chip_ resources; like the others, it carries an .xml path and no qualifiers.
 */
internal fun init_ic_chip_windspeed(): DrawableResource =
    DrawableResource("drawable:ic_chip_windspeed",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_chip_windspeed.xml", -1, -1),
    )
)

internal val Res.drawable.ic_clouds: DrawableResource
  get() = CommonMainDrawable0.ic_clouds

/**
 * First .png item. The construction is identical to the .xml ones, and only the extension in the
 * path differs, so ic_clouds is decoded as a raster image when loaded.
 */
internal fun init_ic_clouds(): DrawableResource = DrawableResource("drawable:ic_clouds",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_clouds.png", -1, -1),
    )
)

internal val Res.drawable.ic_clouds_night: DrawableResource
  get() = CommonMainDrawable0.ic_clouds_night

/**
 * The _night variant is a resource in its own right with id "drawable:ic_clouds_night". Because
 * its qualifier set is empty, a dark theme does not substitute it for ic_clouds automatically.
 */
internal fun init_ic_clouds_night(): DrawableResource = DrawableResource("drawable:ic_clouds_night",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_clouds_night.png", -1, -1),
    )
)

internal val Res.drawable.ic_clouds_sun: DrawableResource
  get() = CommonMainDrawable0.ic_clouds_sun

/**
 * ic_clouds_sun.png is the single file for this id. The code offers no fallback if it is missing
 * from the package.
 */
internal fun init_ic_clouds_sun(): DrawableResource = DrawableResource("drawable:ic_clouds_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_clouds_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_drizzle: DrawableResource
  get() = CommonMainDrawable0.ic_drizzle

/**
 * Builds "drawable:ic_drizzle" from ic_drizzle.png.
 */
internal fun init_ic_drizzle(): DrawableResource = DrawableResource("drawable:ic_drizzle",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_drizzle.png", -1, -1),
    )
)

internal val Res.drawable.ic_dropdown: DrawableResource
  get() = CommonMainDrawable0.ic_dropdown

/**
 * ic_dropdown returns to an .xml file between two .png neighbours; file types in this list follow
 * the names, not a grouping by format.
 */
internal fun init_ic_dropdown(): DrawableResource = DrawableResource("drawable:ic_dropdown",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_dropdown.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fog: DrawableResource
  get() = CommonMainDrawable0.ic_fog

/**
 * Worked trace: the key "ic_fog" becomes the id "drawable:ic_fog" and the path suffix
 * "drawable/ic_fog.png".
 */
internal fun init_ic_fog(): DrawableResource = DrawableResource("drawable:ic_fog",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_fog.png", -1, -1),
    )
)

/**
 * Ten properties with the ic_forecast_hourly_table_icon_column_ prefix start here, each reading a
 * member of the same name.
 */
internal val Res.drawable.ic_forecast_hourly_table_icon_column_datetime: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_datetime

/**
 * The id repeats the full long stem, so the id string is "drawable:" followed by all of
 * ic_forecast_hourly_table_icon_column_datetime.
 */
internal fun init_ic_forecast_hourly_table_icon_column_datetime(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_datetime",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_datetime.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_precipitation: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_precipitation

/**
 * Uses an .xml path like the rest of this forecast group.
 */
internal fun init_ic_forecast_hourly_table_icon_column_precipitation(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_precipitation",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_precipitation.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_pressure: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_pressure

/**
 * Produces a new object per call; nothing in this function remembers an earlier result.
 */
internal fun init_ic_forecast_hourly_table_icon_column_pressure(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_pressure",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_pressure.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_relative_humidity: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_relative_humidity

/**
 * The stem here is relative_humidity, unlike the chip key's "humidity" and the weather-details
 * "humidity"; the three are separate resources with separate files.
 */
internal fun init_ic_forecast_hourly_table_icon_column_relative_humidity(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_relative_humidity",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_relative_humidity.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_table: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_table

/**
 * The _table stem sits in the middle of this group only because of alphabetical order.
 */
internal fun init_ic_forecast_hourly_table_icon_column_table(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_table",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_table.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_temperature: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_temperature

/**
 * One unqualified item pointing at ic_forecast_hourly_table_icon_column_temperature.xml.
 */
internal fun init_ic_forecast_hourly_table_icon_column_temperature(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_temperature",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_temperature.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_total_cloud_cover: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_total_cloud_cover

/**
 * The id and path both use total_cloud_cover, matching the property name and map key.
 */
internal fun init_ic_forecast_hourly_table_icon_column_total_cloud_cover(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_total_cloud_cover",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_total_cloud_cover.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_wind_direction: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_wind_direction

/**
 * One of three wind-direction resources in this file, alongside ic_weather_details_wind_direction
 * and ic_winddir. Each loads its own file.
 */
internal fun init_ic_forecast_hourly_table_icon_column_wind_direction(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_wind_direction",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_wind_direction.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_wind_gust: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_wind_gust

/**
 * Here the stem spells "wind_gust" with an underscore, unlike ic_chip_windgust and
 * ic_map_windgust.
 */
internal fun init_ic_forecast_hourly_table_icon_column_wind_gust(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_wind_gust",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_wind_gust.xml", -1, -1),
    )
)

internal val Res.drawable.ic_forecast_hourly_table_icon_column_wind_speed: DrawableResource
  get() = CommonMainDrawable0.ic_forecast_hourly_table_icon_column_wind_speed

/**
 * Closes the forecast group. Its id and path follow the same pattern as the nine before it.
 */
internal fun init_ic_forecast_hourly_table_icon_column_wind_speed(): DrawableResource =
    DrawableResource("drawable:ic_forecast_hourly_table_icon_column_wind_speed",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_forecast_hourly_table_icon_column_wind_speed.xml", -1, -1),
    )
)

internal val Res.drawable.ic_freezing_rain: DrawableResource
  get() = CommonMainDrawable0.ic_freezing_rain

/**
 * Raster resource: the path ends in .png, so loading it goes through image decoding rather than
 * vector parsing.
 */
internal fun init_ic_freezing_rain(): DrawableResource = DrawableResource("drawable:ic_freezing_rain",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_freezing_rain.png", -1, -1),
    )
)

internal val Res.drawable.ic_frozen: DrawableResource
  get() = CommonMainDrawable0.ic_frozen

/**
 * Builds "drawable:ic_frozen" with ic_frozen.png as its only file.
 */
internal fun init_ic_frozen(): DrawableResource = DrawableResource("drawable:ic_frozen",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_frozen.png", -1, -1),
    )
)

internal val Res.drawable.ic_graphs: DrawableResource
  get() = CommonMainDrawable0.ic_graphs

/**
 * ic_graphs points at an .xml file, unlike the .png resources on either side.
 */
internal fun init_ic_graphs(): DrawableResource = DrawableResource("drawable:ic_graphs",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_graphs.xml", -1, -1),
    )
)

internal val Res.drawable.ic_hail: DrawableResource
  get() = CommonMainDrawable0.ic_hail

/**
 * Worked trace: the id is "drawable:ic_hail" and the file is drawable/ic_hail.png; the map key is
 * "ic_hail".
 */
internal fun init_ic_hail(): DrawableResource = DrawableResource("drawable:ic_hail",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_hail.png", -1, -1),
    )
)

internal val Res.drawable.ic_heavy_rain: DrawableResource
  get() = CommonMainDrawable0.ic_heavy_rain

/**
 * Same construction as the other .png resources, with heavy_rain as the stem.
 */
internal fun init_ic_heavy_rain(): DrawableResource = DrawableResource("drawable:ic_heavy_rain",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_heavy_rain.png", -1, -1),
    )
)

internal val Res.drawable.ic_heavy_showers_night: DrawableResource
  get() = CommonMainDrawable0.ic_heavy_showers_night

/**
 * The _night form of heavy showers has its own file. Choosing it over the _sun form is up to the
 * caller, since neither item is qualified.
 */
internal fun init_ic_heavy_showers_night(): DrawableResource =
    DrawableResource("drawable:ic_heavy_showers_night",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_heavy_showers_night.png", -1, -1),
    )
)

internal val Res.drawable.ic_heavy_showers_sun: DrawableResource
  get() = CommonMainDrawable0.ic_heavy_showers_sun

/**
 * Sun counterpart of the previous function, built the same way from ic_heavy_snow_showers_sun's
 * sibling file ic_heavy_showers_sun.png.
 */
internal fun init_ic_heavy_showers_sun(): DrawableResource =
    DrawableResource("drawable:ic_heavy_showers_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_heavy_showers_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_heavy_snow: DrawableResource
  get() = CommonMainDrawable0.ic_heavy_snow

/**
 * Returns a DrawableResource whose only item points at ic_heavy_snow.png.
 */
internal fun init_ic_heavy_snow(): DrawableResource = DrawableResource("drawable:ic_heavy_snow",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_heavy_snow.png", -1, -1),
    )
)

internal val Res.drawable.ic_heavy_snow_showers_night: DrawableResource
  get() = CommonMainDrawable0.ic_heavy_snow_showers_night

/**
 * The stem heavy_snow_showers_night extends heavy_snow. The ids still differ, so the two do not
 * collide.
 */
internal fun init_ic_heavy_snow_showers_night(): DrawableResource =
    DrawableResource("drawable:ic_heavy_snow_showers_night",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_heavy_snow_showers_night.png", -1, -1),
    )
)

internal val Res.drawable.ic_heavy_snow_showers_sun: DrawableResource
  get() = CommonMainDrawable0.ic_heavy_snow_showers_sun

/**
 * Builds the _sun variant of heavy snow showers from its own .png file.
 */
internal fun init_ic_heavy_snow_showers_sun(): DrawableResource =
    DrawableResource("drawable:ic_heavy_snow_showers_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_heavy_snow_showers_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_icy_drizzle: DrawableResource
  get() = CommonMainDrawable0.ic_icy_drizzle

/**
 * Builds "drawable:ic_icy_drizzle" with one raster file.
 */
internal fun init_ic_icy_drizzle(): DrawableResource = DrawableResource("drawable:ic_icy_drizzle",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_icy_drizzle.png", -1, -1),
    )
)

internal val Res.drawable.ic_icy_fog: DrawableResource
  get() = CommonMainDrawable0.ic_icy_fog

/**
 * ic_icy_fog.png is the single file for this id; the code offers no other variant.
 */
internal fun init_ic_icy_fog(): DrawableResource = DrawableResource("drawable:ic_icy_fog",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_icy_fog.png", -1, -1),
    )
)

internal val Res.drawable.ic_light_rain: DrawableResource
  get() = CommonMainDrawable0.ic_light_rain

/**
 * ic_light_rain is the shortest of the four light_rain stems, and each of the four has its own
 * file.
 */
internal fun init_ic_light_rain(): DrawableResource = DrawableResource("drawable:ic_light_rain",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_light_rain.png", -1, -1),
    )
)

internal val Res.drawable.ic_light_rain_clouds: DrawableResource
  get() = CommonMainDrawable0.ic_light_rain_clouds

/**
 * The stem light_rain_clouds maps to ic_light_rain_clouds.png.
 */
internal fun init_ic_light_rain_clouds(): DrawableResource =
    DrawableResource("drawable:ic_light_rain_clouds",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_light_rain_clouds.png", -1, -1),
    )
)

internal val Res.drawable.ic_light_rain_snow: DrawableResource
  get() = CommonMainDrawable0.ic_light_rain_snow

/**
 * The stem light_rain_snow maps to ic_light_rain_snow.png.
 */
internal fun init_ic_light_rain_snow(): DrawableResource =
    DrawableResource("drawable:ic_light_rain_snow",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_light_rain_snow.png", -1, -1),
    )
)

internal val Res.drawable.ic_light_showers_night: DrawableResource
  get() = CommonMainDrawable0.ic_light_showers_night

/**
 * The light showers _night and _sun forms are built separately, so each can change without
 * touching the other.
 */
internal fun init_ic_light_showers_night(): DrawableResource =
    DrawableResource("drawable:ic_light_showers_night",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_light_showers_night.png", -1, -1),
    )
)

internal val Res.drawable.ic_light_showers_sun: DrawableResource
  get() = CommonMainDrawable0.ic_light_showers_sun

/**
 * The id is "drawable:ic_light_showers_sun".
 */
internal fun init_ic_light_showers_sun(): DrawableResource =
    DrawableResource("drawable:ic_light_showers_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_light_showers_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_light_snow: DrawableResource
  get() = CommonMainDrawable0.ic_light_snow

/**
 * Last of the light_ resources, built the same way from ic_light_snow.png.
 */
internal fun init_ic_light_snow(): DrawableResource = DrawableResource("drawable:ic_light_snow",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_light_snow.png", -1, -1),
    )
)

internal val Res.drawable.ic_logo: DrawableResource
  get() = CommonMainDrawable0.ic_logo

/**
 * The ic_logo resource uses a .png file.
 */
internal fun init_ic_logo(): DrawableResource = DrawableResource("drawable:ic_logo",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_logo.png", -1, -1),
    )
)

internal val Res.drawable.ic_map_day_switcher_left: DrawableResource
  get() = CommonMainDrawable0.ic_map_day_switcher_left

/**
 * The day switcher left and right are two .xml files, so each arrow's direction is fixed in its
 * own file rather than by rotation here.
 */
internal fun init_ic_map_day_switcher_left(): DrawableResource =
    DrawableResource("drawable:ic_map_day_switcher_left",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_day_switcher_left.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_day_switcher_right: DrawableResource
  get() = CommonMainDrawable0.ic_map_day_switcher_right

/**
 * Right-hand counterpart of the previous function, with its own id and path.
 */
internal fun init_ic_map_day_switcher_right(): DrawableResource =
    DrawableResource("drawable:ic_map_day_switcher_right",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_day_switcher_right.xml", -1, -1),
    )
)

/**
 * Starts the ic_map_ properties. Each reads a member of CommonMainDrawable0 named exactly like it.
 */
internal val Res.drawable.ic_map_humidity: DrawableResource
  get() = CommonMainDrawable0.ic_map_humidity

/**
 * ic_map_humidity.xml is a different file from the chip and weather-details humidity files.
 */
internal fun init_ic_map_humidity(): DrawableResource =
    DrawableResource("drawable:ic_map_humidity",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_humidity.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_locate: DrawableResource
  get() = CommonMainDrawable0.ic_map_locate

/**
 * Builds "drawable:ic_map_locate" from one .xml item.
 */
internal fun init_ic_map_locate(): DrawableResource = DrawableResource("drawable:ic_map_locate",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_locate.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_models: DrawableResource
  get() = CommonMainDrawable0.ic_map_models

/**
 * The stem is map_models, in both the id and the file name.
 */
internal fun init_ic_map_models(): DrawableResource = DrawableResource("drawable:ic_map_models",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_models.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_play: DrawableResource
  get() = CommonMainDrawable0.ic_map_play

/**
 * ic_map_play and ic_map_stop are built independently, so a play/stop toggle has to swap between
 * these two resources.
 */
internal fun init_ic_map_play(): DrawableResource = DrawableResource("drawable:ic_map_play",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_play.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_precipitation: DrawableResource
  get() = CommonMainDrawable0.ic_map_precipitation

/**
 * ic_map_precipitation is unqualified, so this one file serves every configuration.
 */
internal fun init_ic_map_precipitation(): DrawableResource =
    DrawableResource("drawable:ic_map_precipitation",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_precipitation.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_pressure: DrawableResource
  get() = CommonMainDrawable0.ic_map_pressure

/**
 * The id is "drawable:ic_map_pressure" and the file is ic_map_pressure.xml.
 */
internal fun init_ic_map_pressure(): DrawableResource =
    DrawableResource("drawable:ic_map_pressure",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_pressure.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_radar: DrawableResource
  get() = CommonMainDrawable0.ic_map_radar

/**
 * Same shape as the other map resources, with map_radar as the stem.
 */
internal fun init_ic_map_radar(): DrawableResource = DrawableResource("drawable:ic_map_radar",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_radar.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_radiation: DrawableResource
  get() = CommonMainDrawable0.ic_map_radiation

/**
 * ic_map_radiation.xml is separate from the chip and weather-details radiation files.
 */
internal fun init_ic_map_radiation(): DrawableResource =
    DrawableResource("drawable:ic_map_radiation",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_radiation.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_satellite: DrawableResource
  get() = CommonMainDrawable0.ic_map_satellite

/**
 * Builds the satellite map resource from one .xml path.
 */
internal fun init_ic_map_satellite(): DrawableResource =
    DrawableResource("drawable:ic_map_satellite",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_satellite.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_stations: DrawableResource
  get() = CommonMainDrawable0.ic_map_stations

/**
 * The stem is map_stations.
 */
internal fun init_ic_map_stations(): DrawableResource = DrawableResource("drawable:ic_map_stations",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_stations.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_stop: DrawableResource
  get() = CommonMainDrawable0.ic_map_stop

/**
 * The counterpart to ic_map_play, built the same way with its own .xml file.
 */
internal fun init_ic_map_stop(): DrawableResource = DrawableResource("drawable:ic_map_stop",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_stop.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_temperature: DrawableResource
  get() = CommonMainDrawable0.ic_map_temperature

/**
 * Builds "drawable:ic_map_temperature".
 */
internal fun init_ic_map_temperature(): DrawableResource =
    DrawableResource("drawable:ic_map_temperature",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_temperature.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_windgust: DrawableResource
  get() = CommonMainDrawable0.ic_map_windgust

/**
 * The stem keeps "windgust" as one word, matching the "ic_map_windgust" key.
 */
internal fun init_ic_map_windgust(): DrawableResource =
    DrawableResource("drawable:ic_map_windgust",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_windgust.xml", -1, -1),
    )
)

internal val Res.drawable.ic_map_windspeed: DrawableResource
  get() = CommonMainDrawable0.ic_map_windspeed

/**
 * Last map resource; its single file is ic_map_windspeed.xml.
 */
internal fun init_ic_map_windspeed(): DrawableResource =
    DrawableResource("drawable:ic_map_windspeed",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_map_windspeed.xml", -1, -1),
    )
)

internal val Res.drawable.ic_medium_snow: DrawableResource
  get() = CommonMainDrawable0.ic_medium_snow

/**
 * ic_medium_snow switches back to a .png file.
 */
internal fun init_ic_medium_snow(): DrawableResource = DrawableResource("drawable:ic_medium_snow",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_medium_snow.png", -1, -1),
    )
)

internal val Res.drawable.ic_menu: DrawableResource
  get() = CommonMainDrawable0.ic_menu

/**
 * ic_menu has one .xml item and no qualifiers.
 */
internal fun init_ic_menu(): DrawableResource = DrawableResource("drawable:ic_menu",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_menu.xml", -1, -1),
    )
)

internal val Res.drawable.ic_minimize_fab_containers: DrawableResource
  get() = CommonMainDrawable0.ic_minimize_fab_containers

/**
 * The stem minimize_fab_containers is used as is in both the id and the path.
 */
internal fun init_ic_minimize_fab_containers(): DrawableResource =
    DrawableResource("drawable:ic_minimize_fab_containers",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_minimize_fab_containers.xml", -1, -1),
    )
)

internal val Res.drawable.ic_minimize_legend: DrawableResource
  get() = CommonMainDrawable0.ic_minimize_legend

/**
 * ic_minimize_legend.xml is its own file, unrelated to minimize_fab_containers apart from sharing
 * a prefix.
 */
internal fun init_ic_minimize_legend(): DrawableResource =
    DrawableResource("drawable:ic_minimize_legend",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_minimize_legend.xml", -1, -1),
    )
)

internal val Res.drawable.ic_night_moon: DrawableResource
  get() = CommonMainDrawable0.ic_night_moon

/**
 * ic_night_moon is a raster resource, loaded from a .png file.
 */
internal fun init_ic_night_moon(): DrawableResource = DrawableResource("drawable:ic_night_moon",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_night_moon.png", -1, -1),
    )
)

internal val Res.drawable.ic_no_connection: DrawableResource
  get() = CommonMainDrawable0.ic_no_connection

/**
 * Builds "drawable:ic_no_connection" from ic_no_connection.xml.
 */
internal fun init_ic_no_connection(): DrawableResource =
    DrawableResource("drawable:ic_no_connection",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_no_connection.xml", -1, -1),
    )
)

internal val Res.drawable.ic_no_warnings: DrawableResource
  get() = CommonMainDrawable0.ic_no_warnings

/**
 * ic_no_warnings and ic_warning are unrelated ids; the key strings only look alike.
 */
internal fun init_ic_no_warnings(): DrawableResource =
    DrawableResource("drawable:ic_no_warnings",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_no_warnings.xml", -1, -1),
    )
)

internal val Res.drawable.ic_open_pdf: DrawableResource
  get() = CommonMainDrawable0.ic_open_pdf

/**
 * The stem is open_pdf, in both the id and the .xml file name.
 */
internal fun init_ic_open_pdf(): DrawableResource = DrawableResource("drawable:ic_open_pdf",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_open_pdf.xml", -1, -1),
    )
)

internal val Res.drawable.ic_overcast: DrawableResource
  get() = CommonMainDrawable0.ic_overcast

/**
 * Built from ic_overcast.png.
 */
internal fun init_ic_overcast(): DrawableResource = DrawableResource("drawable:ic_overcast",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_overcast.png", -1, -1),
    )
)

internal val Res.drawable.ic_rain: DrawableResource
  get() = CommonMainDrawable0.ic_rain

/**
 * ic_rain is the base of four rain_ stems below it, each with its own .png file.
 */
internal fun init_ic_rain(): DrawableResource = DrawableResource("drawable:ic_rain",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_rain.png", -1, -1),
    )
)

internal val Res.drawable.ic_rain_clouds: DrawableResource
  get() = CommonMainDrawable0.ic_rain_clouds

/**
 * Worked trace: the key "ic_rain_clouds" maps to the id "drawable:ic_rain_clouds" and to the path
 * ending in drawable/ic_rain_clouds.png.
 */
internal fun init_ic_rain_clouds(): DrawableResource = DrawableResource("drawable:ic_rain_clouds",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_rain_clouds.png", -1, -1),
    )
)

internal val Res.drawable.ic_rain_clouds_night: DrawableResource
  get() = CommonMainDrawable0.ic_rain_clouds_night

/**
 * The rain clouds _night and _sun files are separate entries. No qualifier links them to
 * ic_rain_clouds.
 */
internal fun init_ic_rain_clouds_night(): DrawableResource =
    DrawableResource("drawable:ic_rain_clouds_night",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_rain_clouds_night.png", -1, -1),
    )
)

internal val Res.drawable.ic_rain_clouds_sun: DrawableResource
  get() = CommonMainDrawable0.ic_rain_clouds_sun

/**
 * Builds the _sun variant of rain clouds from its own .png file.
 */
internal fun init_ic_rain_clouds_sun(): DrawableResource =
    DrawableResource("drawable:ic_rain_clouds_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_rain_clouds_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_rain_snow: DrawableResource
  get() = CommonMainDrawable0.ic_rain_snow

/**
 * Builds "drawable:ic_rain_snow".
 */
internal fun init_ic_rain_snow(): DrawableResource = DrawableResource("drawable:ic_rain_snow",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_rain_snow.png", -1, -1),
    )
)

internal val Res.drawable.ic_rain_wind: DrawableResource
  get() = CommonMainDrawable0.ic_rain_wind

/**
 * ic_rain_wind is the last rain_ resource.
 */
internal fun init_ic_rain_wind(): DrawableResource = DrawableResource("drawable:ic_rain_wind",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_rain_wind.png", -1, -1),
    )
)

internal val Res.drawable.ic_sea_element: DrawableResource
  get() = CommonMainDrawable0.ic_sea_element

/**
 * ic_sea_element uses an .xml file.
 */
internal fun init_ic_sea_element(): DrawableResource =
    DrawableResource("drawable:ic_sea_element",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_sea_element.xml", -1, -1),
    )
)

internal val Res.drawable.ic_sea_observations: DrawableResource
  get() = CommonMainDrawable0.ic_sea_observations

/**
 * The stem sea_observations is used as is.
 */
internal fun init_ic_sea_observations(): DrawableResource =
    DrawableResource("drawable:ic_sea_observations",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_sea_observations.xml", -1, -1),
    )
)

internal val Res.drawable.ic_search: DrawableResource
  get() = CommonMainDrawable0.ic_search

/**
 * ic_search is the plain search resource. Three longer search_ stems follow, each a separate
 * resource.
 */
internal fun init_ic_search(): DrawableResource = DrawableResource("drawable:ic_search",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_search.xml", -1, -1),
    )
)

internal val Res.drawable.ic_search_station: DrawableResource
  get() = CommonMainDrawable0.ic_search_station

/**
 * The stem is search_station.
 */
internal fun init_ic_search_station(): DrawableResource =
    DrawableResource("drawable:ic_search_station",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_search_station.xml", -1, -1),
    )
)

internal val Res.drawable.ic_search_station_header: DrawableResource
  get() = CommonMainDrawable0.ic_search_station_header

/**
 * Extends search_station with _header, giving a distinct id and file.
 */
internal fun init_ic_search_station_header(): DrawableResource =
    DrawableResource("drawable:ic_search_station_header",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_search_station_header.xml", -1, -1),
    )
)

internal val Res.drawable.ic_search_virtual_station: DrawableResource
  get() = CommonMainDrawable0.ic_search_virtual_station

/**
 * The stem search_virtual_station ends the search_ group.
 */
internal fun init_ic_search_virtual_station(): DrawableResource =
    DrawableResource("drawable:ic_search_virtual_station",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_search_virtual_station.xml", -1, -1),
    )
)

internal val Res.drawable.ic_settings_external_link: DrawableResource
  get() = CommonMainDrawable0.ic_settings_external_link

/**
 * Starts six settings_ resources, each with one .xml file.
 */
internal fun init_ic_settings_external_link(): DrawableResource =
    DrawableResource("drawable:ic_settings_external_link",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_settings_external_link.xml", -1, -1),
    )
)

internal val Res.drawable.ic_settings_language: DrawableResource
  get() = CommonMainDrawable0.ic_settings_language

/**
 * Builds "drawable:ic_settings_language".
 */
internal fun init_ic_settings_language(): DrawableResource =
    DrawableResource("drawable:ic_settings_language",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_settings_language.xml", -1, -1),
    )
)

internal val Res.drawable.ic_settings_policy: DrawableResource
  get() = CommonMainDrawable0.ic_settings_policy

/**
 * The stem is settings_policy.
 */
internal fun init_ic_settings_policy(): DrawableResource =
    DrawableResource("drawable:ic_settings_policy",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_settings_policy.xml", -1, -1),
    )
)

internal val Res.drawable.ic_settings_settings: DrawableResource
  get() = CommonMainDrawable0.ic_settings_settings

/**
 * The stem repeats the word: "ic_settings_settings" is the exact id suffix, file stem and key.
 */
internal fun init_ic_settings_settings(): DrawableResource =
    DrawableResource("drawable:ic_settings_settings",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_settings_settings.xml", -1, -1),
    )
)

internal val Res.drawable.ic_settings_support: DrawableResource
  get() = CommonMainDrawable0.ic_settings_support

/**
 * The stem is settings_support.
 */
internal fun init_ic_settings_support(): DrawableResource =
    DrawableResource("drawable:ic_settings_support",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_settings_support.xml", -1, -1),
    )
)

internal val Res.drawable.ic_settings_terms: DrawableResource
  get() = CommonMainDrawable0.ic_settings_terms

/**
 * Last of the settings_ resources.
 */
internal fun init_ic_settings_terms(): DrawableResource =
    DrawableResource("drawable:ic_settings_terms",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_settings_terms.xml", -1, -1),
    )
)

internal val Res.drawable.ic_showers_night: DrawableResource
  get() = CommonMainDrawable0.ic_showers_night

/**
 * The plain showers _night form, separate from the heavy_ and light_ showers files.
 */
internal fun init_ic_showers_night(): DrawableResource =
    DrawableResource("drawable:ic_showers_night",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_showers_night.png", -1, -1),
    )
)

internal val Res.drawable.ic_showers_sun: DrawableResource
  get() = CommonMainDrawable0.ic_showers_sun

/**
 * The id is "drawable:ic_showers_sun".
 */
internal fun init_ic_showers_sun(): DrawableResource =
    DrawableResource("drawable:ic_showers_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_showers_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_snow_clouds_night: DrawableResource
  get() = CommonMainDrawable0.ic_snow_clouds_night

/**
 * The snow clouds _night and _sun forms come from two separate .png files.
 */
internal fun init_ic_snow_clouds_night(): DrawableResource =
    DrawableResource("drawable:ic_snow_clouds_night",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_snow_clouds_night.png", -1, -1),
    )
)

internal val Res.drawable.ic_snow_clouds_sun: DrawableResource
  get() = CommonMainDrawable0.ic_snow_clouds_sun

/**
 * Builds the _sun form of snow clouds.
 */
internal fun init_ic_snow_clouds_sun(): DrawableResource =
    DrawableResource("drawable:ic_snow_clouds_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_snow_clouds_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_snow_wind: DrawableResource
  get() = CommonMainDrawable0.ic_snow_wind

/**
 * ic_snow_wind is loaded from a .png file.
 */
internal fun init_ic_snow_wind(): DrawableResource = DrawableResource("drawable:ic_snow_wind",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_snow_wind.png", -1, -1),
    )
)

internal val Res.drawable.ic_splash: DrawableResource
  get() = CommonMainDrawable0.ic_splash

/**
 * ic_splash is a .png, like the two splash logo resources after it.
 */
internal fun init_ic_splash(): DrawableResource = DrawableResource("drawable:ic_splash",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_splash.png", -1, -1),
    )
)

internal val Res.drawable.ic_splash_bottom_logos: DrawableResource
  get() = CommonMainDrawable0.ic_splash_bottom_logos

/**
 * The stem is splash_bottom_logos, separate from splash_logos.
 */
internal fun init_ic_splash_bottom_logos(): DrawableResource =
    DrawableResource("drawable:ic_splash_bottom_logos",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_splash_bottom_logos.png", -1, -1),
    )
)

internal val Res.drawable.ic_splash_logos: DrawableResource
  get() = CommonMainDrawable0.ic_splash_logos

/**
 * The id is "drawable:ic_splash_logos".
 */
internal fun init_ic_splash_logos(): DrawableResource = DrawableResource("drawable:ic_splash_logos",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_splash_logos.png", -1, -1),
    )
)

internal val Res.drawable.ic_station_details_calendar: DrawableResource
  get() = CommonMainDrawable0.ic_station_details_calendar

/**
 * Starts the station_details_ resources, all with .xml files.
 */
internal fun init_ic_station_details_calendar(): DrawableResource =
    DrawableResource("drawable:ic_station_details_calendar",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_station_details_calendar.xml", -1, -1),
    )
)

internal val Res.drawable.ic_station_details_close: DrawableResource
  get() = CommonMainDrawable0.ic_station_details_close

/**
 * The stem is station_details_close.
 */
internal fun init_ic_station_details_close(): DrawableResource =
    DrawableResource("drawable:ic_station_details_close",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_station_details_close.xml", -1, -1),
    )
)

internal val Res.drawable.ic_station_details_location: DrawableResource
  get() = CommonMainDrawable0.ic_station_details_location

/**
 * The stem is station_details_location.
 */
internal fun init_ic_station_details_location(): DrawableResource =
    DrawableResource("drawable:ic_station_details_location",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_station_details_location.xml", -1, -1),
    )
)

internal val Res.drawable.ic_sun: DrawableResource
  get() = CommonMainDrawable0.ic_sun

/**
 * ic_sun is a single .png. ic_night_moon is not tied to it by any qualifier.
 */
internal fun init_ic_sun(): DrawableResource = DrawableResource("drawable:ic_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_thunder: DrawableResource
  get() = CommonMainDrawable0.ic_thunder

/**
 * Built from ic_thunder.png.
 */
internal fun init_ic_thunder(): DrawableResource = DrawableResource("drawable:ic_thunder",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_thunder.png", -1, -1),
    )
)

internal val Res.drawable.ic_thunder_rain: DrawableResource
  get() = CommonMainDrawable0.ic_thunder_rain

/**
 * thunder_rain is its own file, not a composite of ic_thunder and ic_rain.
 */
internal fun init_ic_thunder_rain(): DrawableResource = DrawableResource("drawable:ic_thunder_rain",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_thunder_rain.png", -1, -1),
    )
)

internal val Res.drawable.ic_warning: DrawableResource
  get() = CommonMainDrawable0.ic_warning

/**
 * ic_warning is singular. The eleven ic_warnings_ resources below use the plural prefix.
 */
internal fun init_ic_warning(): DrawableResource = DrawableResource("drawable:ic_warning",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warning.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_alarm_add: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_alarm_add

/**
 * ic_warnings_alarm_add and ic_warnings_alarm_off are separate .xml files, so a toggle between
 * them swaps resources.
 */
internal fun init_ic_warnings_alarm_add(): DrawableResource =
    DrawableResource("drawable:ic_warnings_alarm_add",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_alarm_add.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_alarm_off: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_alarm_off

/**
 * The id is "drawable:ic_warnings_alarm_off".
 */
internal fun init_ic_warnings_alarm_off(): DrawableResource =
    DrawableResource("drawable:ic_warnings_alarm_off",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_alarm_off.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_areas: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_areas

/**
 * The stem is warnings_areas.
 */
internal fun init_ic_warnings_areas(): DrawableResource =
    DrawableResource("drawable:ic_warnings_areas",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_areas.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_e911_emergency: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_e911_emergency

/**
 * The stem warnings_e911_emergency is used exactly as spelled, digits included.
 */
internal fun init_ic_warnings_e911_emergency(): DrawableResource =
    DrawableResource("drawable:ic_warnings_e911_emergency",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_e911_emergency.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_emergency_home: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_emergency_home

/**
 * The stem is warnings_emergency_home.
 */
internal fun init_ic_warnings_emergency_home(): DrawableResource =
    DrawableResource("drawable:ic_warnings_emergency_home",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_emergency_home.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_info_outline: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_info_outline

/**
 * The stem is warnings_info_outline.
 */
internal fun init_ic_warnings_info_outline(): DrawableResource =
    DrawableResource("drawable:ic_warnings_info_outline",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_info_outline.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_instruction: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_instruction

/**
 * The stem is warnings_instruction.
 */
internal fun init_ic_warnings_instruction(): DrawableResource =
    DrawableResource("drawable:ic_warnings_instruction",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_instruction.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_keyboard_arrow_down: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_keyboard_arrow_down

/**
 * The arrow-down and arrow-up resources are two files rather than one rotated image.
 */
internal fun init_ic_warnings_keyboard_arrow_down(): DrawableResource =
    DrawableResource("drawable:ic_warnings_keyboard_arrow_down",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_keyboard_arrow_down.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_keyboard_arrow_up: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_keyboard_arrow_up

/**
 * The up arrow, built the same way as the down arrow.
 */
internal fun init_ic_warnings_keyboard_arrow_up(): DrawableResource =
    DrawableResource("drawable:ic_warnings_keyboard_arrow_up",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_keyboard_arrow_up.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_sign: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_sign

/**
 * Builds "drawable:ic_warnings_sign".
 */
internal fun init_ic_warnings_sign(): DrawableResource =
    DrawableResource("drawable:ic_warnings_sign",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_sign.xml", -1, -1),
    )
)

internal val Res.drawable.ic_warnings_tooltip: DrawableResource
  get() = CommonMainDrawable0.ic_warnings_tooltip

/**
 * Last of the warnings_ resources.
 */
internal fun init_ic_warnings_tooltip(): DrawableResource =
    DrawableResource("drawable:ic_warnings_tooltip",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_warnings_tooltip.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_humidity: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_humidity

/**
 * Starts the weather_details_ resources, all with .xml files and no qualifiers.
 */
internal fun init_ic_weather_details_humidity(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_humidity",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_humidity.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_precipitation: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_precipitation

/**
 * The stem is weather_details_precipitation.
 */
internal fun init_ic_weather_details_precipitation(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_precipitation",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_precipitation.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_pressure_sea_lvl: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_pressure_sea_lvl

/**
 * The sea-level stem ends in _sea_lvl. Its station-level sibling has its own id and file.
 */
internal fun init_ic_weather_details_pressure_sea_lvl(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_pressure_sea_lvl",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_pressure_sea_lvl.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_pressure_station_lvl: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_pressure_station_lvl

/**
 * The stem is weather_details_pressure_station_lvl.
 */
internal fun init_ic_weather_details_pressure_station_lvl(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_pressure_station_lvl",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_pressure_station_lvl.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_solar_radiation: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_solar_radiation

/**
 * The stem is weather_details_solar_radiation.
 */
internal fun init_ic_weather_details_solar_radiation(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_solar_radiation",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_solar_radiation.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_temperature: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_temperature

/**
 * Builds "drawable:ic_weather_details_temperature".
 */
internal fun init_ic_weather_details_temperature(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_temperature",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_temperature.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_total_clouds: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_total_clouds

/**
 * The stem here is total_clouds, not the total_cloud_cover used by the chip and forecast
 * resources.
 */
internal fun init_ic_weather_details_total_clouds(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_total_clouds",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_total_clouds.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_visibility: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_visibility

/**
 * The stem is weather_details_visibility.
 */
internal fun init_ic_weather_details_visibility(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_visibility",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_visibility.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_wind_direction: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_wind_direction

/**
 * Paired by name with the _arrow resource that follows; the two load different files.
 */
internal fun init_ic_weather_details_wind_direction(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_wind_direction",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_wind_direction.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_wind_direction_arrow: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_wind_direction_arrow

/**
 * The stem adds _arrow, which gives a distinct id.
 */
internal fun init_ic_weather_details_wind_direction_arrow(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_wind_direction_arrow",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_wind_direction_arrow.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_wind_gust: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_wind_gust

/**
 * The stem uses wind_gust with an underscore.
 */
internal fun init_ic_weather_details_wind_gust(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_wind_gust",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_wind_gust.xml", -1, -1),
    )
)

internal val Res.drawable.ic_weather_details_wind_speed: DrawableResource
  get() = CommonMainDrawable0.ic_weather_details_wind_speed

/**
 * Last weather_details_ resource.
 */
internal fun init_ic_weather_details_wind_speed(): DrawableResource =
    DrawableResource("drawable:ic_weather_details_wind_speed",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_weather_details_wind_speed.xml", -1, -1),
    )
)

internal val Res.drawable.ic_wind: DrawableResource
  get() = CommonMainDrawable0.ic_wind

/**
 * ic_wind is the base of four wind .png stems; each has its own file.
 */
internal fun init_ic_wind(): DrawableResource = DrawableResource("drawable:ic_wind",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_wind.png", -1, -1),
    )
)

internal val Res.drawable.ic_wind_clouds: DrawableResource
  get() = CommonMainDrawable0.ic_wind_clouds

/**
 * Builds "drawable:ic_wind_clouds".
 */
internal fun init_ic_wind_clouds(): DrawableResource = DrawableResource("drawable:ic_wind_clouds",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_wind_clouds.png", -1, -1),
    )
)

internal val Res.drawable.ic_wind_clouds_night: DrawableResource
  get() = CommonMainDrawable0.ic_wind_clouds_night

/**
 * The wind clouds _night and _sun forms are two separate files.
 */
internal fun init_ic_wind_clouds_night(): DrawableResource =
    DrawableResource("drawable:ic_wind_clouds_night",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_wind_clouds_night.png", -1, -1),
    )
)

internal val Res.drawable.ic_wind_clouds_sun: DrawableResource
  get() = CommonMainDrawable0.ic_wind_clouds_sun

/**
 * Builds the _sun form of wind clouds.
 */
internal fun init_ic_wind_clouds_sun(): DrawableResource =
    DrawableResource("drawable:ic_wind_clouds_sun",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_wind_clouds_sun.png", -1, -1),
    )
)

internal val Res.drawable.ic_winddir: DrawableResource
  get() = CommonMainDrawable0.ic_winddir

/**
 * ic_winddir is one word and uses an .xml file. It is separate from the two wind_direction
 * resources above.
 */
internal fun init_ic_winddir(): DrawableResource = DrawableResource("drawable:ic_winddir",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/ic_winddir.xml", -1, -1),
    )
)

internal val Res.drawable.nav_cyclones: DrawableResource
  get() = CommonMainDrawable0.nav_cyclones

/**
 * Starts the nav_ resources. Each has a _selected twin built from its own .xml file.
 */
internal fun init_nav_cyclones(): DrawableResource = DrawableResource("drawable:nav_cyclones",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_cyclones.xml", -1, -1),
    )
)

internal val Res.drawable.nav_cyclones_selected: DrawableResource
  get() = CommonMainDrawable0.nav_cyclones_selected

/**
 * The selected form of nav_cyclones.
 */
internal fun init_nav_cyclones_selected(): DrawableResource =
    DrawableResource("drawable:nav_cyclones_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_cyclones_selected.xml", -1, -1),
    )
)

internal val Res.drawable.nav_map: DrawableResource
  get() = CommonMainDrawable0.nav_map

/**
 * Builds "drawable:nav_map". Unlike the other resources, its id has no ic_ in it.
 */
internal fun init_nav_map(): DrawableResource = DrawableResource("drawable:nav_map",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_map.xml", -1, -1),
    )
)

internal val Res.drawable.nav_map_selected: DrawableResource
  get() = CommonMainDrawable0.nav_map_selected

/**
 * The id is "drawable:nav_map_selected".
 */
internal fun init_nav_map_selected(): DrawableResource = DrawableResource("drawable:nav_map_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_map_selected.xml", -1, -1),
    )
)

internal val Res.drawable.nav_sea: DrawableResource
  get() = CommonMainDrawable0.nav_sea

/**
 * Built from nav_sea.xml.
 */
internal fun init_nav_sea(): DrawableResource = DrawableResource("drawable:nav_sea",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_sea.xml", -1, -1),
    )
)

internal val Res.drawable.nav_sea_selected: DrawableResource
  get() = CommonMainDrawable0.nav_sea_selected

/**
 * The selected form of nav_sea.
 */
internal fun init_nav_sea_selected(): DrawableResource = DrawableResource("drawable:nav_sea_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_sea_selected.xml", -1, -1),
    )
)

internal val Res.drawable.nav_seismic: DrawableResource
  get() = CommonMainDrawable0.nav_seismic

/**
 * Built from nav_seismic.xml.
 */
internal fun init_nav_seismic(): DrawableResource = DrawableResource("drawable:nav_seismic",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_seismic.xml", -1, -1),
    )
)

internal val Res.drawable.nav_seismic_selected: DrawableResource
  get() = CommonMainDrawable0.nav_seismic_selected

/**
 * The selected form of nav_seismic.
 */
internal fun init_nav_seismic_selected(): DrawableResource =
    DrawableResource("drawable:nav_seismic_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_seismic_selected.xml", -1, -1),
    )
)

internal val Res.drawable.nav_warnings: DrawableResource
  get() = CommonMainDrawable0.nav_warnings

/**
 * Built from nav_warnings.xml, which is unrelated to the ic_warnings_ files.
 */
internal fun init_nav_warnings(): DrawableResource = DrawableResource("drawable:nav_warnings",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_warnings.xml", -1, -1),
    )
)

internal val Res.drawable.nav_warnings_selected: DrawableResource
  get() = CommonMainDrawable0.nav_warnings_selected

/**
 * The last init_ function. Its stem nav_warnings_selected matches the last put in the collect
 * function.
 */
internal fun init_nav_warnings_selected(): DrawableResource =
    DrawableResource("drawable:nav_warnings_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/drawable/nav_warnings_selected.xml", -1, -1),
    )
)
