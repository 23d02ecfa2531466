/*
 * Reads and writes a local SQLite cache through one SqlDriver: stations, current weather,
 * warnings, CAP alerts, forecasts, marine regions, map legends, threshold values and special
 * reports. Each select comes in two forms. The generic form reads cursor columns by position,
 * converts typed columns with that table's adapter and passes them to a caller mapper; the plain
 * form builds the row class. Inserts bind values in their own column-list order and encode through
 * the same adapters, so each adapter must decode what it encodes. Every insert and delete ends
 * with notifyQueries naming the table it touched, which makes live queries on that table re-run.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.caltenia.ixvizo.data.api.model.Guid
import com.caltenia.ixvizo.data.api.model.Links
import com.caltenia.ixvizo.data.api.model.ProtectedRendered
import com.caltenia.ixvizo.data.api.model.Rendered
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonElement

/**
 * Holds one adapter for each table that stores a converted type; marineRegions converts nothing
 * and has none. TransacterImpl supplies transaction { } and notifyQueries. A refresh can run
 * removeAll… and then many insert… calls inside one transaction. Each statement's tables are then
 * recorded once, and listeners are told after the commit rather than once per row.
 */
public class OmanDatabaseSchemaQueries(
  driver: SqlDriver,
  private val aws_stationsAdapter: Aws_stations.Adapter,
  private val forecast_stationsAdapter: Forecast_stations.Adapter,
  private val tide_stationsAdapter: Tide_stations.Adapter,
  private val current_weatherAdapter: Current_weather.Adapter,
  private val active_warningsAdapter: Active_warnings.Adapter,
  private val moving_warningsAdapter: Moving_warnings.Adapter,
  private val cap_alert_typesAdapter: Cap_alert_types.Adapter,
  private val cap_alertsAdapter: Cap_alerts.Adapter,
  private val forecastDailyAdapter: ForecastDaily.Adapter,
  private val forecastHourlyAdapter: ForecastHourly.Adapter,
  private val forecast6HourlyAdapter: Forecast6Hourly.Adapter,
  private val forecastMarineHourlyAdapter: ForecastMarineHourly.Adapter,
  private val measurement_hourly_dataAdapter: Measurement_hourly_data.Adapter,
  private val map_legendAdapter: Map_legend.Adapter,
  private val weather_threshold_valuesAdapter: Weather_threshold_values.Adapter,
  private val special_reportsAdapter: Special_reports.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns a lazy Query over all aws_stations rows; the SQL runs only when the caller executes or
   * observes it. With no ORDER BY, row order is whatever SQLite yields. Cursor indices 0–9 follow
   * the SELECT list, so adding or moving a column means shifting every later index. All ten
   * columns are nullable, so a sparse row maps without throwing. mapZoom is read as a Long and
   * decoded to Int only when present, so NULL reaches the mapper as null without touching the
   * adapter.
   */
  public fun <T : Any> selectAllAwsStations(mapper: (
    id: String?,
    name: String?,
    localName: String?,
    latitude: Double?,
    longitude: Double?,
    elevation: Double?,
    mapZoom: Int?,
    generateHourlyForecast: Boolean?,
    generateDailyForecast: Boolean?,
    coupledVirtualStation: String?,
  ) -> T): Query<T> = Query(440682249, arrayOf("aws_stations"), driver, "OmanDatabaseSchema.sq",
      "selectAllAwsStations", """
  |SELECT aws_stations.id, aws_stations.name, aws_stations.localName, aws_stations.latitude, aws_stations.longitude, aws_stations.elevation, aws_stations.mapZoom, aws_stations.generateHourlyForecast, aws_stations.generateDailyForecast, aws_stations.coupledVirtualStation
  |FROM aws_stations
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getLong(6)?.let { aws_stationsAdapter.mapZoomAdapter.decode(it) },
      cursor.getBoolean(7),
      cursor.getBoolean(8),
      cursor.getString(9)
    )
  }

  /**
   * Passes the ten values to Aws_stations in SELECT order. Every argument is positional, so the
   * data class constructor must keep exactly this parameter order. latitude and longitude share a
   * type, so the compiler would not catch a swap.
   */
  public fun selectAllAwsStations(): Query<Aws_stations> = selectAllAwsStations { id, name,
      localName, latitude, longitude, elevation, mapZoom, generateHourlyForecast,
      generateDailyForecast, coupledVirtualStation ->
    Aws_stations(
      id,
      name,
      localName,
      latitude,
      longitude,
      elevation,
      mapZoom,
      generateHourlyForecast,
      generateDailyForecast,
      coupledVirtualStation
    )
  }

  /**
   * Same reading logic as selectAllAwsStations, applied to forecast_stations with that table's own
   * mapZoom adapter. The Query listens on forecast_stations alone, so only insertForecastStation
   * and removeAllForecastStations, which emit that name, make a live copy re-run.
   */
  public fun <T : Any> selectAllForecastStations(mapper: (
    id: String?,
    name: String?,
    localName: String?,
    latitude: Double?,
    longitude: Double?,
    elevation: Double?,
    mapZoom: Int?,
    generateHourlyForecast: Boolean?,
    generateDailyForecast: Boolean?,
    coupledVirtualStation: String?,
  ) -> T): Query<T> = Query(343870925, arrayOf("forecast_stations"), driver, "OmanDatabaseSchema.sq",
      "selectAllForecastStations", """
  |SELECT forecast_stations.id, forecast_stations.name, forecast_stations.localName, forecast_stations.latitude, forecast_stations.longitude, forecast_stations.elevation, forecast_stations.mapZoom, forecast_stations.generateHourlyForecast, forecast_stations.generateDailyForecast, forecast_stations.coupledVirtualStation
  |FROM forecast_stations
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getLong(6)?.let { forecast_stationsAdapter.mapZoomAdapter.decode(it) },
      cursor.getBoolean(7),
      cursor.getBoolean(8),
      cursor.getString(9)
    )
  }

  /**
   * Builds Forecast_stations from the generic query in SELECT order. The same positional rule
   * applies: keep the constructor order in step with the column list.
   */
  public fun selectAllForecastStations(): Query<Forecast_stations> = selectAllForecastStations {
      id, name, localName, latitude, longitude, elevation, mapZoom, generateHourlyForecast,
      generateDailyForecast, coupledVirtualStation ->
    Forecast_stations(
      id,
      name,
      localName,
      latitude,
      longitude,
      elevation,
      mapZoom,
      generateHourlyForecast,
      generateDailyForecast,
      coupledVirtualStation
    )
  }

  /**
   * Reads tide_stations with the same ten nullable columns as the other station selects, decoding
   * mapZoom through tide_stationsAdapter. A live copy re-runs when insertTideStation or
   * removeAllTideStations emits tide_stations.
   */
  public fun <T : Any> selectAllTideStations(mapper: (
    id: String?,
    name: String?,
    localName: String?,
    latitude: Double?,
    longitude: Double?,
    elevation: Double?,
    mapZoom: Int?,
    generateHourlyForecast: Boolean?,
    generateDailyForecast: Boolean?,
    coupledVirtualStation: String?,
  ) -> T): Query<T> = Query(565189640, arrayOf("tide_stations"), driver, "OmanDatabaseSchema.sq",
      "selectAllTideStations", """
  |SELECT tide_stations.id, tide_stations.name, tide_stations.localName, tide_stations.latitude, tide_stations.longitude, tide_stations.elevation, tide_stations.mapZoom, tide_stations.generateHourlyForecast, tide_stations.generateDailyForecast, tide_stations.coupledVirtualStation
  |FROM tide_stations
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getLong(6)?.let { tide_stationsAdapter.mapZoomAdapter.decode(it) },
      cursor.getBoolean(7),
      cursor.getBoolean(8),
      cursor.getString(9)
    )
  }

  /**
   * Default mapper into Tide_stations, argument for argument in column order.
   */
  public fun selectAllTideStations(): Query<Tide_stations> = selectAllTideStations { id, name,
      localName, latitude, longitude, elevation, mapZoom, generateHourlyForecast,
      generateDailyForecast, coupledVirtualStation ->
    Tide_stations(
      id,
      name,
      localName,
      latitude,
      longitude,
      elevation,
      mapZoom,
      generateHourlyForecast,
      generateDailyForecast,
      coupledVirtualStation
    )
  }

  /**
   * Returns every current_weather row with eighteen columns. createdAt is selected at index 14,
   * although insertCurrentWeather never binds it. Its value therefore comes from the table
   * definition or is NULL, and the nullable read copes with either. datetime and createdAt are
   * stored as text and decoded to Instant by their adapters only when non-null. Because createdAt
   * sits in the middle, seaLevel1, seaLevel2 and seaTemperature are at indices 15–17 here but
   * 14–16 in the insert.
   */
  public fun <T : Any> selectAllCurrentWeather(mapper: (
    id: String?,
    datetime: Instant?,
    temperature: Double?,
    feelsLikeTemperature: Double?,
    windSpeed: Double?,
    windDirection: Double?,
    windMaxSpeed: Double?,
    humidity: Double?,
    pressure: Double?,
    pressureSeaLevel: Double?,
    visibility: Double?,
    precipitationLast60min: Double?,
    solarRadiation: Double?,
    cameraImage: String?,
    createdAt: Instant?,
    seaLevel1: Double?,
    seaLevel2: Double?,
    seaTemperature: Double?,
  ) -> T): Query<T> = Query(57814510, arrayOf("current_weather"), driver, "OmanDatabaseSchema.sq",
      "selectAllCurrentWeather", """
  |SELECT current_weather.id, current_weather.datetime, current_weather.temperature, current_weather.feelsLikeTemperature, current_weather.windSpeed, current_weather.windDirection, current_weather.windMaxSpeed, current_weather.humidity, current_weather.pressure, current_weather.pressureSeaLevel, current_weather.visibility, current_weather.precipitationLast60min, current_weather.solarRadiation, current_weather.cameraImage, current_weather.createdAt, current_weather.seaLevel1, current_weather.seaLevel2, current_weather.seaTemperature
  |FROM current_weather
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)?.let { current_weatherAdapter.datetimeAdapter.decode(it) },
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getDouble(10),
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getString(13),
      cursor.getString(14)?.let { current_weatherAdapter.createdAtAdapter.decode(it) },
      cursor.getDouble(15),
      cursor.getDouble(16),
      cursor.getDouble(17)
    )
  }

  /**
   * Maps the eighteen values into Current_weather, including the createdAt that only this select
   * supplies.
   */
  public fun selectAllCurrentWeather(): Query<Current_weather> = selectAllCurrentWeather { id,
      datetime, temperature, feelsLikeTemperature, windSpeed, windDirection, windMaxSpeed, humidity,
      pressure, pressureSeaLevel, visibility, precipitationLast60min, solarRadiation, cameraImage,
      createdAt, seaLevel1, seaLevel2, seaTemperature ->
    Current_weather(
      id,
      datetime,
      temperature,
      feelsLikeTemperature,
      windSpeed,
      windDirection,
      windMaxSpeed,
      humidity,
      pressure,
      pressureSeaLevel,
      visibility,
      precipitationLast60min,
      solarRadiation,
      cameraImage,
      createdAt,
      seaLevel1,
      seaLevel2,
      seaTemperature
    )
  }

  /**
   * Both columns are read with !!, so a single row with NULL activeWarning or NULL createdAt makes
   * mapping throw NullPointerException. Rows written by insertActiveWarning cannot contain such a
   * NULL, because that method takes non-null values. There is no WHERE or LIMIT, so a caller
   * expecting a single flag gets one only while the table holds one row.
   */
  public fun <T : Any> selectActiveWarnings(mapper: (activeWarning: Boolean, createdAt: Instant) ->
      T): Query<T> = Query(-133775093, arrayOf("active_warnings"), driver, "OmanDatabaseSchema.sq",
      "selectActiveWarnings", """
  |SELECT active_warnings.activeWarning, active_warnings.createdAt FROM active_warnings
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getBoolean(0)!!,
      active_warningsAdapter.createdAtAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * Plain form producing Active_warnings from activeWarning and the decoded createdAt.
   */
  public fun selectActiveWarnings(): Query<Active_warnings> = selectActiveWarnings { activeWarning,
      createdAt ->
    Active_warnings(
      activeWarning,
      createdAt
    )
  }

  /**
   * language and warningText may be NULL and pass through as null. createdAt is required and
   * decoded from text, so a NULL there throws during mapping. All rows come back; nothing filters
   * by language.
   */
  public fun <T : Any> selectMovingWarnings(mapper: (
    language: String?,
    warningText: String?,
    createdAt: Instant,
  ) -> T): Query<T> = Query(1378951763, arrayOf("moving_warnings"), driver,
      "OmanDatabaseSchema.sq", "selectMovingWarnings", """
  |SELECT moving_warnings.language, moving_warnings.warningText, moving_warnings.createdAt FROM moving_warnings
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      moving_warningsAdapter.createdAtAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Wraps each row in Moving_warnings in column order.
   */
  public fun selectMovingWarnings(): Query<Moving_warnings> = selectMovingWarnings { language,
      warningText, createdAt ->
    Moving_warnings(
      language,
      warningText,
      createdAt
    )
  }

  /**
   * alertType and createdAt are both required, and a NULL in either throws NullPointerException
   * while rows are mapped. createdAt is text turned into an Instant by cap_alert_typesAdapter.
   */
  public fun <T : Any> selectCapAlertTypes(mapper: (alertType: String, createdAt: Instant) -> T):
      Query<T> = Query(-1991283551, arrayOf("cap_alert_types"), driver, "OmanDatabaseSchema.sq",
      "selectCapAlertTypes", """
  |SELECT cap_alert_types.alertType, cap_alert_types.createdAt FROM cap_alert_types
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cap_alert_typesAdapter.createdAtAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * Plain form building Cap_alert_types from each row.
   */
  public fun selectCapAlertTypes(): Query<Cap_alert_types> = selectCapAlertTypes { alertType,
      createdAt ->
    Cap_alert_types(
      alertType,
      createdAt
    )
  }

  /**
   * Every column except code is read with !!, so this query succeeds only while those columns hold
   * no NULL. insertCapAlert keeps rows consistent with that through its non-null parameters. sent
   * and createdAt are decoded from text by separate adapters. The SELECT puts code at index 6,
   * before info, while insertCapAlert takes and binds code last; this mapper follows the SELECT
   * order.
   */
  public fun <T : Any> selectCapAlerts(mapper: (
    identifier: String,
    sender: String,
    sent: Instant,
    status: String,
    msgType: String,
    scope: String,
    code: String?,
    info: String,
    createdAt: Instant,
  ) -> T): Query<T> = Query(1626630331, arrayOf("cap_alerts"), driver, "OmanDatabaseSchema.sq",
      "selectCapAlerts", """
  |SELECT cap_alerts.identifier, cap_alerts.sender, cap_alerts.sent, cap_alerts.status, cap_alerts.msgType, cap_alerts.scope, cap_alerts.code, cap_alerts.info, cap_alerts.createdAt FROM cap_alerts
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cap_alertsAdapter.sentAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7)!!,
      cap_alertsAdapter.createdAtAdapter.decode(cursor.getString(8)!!)
    )
  }

  /**
   * Plain form building Cap_alerts in SELECT order, with code before info.
   */
  public fun selectCapAlerts(): Query<Cap_alerts> = selectCapAlerts { identifier, sender, sent,
      status, msgType, scope, code, info, createdAt ->
    Cap_alerts(
      identifier,
      sender,
      sent,
      status,
      msgType,
      scope,
      code,
      info,
      createdAt
    )
  }

  /**
   * Hands the SQL, the binding and listener registration to SelectForecastDailyForStationQuery;
   * this lambda only turns a cursor row into mapper arguments. stationId and datetime are required
   * and read with !!; the twelve measure columns are nullable. weatherStatus is a String at index
   * 10 among Doubles, so the mix of getString and getDouble calls must match the column list
   * exactly.
   */
  public fun <T : Any> selectForecastDailyForStation(stationId: String, mapper: (
    stationId: String,
    datetime: Instant,
    minTemperature: Double?,
    maxTemperature: Double?,
    minApparentTemperature: Double?,
    maxApparentTemperature: Double?,
    maxRelativeHumidity: Double?,
    avgWindSpeed: Double?,
    maxWindGust: Double?,
    prevailingWindDirection: Double?,
    weatherStatus: String?,
    sumPrecipitation: Double?,
    avgTotalCloudCover: Double?,
    avgPressure: Double?,
  ) -> T): Query<T> = SelectForecastDailyForStationQuery(stationId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      forecastDailyAdapter.datetimeAdapter.decode(cursor.getString(1)!!),
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getString(10),
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getDouble(13)
    )
  }

  /**
   * The mapper parameter is named _stationId so it does not shadow the function argument. Its
   * value equals the argument, since the WHERE clause returns only rows with that stationId.
   */
  public fun selectForecastDailyForStation(stationId: String): Query<ForecastDaily> =
      selectForecastDailyForStation(stationId) { _stationId, datetime, minTemperature, maxTemperature,
      minApparentTemperature, maxApparentTemperature, maxRelativeHumidity, avgWindSpeed, maxWindGust,
      prevailingWindDirection, weatherStatus, sumPrecipitation, avgTotalCloudCover, avgPressure ->
    ForecastDaily(
      _stationId,
      datetime,
      minTemperature,
      maxTemperature,
      minApparentTemperature,
      maxApparentTemperature,
      maxRelativeHumidity,
      avgWindSpeed,
      maxWindGust,
      prevailingWindDirection,
      weatherStatus,
      sumPrecipitation,
      avgTotalCloudCover,
      avgPressure
    )
  }

  /**
   * Reads every forecastDaily row for all stations, as a simple Query with no parameter. It uses
   * the same column list and mapping as selectForecastDailyForStation, duplicated. A column change
   * therefore has to be made here, in the per-station lambda and in the inner class SQL together.
   */
  public fun <T : Any> selectAllForecastDaily(mapper: (
    stationId: String,
    datetime: Instant,
    minTemperature: Double?,
    maxTemperature: Double?,
    minApparentTemperature: Double?,
    maxApparentTemperature: Double?,
    maxRelativeHumidity: Double?,
    avgWindSpeed: Double?,
    maxWindGust: Double?,
    prevailingWindDirection: Double?,
    weatherStatus: String?,
    sumPrecipitation: Double?,
    avgTotalCloudCover: Double?,
    avgPressure: Double?,
  ) -> T): Query<T> = Query(-1601855285, arrayOf("forecastDaily"), driver,
      "OmanDatabaseSchema.sq", "selectAllForecastDaily", """
  |SELECT forecastDaily.stationId, forecastDaily.datetime, forecastDaily.minTemperature, forecastDaily.maxTemperature, forecastDaily.minApparentTemperature, forecastDaily.maxApparentTemperature, forecastDaily.maxRelativeHumidity, forecastDaily.avgWindSpeed, forecastDaily.maxWindGust, forecastDaily.prevailingWindDirection, forecastDaily.weatherStatus, forecastDaily.sumPrecipitation, forecastDaily.avgTotalCloudCover, forecastDaily.avgPressure
  |FROM forecastDaily
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      forecastDailyAdapter.datetimeAdapter.decode(cursor.getString(1)!!),
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getString(10),
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getDouble(13)
    )
  }

  /**
   * Plain form building ForecastDaily in column order.
   */
  public fun selectAllForecastDaily(): Query<ForecastDaily> = selectAllForecastDaily { stationId,
      datetime, minTemperature, maxTemperature, minApparentTemperature, maxApparentTemperature,
      maxRelativeHumidity, avgWindSpeed, maxWindGust, prevailingWindDirection, weatherStatus,
      sumPrecipitation, avgTotalCloudCover, avgPressure ->
    ForecastDaily(
      stationId,
      datetime,
      minTemperature,
      maxTemperature,
      minApparentTemperature,
      maxApparentTemperature,
      maxRelativeHumidity,
      avgWindSpeed,
      maxWindGust,
      prevailingWindDirection,
      weatherStatus,
      sumPrecipitation,
      avgTotalCloudCover,
      avgPressure
    )
  }

  /**
   * Maps rows of SelectForecastHourlyForStationQuery. Here weatherStatus is third, at index 2,
   * while the daily table has it at index 10. The cursor getters therefore differ between the two
   * mappers even though the tables look alike. stationId and datetime are required.
   */
  public fun <T : Any> selectForecastHourlyForStation(stationId: String, mapper: (
    stationId: String,
    datetime: Instant,
    weatherStatus: String?,
    temperature: Double?,
    apparentTemperature: Double?,
    windSpeed: Double?,
    windDirection: Double?,
    relativeHumidity: Double?,
    pressure: Double?,
    precipitation: Double?,
    windGust: Double?,
    totalCloudCover: Double?,
  ) -> T): Query<T> = SelectForecastHourlyForStationQuery(stationId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      forecastHourlyAdapter.datetimeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getDouble(10),
      cursor.getDouble(11)
    )
  }

  /**
   * Builds ForecastHourly; _stationId avoids shadowing the stationId argument.
   */
  public fun selectForecastHourlyForStation(stationId: String): Query<ForecastHourly> =
      selectForecastHourlyForStation(stationId) { _stationId, datetime, weatherStatus, temperature,
      apparentTemperature, windSpeed, windDirection, relativeHumidity, pressure, precipitation,
      windGust, totalCloudCover ->
    ForecastHourly(
      _stationId,
      datetime,
      weatherStatus,
      temperature,
      apparentTemperature,
      windSpeed,
      windDirection,
      relativeHumidity,
      pressure,
      precipitation,
      windGust,
      totalCloudCover
    )
  }

  /**
   * Maps rows of SelectForecast6HourlyForStationQuery: thirteen columns, with stationId and
   * datetime required and weatherStatus at index 2. The 6-hourly order differs from the daily one,
   * because maxRelativeHumidity, avgPressure and sumPrecipitation come last. Getters copied from
   * another mapper must be checked index by index.
   */
  public fun <T : Any> selectForecast6HourlyForStation(stationId: String, mapper: (
    stationId: String,
    datetime: Instant,
    weatherStatus: String?,
    minTemperature: Double?,
    maxTemperature: Double?,
    minApparentTemperature: Double?,
    maxApparentTemperature: Double?,
    avgWindSpeed: Double?,
    maxWindGust: Double?,
    prevailingWindDirection: Double?,
    maxRelativeHumidity: Double?,
    avgPressure: Double?,
    sumPrecipitation: Double?,
  ) -> T): Query<T> = SelectForecast6HourlyForStationQuery(stationId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      forecast6HourlyAdapter.datetimeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getDouble(10),
      cursor.getDouble(11),
      cursor.getDouble(12)
    )
  }

  /**
   * Builds Forecast6Hourly; _stationId avoids shadowing the argument.
   */
  public fun selectForecast6HourlyForStation(stationId: String): Query<Forecast6Hourly> =
      selectForecast6HourlyForStation(stationId) { _stationId, datetime, weatherStatus,
      minTemperature, maxTemperature, minApparentTemperature, maxApparentTemperature, avgWindSpeed,
      maxWindGust, prevailingWindDirection, maxRelativeHumidity, avgPressure, sumPrecipitation ->
    Forecast6Hourly(
      _stationId,
      datetime,
      weatherStatus,
      minTemperature,
      maxTemperature,
      minApparentTemperature,
      maxApparentTemperature,
      avgWindSpeed,
      maxWindGust,
      prevailingWindDirection,
      maxRelativeHumidity,
      avgPressure,
      sumPrecipitation
    )
  }

  /**
   * marineRegions has no adapter, so coordinates stays the stored string and any parsing is up to
   * the caller. isMain and coordinates are required and read with !!; id, name and localName may
   * be null. A live copy re-runs when insertMarineRegion or removeAllMarineRegions emits
   * marineRegions.
   */
  public fun <T : Any> selectAllMarineRegions(mapper: (
    isMain: Boolean,
    id: String?,
    name: String?,
    localName: String?,
    coordinates: String,
  ) -> T): Query<T> = Query(-1599497270, arrayOf("marineRegions"), driver, "OmanDatabaseSchema.sq",
      "selectAllMarineRegions", """
  |SELECT marineRegions.isMain, marineRegions.id, marineRegions.name, marineRegions.localName, marineRegions.coordinates
  |FROM marineRegions
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getBoolean(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)!!
    )
  }

  /**
   * Plain form building MarineRegions in column order.
   */
  public fun selectAllMarineRegions(): Query<MarineRegions> = selectAllMarineRegions { isMain, id,
      name, localName, coordinates ->
    MarineRegions(
      isMain,
      id,
      name,
      localName,
      coordinates
    )
  }

  /**
   * Maps the twenty-four columns of SelectForecastMarineHourlyForRegionQuery. regionId and
   * datetime are required; indices 2–23 are nullable Doubles in SELECT order. Every value column
   * shares one type, so a misplaced index still compiles and silently puts a period into a height
   * field, for example.
   */
  public fun <T : Any> selectForecastMarineHourlyForRegion(regionId: String, mapper: (
    regionId: String,
    datetime: Instant,
    avgCombinedSigHeight: Double?,
    minCombinedSigHeight: Double?,
    maxCombinedSigHeight: Double?,
    avgCombinedDir: Double?,
    avgSwellPeriod: Double?,
    minSwellPeriod: Double?,
    maxSwellPeriod: Double?,
    avgWindWavePeriod: Double?,
    minWindWavePeriod: Double?,
    maxWindWavePeriod: Double?,
    avgSwellSigHeight: Double?,
    minSwellSigHeight: Double?,
    maxSwellSigHeight: Double?,
    avgSwellDir: Double?,
    avgWindWaveSigHeight: Double?,
    minWindWaveSigHeight: Double?,
    maxWindWaveSigHeight: Double?,
    avgWindWaveDir: Double?,
    avgWindSpeed: Double?,
    minWindSpeed: Double?,
    maxWindSpeed: Double?,
    avgWindDir: Double?,
  ) -> T): Query<T> = SelectForecastMarineHourlyForRegionQuery(regionId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      forecastMarineHourlyAdapter.datetimeAdapter.decode(cursor.getString(1)!!),
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7),
      cursor.getDouble(8),
      cursor.getDouble(9),
      cursor.getDouble(10),
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getDouble(13),
      cursor.getDouble(14),
      cursor.getDouble(15),
      cursor.getDouble(16),
      cursor.getDouble(17),
      cursor.getDouble(18),
      cursor.getDouble(19),
      cursor.getDouble(20),
      cursor.getDouble(21),
      cursor.getDouble(22),
      cursor.getDouble(23)
    )
  }

  /**
   * Uses the ForecastMarineHourly constructor itself as the mapper. This compiles only while that
   * constructor takes twenty-four parameters of matching types in this order. Reordering two
   * Double properties would still compile and swap their values.
   */
  public fun selectForecastMarineHourlyForRegion(regionId: String): Query<ForecastMarineHourly> =
      selectForecastMarineHourlyForRegion(regionId, ::ForecastMarineHourly)

  /**
   * id is nullable and is handed to SelectMeasurementHourlyDataQuery, where a null id finds rows
   * stored with a NULL id. datetime is nullable text, decoded to Instant only when present. The
   * other six columns are nullable Doubles.
   */
  public fun <T : Any> selectMeasurementHourlyData(id: String?, mapper: (
    id: String?,
    datetime: Instant?,
    temperature: Double?,
    windSpeed: Double?,
    windDirection: Double?,
    relativeHumidity: Double?,
    pressure: Double?,
    precipitation: Double?,
  ) -> T): Query<T> = SelectMeasurementHourlyDataQuery(id) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)?.let { measurement_hourly_dataAdapter.datetimeAdapter.decode(it) },
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getDouble(7)
    )
  }

  /**
   * Builds Measurement_hourly_data; the first mapper parameter is named id_ to avoid clashing with
   * the id argument.
   */
  public fun selectMeasurementHourlyData(id: String?): Query<Measurement_hourly_data> =
      selectMeasurementHourlyData(id) { id_, datetime, temperature, windSpeed, windDirection,
      relativeHumidity, pressure, precipitation ->
    Measurement_hourly_data(
      id_,
      datetime,
      temperature,
      windSpeed,
      windDirection,
      relativeHumidity,
      pressure,
      precipitation
    )
  }

  /**
   * Maps rows of SelectMapLegendForLayerQuery. layer, opacity and created_at are read with !!, so
   * a NULL opacity throws; label, quantity and color may be null. created_at is text decoded by
   * map_legendAdapter.
   */
  public fun <T : Any> selectMapLegendForLayer(layer: String, mapper: (
    layer: String,
    label: String?,
    quantity: String?,
    color: String?,
    opacity: Double,
    createdAt: Instant,
  ) -> T): Query<T> = SelectMapLegendForLayerQuery(layer) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getDouble(4)!!,
      map_legendAdapter.created_atAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Plain form building Map_legend; _layer avoids shadowing the layer argument.
   */
  public fun selectMapLegendForLayer(layer: String): Query<Map_legend> =
      selectMapLegendForLayer(layer) { _layer, label, quantity, color, opacity, createdAt ->
    Map_legend(
      _layer,
      label,
      quantity,
      color,
      opacity,
      createdAt
    )
  }

  /**
   * LIMIT 1 caps the result at one row, so executeAsOneOrNull yields null on an empty table
   * instead of throwing. With no ORDER BY, SQLite does not fix which row is chosen when several
   * exist. The five thresholds are nullable; created_at is required and decoded from text.
   */
  public fun <T : Any> selectWeatherThresholdValues(mapper: (
    lowTemperature: Double?,
    highTemperature: Double?,
    wind: Double?,
    windGust: Double?,
    precipitation: Double?,
    created_at: Instant,
  ) -> T): Query<T> = Query(-1167270809, arrayOf("weather_threshold_values"), driver,
      "OmanDatabaseSchema.sq", "selectWeatherThresholdValues", """
  |SELECT weather_threshold_values.lowTemperature, weather_threshold_values.highTemperature, weather_threshold_values.wind, weather_threshold_values.windGust, weather_threshold_values.precipitation, weather_threshold_values.created_at
  |FROM weather_threshold_values
  |LIMIT 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getDouble(0),
      cursor.getDouble(1),
      cursor.getDouble(2),
      cursor.getDouble(3),
      cursor.getDouble(4),
      weather_threshold_valuesAdapter.created_atAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Plain form building Weather_threshold_values from the single row.
   */
  public fun selectWeatherThresholdValues(): Query<Weather_threshold_values> =
      selectWeatherThresholdValues { lowTemperature, highTemperature, wind, windGust, precipitation,
      created_at ->
    Weather_threshold_values(
      lowTemperature,
      highTemperature,
      wind,
      windGust,
      precipitation,
      created_at
    )
  }

  /**
   * Returns all special_reports rows with twenty-one columns. id and parent are stored as integers
   * and converted to Int by their adapters. guid, title, content, excerpt, report_type,
   * class_list, yoast_head_json and links are stored as text and rebuilt by the matching adapter.
   * Each conversion runs only for a non-null column, so NULL reaches the mapper as null and no
   * column here throws on a missing value. content and excerpt share the ProtectedRendered type
   * but use separate adapters.
   */
  public fun <T : Any> selectAllSpecialReports(mapper: (
    id: Int?,
    date: String?,
    date_gmt: String?,
    guid: Guid?,
    modified: String?,
    modified_gmt: String?,
    slug: String?,
    status: String?,
    type: String?,
    link: String?,
    title: Rendered?,
    content: ProtectedRendered?,
    excerpt: ProtectedRendered?,
    parent: Int?,
    template: String?,
    report_type: List<Int>?,
    class_list: List<String>?,
    yoast_head: String?,
    yoast_head_json: JsonElement?,
    lang: String?,
    links: Links?,
  ) -> T): Query<T> = Query(1581816953, arrayOf("special_reports"), driver, "OmanDatabaseSchema.sq",
      "selectAllSpecialReports", """
  |SELECT special_reports.id, special_reports.date, special_reports.date_gmt, special_reports.guid, special_reports.modified, special_reports.modified_gmt, special_reports.slug, special_reports.status, special_reports.type, special_reports.link, special_reports.title, special_reports.content, special_reports.excerpt, special_reports.parent, special_reports.template, special_reports.report_type, special_reports.class_list, special_reports.yoast_head, special_reports.yoast_head_json, special_reports.lang, special_reports.links
  |FROM special_reports
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)?.let { special_reportsAdapter.idAdapter.decode(it) },
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)?.let { special_reportsAdapter.guidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { special_reportsAdapter.titleAdapter.decode(it) },
      cursor.getString(11)?.let { special_reportsAdapter.contentAdapter.decode(it) },
      cursor.getString(12)?.let { special_reportsAdapter.excerptAdapter.decode(it) },
      cursor.getLong(13)?.let { special_reportsAdapter.parentAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { special_reportsAdapter.report_typeAdapter.decode(it) },
      cursor.getString(16)?.let { special_reportsAdapter.class_listAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18)?.let { special_reportsAdapter.yoast_head_jsonAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20)?.let { special_reportsAdapter.linksAdapter.decode(it) }
    )
  }

  /**
   * Builds Special_reports in the twenty-one-column order. title, content and excerpt are
   * positional, so swapping content and excerpt in the data class would still compile.
   */
  public fun selectAllSpecialReports(): Query<Special_reports> = selectAllSpecialReports { id, date,
      date_gmt, guid, modified, modified_gmt, slug, status, type, link, title, content, excerpt,
      parent, template, report_type, class_list, yoast_head, yoast_head_json, lang, links ->
    Special_reports(
      id,
      date,
      date_gmt,
      guid,
      modified,
      modified_gmt,
      slug,
      status,
      type,
      link,
      title,
      content,
      excerpt,
      parent,
      template,
      report_type,
      class_list,
      yoast_head,
      yoast_head_json,
      lang,
      links
    )
  }

  /**
   * Adds one aws_stations row, and every argument may be null and is stored as NULL. It issues a
   * plain INSERT, so whether a repeated id fails or adds a second row depends on the table's
   * constraints, not on this code.
   */
  public fun insertAwsStation(
    id: String?,
    name: String?,
    localName: String?,
    latitude: Double?,
    longitude: Double?,
    elevation: Double?,
    mapZoom: Int?,
    generateHourlyForecast: Boolean?,
    generateDailyForecast: Boolean?,
    coupledVirtualStation: String?,
  ) {
    // The first argument is the identifier under which the driver caches the prepared statement.
    // The 10 is the parameter count, which must equal both the number of ? placeholders and the
    // number of bind calls.
    driver.execute(-1985514622, """
        |INSERT INTO aws_stations(id, name, localName, latitude, longitude, elevation, mapZoom, generateHourlyForecast, generateDailyForecast, coupledVirtualStation)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 10) {
          // Bind indices are zero-based and follow the INSERT column list; a null argument is
          // stored as SQL NULL.
          bindString(0, id)
          bindString(1, name)
          bindString(2, localName)
          bindDouble(3, latitude)
          bindDouble(4, longitude)
          bindDouble(5, elevation)
          // mapZoom is encoded to a Long only when present; null skips the adapter and binds NULL,
          // mirroring the decode in selectAllAwsStations.
          bindLong(6, mapZoom?.let { aws_stationsAdapter.mapZoomAdapter.encode(it) })
          bindBoolean(7, generateHourlyForecast)
          bindBoolean(8, generateDailyForecast)
          bindString(9, coupledVirtualStation)
        }
    // Emits aws_stations so listening queries re-run. Inside a transaction the transacter records
    // each identifier once. Inserting a hundred stations in one transaction therefore queues the
    // table a single time.
    notifyQueries(-1985514622) { emit ->
      emit("aws_stations")
    }
  }

  /**
   * Deletes every aws_stations row; nothing is bound, hence the count of 0 and no binder block.
   */
  public fun removeAllAwsStations() {
    driver.execute(-1748026223, """DELETE FROM aws_stations""", 0)
    // Emits the table even when it was already empty, so listeners re-run whether or not a row
    // went away.
    notifyQueries(-1748026223) { emit ->
      emit("aws_stations")
    }
  }

  /**
   * Inserts one forecast_stations row with the same ten nullable columns as insertAwsStation.
   */
  public fun insertForecastStation(
    id: String?,
    name: String?,
    localName: String?,
    latitude: Double?,
    longitude: Double?,
    elevation: Double?,
    mapZoom: Int?,
    generateHourlyForecast: Boolean?,
    generateDailyForecast: Boolean?,
    coupledVirtualStation: String?,
  ) {
    driver.execute(369639822, """
        |INSERT INTO forecast_stations(id, name, localName, latitude, longitude, elevation, mapZoom, generateHourlyForecast, generateDailyForecast, coupledVirtualStation)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 10) {
          bindString(0, id)
          bindString(1, name)
          bindString(2, localName)
          bindDouble(3, latitude)
          bindDouble(4, longitude)
          bindDouble(5, elevation)
          // Encodes mapZoom with forecast_stationsAdapter, which is a separate constructor
          // argument from the aws adapter.
          bindLong(6, mapZoom?.let { forecast_stationsAdapter.mapZoomAdapter.encode(it) })
          bindBoolean(7, generateHourlyForecast)
          bindBoolean(8, generateDailyForecast)
          bindString(9, coupledVirtualStation)
        }
    // Emits forecast_stations, the only table this statement touches.
    notifyQueries(369639822) { emit ->
      emit("forecast_stations")
    }
  }

  /**
   * Clears forecast_stations entirely and notifies its listeners even if nothing was deleted.
   */
  public fun removeAllForecastStations() {
    driver.execute(2023247173, """DELETE FROM forecast_stations""", 0)
    notifyQueries(2023247173) { emit ->
      emit("forecast_stations")
    }
  }

  /**
   * Clears all tide_stations rows and emits tide_stations so live selectAllTideStations queries
   * re-run.
   */
  public fun removeAllTideStations() {
    driver.execute(1434703744, """DELETE FROM tide_stations""", 0)
    notifyQueries(1434703744) { emit ->
      emit("tide_stations")
    }
  }

  /**
   * Inserts one tide_stations row. Every column is nullable, and mapZoom goes through
   * tide_stationsAdapter when present.
   */
  public fun insertTideStation(
    id: String?,
    name: String?,
    localName: String?,
    latitude: Double?,
    longitude: Double?,
    elevation: Double?,
    mapZoom: Int?,
    generateHourlyForecast: Boolean?,
    generateDailyForecast: Boolean?,
    coupledVirtualStation: String?,
  ) {
    driver.execute(1204179955, """
        |INSERT INTO tide_stations(id, name, localName, latitude, longitude, elevation, mapZoom, generateHourlyForecast, generateDailyForecast, coupledVirtualStation)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 10) {
          bindString(0, id)
          bindString(1, name)
          bindString(2, localName)
          bindDouble(3, latitude)
          bindDouble(4, longitude)
          bindDouble(5, elevation)
          bindLong(6, mapZoom?.let { tide_stationsAdapter.mapZoomAdapter.encode(it) })
          bindBoolean(7, generateHourlyForecast)
          bindBoolean(8, generateDailyForecast)
          bindString(9, coupledVirtualStation)
        }
    notifyQueries(1204179955) { emit ->
      emit("tide_stations")
    }
  }

  /**
   * Inserts one current_weather observation. There is no createdAt parameter, so that column is
   * left to the table definition, and selectAllCurrentWeather reads it back as nullable. datetime
   * is encoded to text only when non-null.
   */
  public fun insertCurrentWeather(
    id: String?,
    datetime: Instant?,
    temperature: Double?,
    feelsLikeTemperature: Double?,
    windSpeed: Double?,
    windDirection: Double?,
    windMaxSpeed: Double?,
    humidity: Double?,
    pressure: Double?,
    pressureSeaLevel: Double?,
    visibility: Double?,
    precipitationLast60min: Double?,
    solarRadiation: Double?,
    cameraImage: String?,
    seaLevel1: Double?,
    seaLevel2: Double?,
    seaTemperature: Double?,
  ) {
    // The seventeen placeholders, the count 17 and the seventeen bind calls must stay equal;
    // adding createdAt would need one more of each.
    driver.execute(234743494, """
        |INSERT INTO current_weather(id, datetime, temperature, feelsLikeTemperature, windSpeed, windDirection, windMaxSpeed, humidity, pressure, pressureSeaLevel, visibility, precipitationLast60min, solarRadiation, cameraImage, seaLevel1, seaLevel2, seaTemperature)
        |VALUES(?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 17) {
          bindString(0, id)
          bindString(1, datetime?.let { current_weatherAdapter.datetimeAdapter.encode(it) })
          bindDouble(2, temperature)
          bindDouble(3, feelsLikeTemperature)
          bindDouble(4, windSpeed)
          bindDouble(5, windDirection)
          bindDouble(6, windMaxSpeed)
          bindDouble(7, humidity)
          bindDouble(8, pressure)
          bindDouble(9, pressureSeaLevel)
          bindDouble(10, visibility)
          bindDouble(11, precipitationLast60min)
          bindDouble(12, solarRadiation)
          bindString(13, cameraImage)
          // From here on, each bind index is one lower than the select index for the same column,
          // because createdAt is absent from this list. For example, seaLevel1 binds at 14 but is
          // read at 15.
          bindDouble(14, seaLevel1)
          bindDouble(15, seaLevel2)
          bindDouble(16, seaTemperature)
        }
    notifyQueries(234743494) { emit ->
      emit("current_weather")
    }
  }

  /**
   * Removes every current_weather row and notifies current_weather listeners.
   */
  public fun removeAllCurrentWeather() {
    driver.execute(-1857754266, """DELETE FROM current_weather""", 0)
    notifyQueries(-1857754266) { emit ->
      emit("current_weather")
    }
  }

  /**
   * Adds one active_warnings row. Both values are non-null, so the row satisfies the !! reads in
   * selectActiveWarnings. Nothing removes older rows here, so two calls without
   * removeAllActiveWarnings leave two rows.
   */
  public fun insertActiveWarning(activeWarning: Boolean, createdAt: Instant) {
    driver.execute(-1421067829, """
        |INSERT INTO active_warnings(activeWarning, createdAt)
        |VALUES (?, ?)""".trimMargin(), 2) {
          bindBoolean(0, activeWarning)
          // createdAt becomes text through the same adapter that selectActiveWarnings uses to
          // decode it.
          bindString(1, active_warningsAdapter.createdAtAdapter.encode(createdAt))
        }
    notifyQueries(-1421067829) { emit ->
      emit("active_warnings")
    }
  }

  /**
   * Adds one moving_warnings row. language and warningText may be null; createdAt is required and
   * stored as encoded text.
   */
  public fun insertMovingWarning(
    language: String?,
    warningText: String?,
    createdAt: Instant,
  ) {
    driver.execute(-1926459517, """
        |INSERT INTO moving_warnings(language, warningText, createdAt)
        |VALUES (?, ?, ?)""".trimMargin(), 3) {
          bindString(0, language)
          bindString(1, warningText)
          bindString(2, moving_warningsAdapter.createdAtAdapter.encode(createdAt))
        }
    notifyQueries(-1926459517) { emit ->
      emit("moving_warnings")
    }
  }

  /**
   * Stores one CAP alert type with its creation time. Both are required, and this code does not
   * check for duplicate types.
   */
  public fun insertCapAlertType(alertType: String, createdAt: Instant) {
    driver.execute(1230843983, """
        |INSERT INTO cap_alert_types(alertType, createdAt)
        |VALUES (?, ?)""".trimMargin(), 2) {
          bindString(0, alertType)
          bindString(1, cap_alert_typesAdapter.createdAtAdapter.encode(createdAt))
        }
    notifyQueries(1230843983) { emit ->
      emit("cap_alert_types")
    }
  }

  /**
   * Parameters run info, createdAt, code, with code last, which differs from selectCapAlerts,
   * where code comes before info. Several neighbouring parameters are Strings, so a swapped
   * argument compiles; named arguments avoid that. Only code may be null.
   */
  public fun insertCapAlert(
    identifier: String,
    sender: String,
    sent: Instant,
    status: String,
    msgType: String,
    scope: String,
    info: String,
    createdAt: Instant,
    code: String?,
  ) {
    driver.execute(2085875573, """
        |INSERT INTO cap_alerts(identifier, sender, sent, status, msgType, scope, info, createdAt, code)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 9) {
          bindString(0, identifier)
          bindString(1, sender)
          // sent and createdAt use separate adapters, matching the two that selectCapAlerts uses
          // for decoding.
          bindString(2, cap_alertsAdapter.sentAdapter.encode(sent))
          bindString(3, status)
          bindString(4, msgType)
          bindString(5, scope)
          bindString(6, info)
          bindString(7, cap_alertsAdapter.createdAtAdapter.encode(createdAt))
          // code is the only binding here that can be NULL.
          bindString(8, code)
        }
    notifyQueries(2085875573) { emit ->
      emit("cap_alerts")
    }
  }

  /**
   * Removes every active warning and emits active_warnings.
   */
  public fun removeAllActiveWarnings() {
    driver.execute(1099039912, """DELETE FROM active_warnings""", 0)
    notifyQueries(1099039912) { emit ->
      emit("active_warnings")
    }
  }

  /**
   * Removes every moving warning and emits moving_warnings.
   */
  public fun removeAllMovingWarnings() {
    driver.execute(-1683200528, """DELETE FROM moving_warnings""", 0)
    notifyQueries(-1683200528) { emit ->
      emit("moving_warnings")
    }
  }

  /**
   * Removes every CAP alert type and emits cap_alert_types.
   */
  public fun removeAllCapAlertTypes() {
    driver.execute(-843136668, """DELETE FROM cap_alert_types""", 0)
    notifyQueries(-843136668) { emit ->
      emit("cap_alert_types")
    }
  }

  /**
   * Removes every CAP alert and emits cap_alerts.
   */
  public fun removeAllCapAlerts() {
    driver.execute(1283102462, """DELETE FROM cap_alerts""", 0)
    notifyQueries(1283102462) { emit ->
      emit("cap_alerts")
    }
  }

  /**
   * Inserts one daily forecast row for stationId. stationId and datetime are required; all
   * measures and weatherStatus are nullable.
   */
  public fun insertForecastDaily(
    stationId: String,
    datetime: Instant,
    minTemperature: Double?,
    maxTemperature: Double?,
    minApparentTemperature: Double?,
    maxApparentTemperature: Double?,
    maxRelativeHumidity: Double?,
    avgWindSpeed: Double?,
    maxWindGust: Double?,
    prevailingWindDirection: Double?,
    weatherStatus: String?,
    sumPrecipitation: Double?,
    avgTotalCloudCover: Double?,
    avgPressure: Double?,
  ) {
    driver.execute(-72127245, """
        |INSERT INTO forecastDaily(stationId, datetime, minTemperature, maxTemperature, minApparentTemperature, maxApparentTemperature, maxRelativeHumidity, avgWindSpeed, maxWindGust, prevailingWindDirection, weatherStatus, sumPrecipitation, avgTotalCloudCover, avgPressure)
        |VALUES(?, ?, ?, ?, ?, ?,  ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 14) {
          bindString(0, stationId)
          // datetime is non-null here, so it is encoded without the null check used for the
          // nullable timestamps.
          bindString(1, forecastDailyAdapter.datetimeAdapter.encode(datetime))
          bindDouble(2, minTemperature)
          bindDouble(3, maxTemperature)
          bindDouble(4, minApparentTemperature)
          bindDouble(5, maxApparentTemperature)
          bindDouble(6, maxRelativeHumidity)
          bindDouble(7, avgWindSpeed)
          bindDouble(8, maxWindGust)
          bindDouble(9, prevailingWindDirection)
          bindString(10, weatherStatus)
          bindDouble(11, sumPrecipitation)
          bindDouble(12, avgTotalCloudCover)
          bindDouble(13, avgPressure)
        }
    // Emits forecastDaily, which wakes selectAllForecastDaily and every
    // SelectForecastDailyForStationQuery, whatever station each is bound to.
    notifyQueries(-72127245) { emit ->
      emit("forecastDaily")
    }
  }

  /**
   * Deletes only the rows whose stationId equals the argument, so other stations' forecasts stay.
   * Listeners for all stations are still notified, because notification works per table, not per
   * row.
   */
  public fun removeForecastDailyForStation(stationId: String) {
    driver.execute(1448358739, """DELETE FROM forecastDaily WHERE stationId = ?""", 1) {
          bindString(0, stationId)
        }
    notifyQueries(1448358739) { emit ->
      emit("forecastDaily")
    }
  }

  /**
   * Deletes forecastDaily rows for every station.
   */
  public fun removeAllForecastDaily() {
    driver.execute(-416721837, """DELETE FROM forecastDaily""", 0)
    notifyQueries(-416721837) { emit ->
      emit("forecastDaily")
    }
  }

  /**
   * Inserts one hourly forecast row. weatherStatus binds at index 2, the same position it has in
   * the hourly SELECT.
   */
  public fun insertForecastHourly(
    stationId: String,
    datetime: Instant,
    weatherStatus: String?,
    temperature: Double?,
    apparentTemperature: Double?,
    windSpeed: Double?,
    windDirection: Double?,
    relativeHumidity: Double?,
    pressure: Double?,
    precipitation: Double?,
    windGust: Double?,
    totalCloudCover: Double?,
  ) {
    driver.execute(-2108135721, """
        |INSERT INTO forecastHourly(stationId, datetime, weatherStatus, temperature, apparentTemperature, windSpeed, windDirection, relativeHumidity, pressure, precipitation, windGust, totalCloudCover)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 12) {
          bindString(0, stationId)
          // datetime is required and encoded with forecastHourlyAdapter, which the hourly mapper
          // decodes with.
          bindString(1, forecastHourlyAdapter.datetimeAdapter.encode(datetime))
          bindString(2, weatherStatus)
          bindDouble(3, temperature)
          bindDouble(4, apparentTemperature)
          bindDouble(5, windSpeed)
          bindDouble(6, windDirection)
          bindDouble(7, relativeHumidity)
          bindDouble(8, pressure)
          bindDouble(9, precipitation)
          bindDouble(10, windGust)
          bindDouble(11, totalCloudCover)
        }
    notifyQueries(-2108135721) { emit ->
      emit("forecastHourly")
    }
  }

  /**
   * Removes the hourly rows of one station; this class has no statement that clears forecastHourly
   * for all stations.
   */
  public fun removeForecastHourlyForStation(stationId: String) {
    driver.execute(1558638381, """DELETE FROM forecastHourly WHERE stationId = ?""", 1) {
          bindString(0, stationId)
        }
    notifyQueries(1558638381) { emit ->
      emit("forecastHourly")
    }
  }

  /**
   * Inserts one 6-hourly forecast row. Its thirteen values are bound in the same order as the
   * SELECT in SelectForecast6HourlyForStationQuery.
   */
  public fun insertForecast6Hourly(
    stationId: String,
    datetime: Instant,
    weatherStatus: String?,
    minTemperature: Double?,
    maxTemperature: Double?,
    minApparentTemperature: Double?,
    maxApparentTemperature: Double?,
    avgWindSpeed: Double?,
    maxWindGust: Double?,
    prevailingWindDirection: Double?,
    maxRelativeHumidity: Double?,
    avgPressure: Double?,
    sumPrecipitation: Double?,
  ) {
    driver.execute(-844878143, """
        |INSERT INTO forecast6Hourly(stationId, datetime, weatherStatus, minTemperature, maxTemperature, minApparentTemperature, maxApparentTemperature, avgWindSpeed, maxWindGust, prevailingWindDirection, maxRelativeHumidity, avgPressure, sumPrecipitation)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 13) {
          bindString(0, stationId)
          // datetime is encoded with forecast6HourlyAdapter, the one the 6-hourly mapper decodes
          // with.
          bindString(1, forecast6HourlyAdapter.datetimeAdapter.encode(datetime))
          bindString(2, weatherStatus)
          bindDouble(3, minTemperature)
          bindDouble(4, maxTemperature)
          bindDouble(5, minApparentTemperature)
          bindDouble(6, maxApparentTemperature)
          bindDouble(7, avgWindSpeed)
          bindDouble(8, maxWindGust)
          bindDouble(9, prevailingWindDirection)
          bindDouble(10, maxRelativeHumidity)
          bindDouble(11, avgPressure)
          bindDouble(12, sumPrecipitation)
        }
    notifyQueries(-844878143) { emit ->
      emit("forecast6Hourly")
    }
  }

  /**
   * Deletes the 6-hourly rows of one station only.
   */
  public fun removeForecast6HourlyForStation(stationId: String) {
    driver.execute(-1555469727, """DELETE FROM forecast6Hourly WHERE stationId = ?""", 1) {
          bindString(0, stationId)
        }
    notifyQueries(-1555469727) { emit ->
      emit("forecast6Hourly")
    }
  }

  /**
   * Inserts one marine region. isMain and coordinates are required, and coordinates is stored
   * exactly as given, with no conversion.
   */
  public fun insertMarineRegion(
    isMain: Boolean,
    id: String?,
    name: String?,
    localName: String?,
    coordinates: String,
  ) {
    driver.execute(1106128033, """
        |INSERT INTO marineRegions(isMain, id, name, localName, coordinates)
        |VALUES(?, ?, ?, ?, ?)""".trimMargin(), 5) {
          // isMain is bound as a boolean, and selectAllMarineRegions reads it back with
          // getBoolean.
          bindBoolean(0, isMain)
          bindString(1, id)
          bindString(2, name)
          bindString(3, localName)
          bindString(4, coordinates)
        }
    notifyQueries(1106128033) { emit ->
      emit("marineRegions")
    }
  }

  /**
   * Removes every marine region and emits marineRegions.
   */
  public fun removeAllMarineRegions() {
    driver.execute(-414363822, """DELETE FROM marineRegions""", 0)
    notifyQueries(-414363822) { emit ->
      emit("marineRegions")
    }
  }

  /**
   * Inserts one hourly marine forecast row for regionId: the required regionId and datetime,
   * followed by twenty-two nullable Doubles.
   */
  public fun insertForecastMarineHourly(
    regionId: String,
    datetime: Instant,
    avgCombinedSigHeight: Double?,
    minCombinedSigHeight: Double?,
    maxCombinedSigHeight: Double?,
    avgCombinedDir: Double?,
    avgSwellPeriod: Double?,
    minSwellPeriod: Double?,
    maxSwellPeriod: Double?,
    avgWindWavePeriod: Double?,
    minWindWavePeriod: Double?,
    maxWindWavePeriod: Double?,
    avgSwellSigHeight: Double?,
    minSwellSigHeight: Double?,
    maxSwellSigHeight: Double?,
    avgSwellDir: Double?,
    avgWindWaveSigHeight: Double?,
    minWindWaveSigHeight: Double?,
    maxWindWaveSigHeight: Double?,
    avgWindWaveDir: Double?,
    avgWindSpeed: Double?,
    minWindSpeed: Double?,
    maxWindSpeed: Double?,
    avgWindDir: Double?,
  ) {
    // The column list spans several lines, and trimMargin strips each leading bar. The twenty-four
    // placeholders must match both the count and the bind calls.
    driver.execute(-1493720391, """
        |INSERT INTO forecastMarineHourly(regionId, datetime, avgCombinedSigHeight, minCombinedSigHeight, maxCombinedSigHeight,
        |avgCombinedDir, avgSwellPeriod, minSwellPeriod, maxSwellPeriod, avgWindWavePeriod, minWindWavePeriod, maxWindWavePeriod,
        |avgSwellSigHeight, minSwellSigHeight, maxSwellSigHeight, avgSwellDir, avgWindWaveSigHeight, minWindWaveSigHeight,
        |maxWindWaveSigHeight, avgWindWaveDir, avgWindSpeed, minWindSpeed, maxWindSpeed, avgWindDir)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 24) {
          bindString(0, regionId)
          bindString(1, forecastMarineHourlyAdapter.datetimeAdapter.encode(datetime))
          bindDouble(2, avgCombinedSigHeight)
          bindDouble(3, minCombinedSigHeight)
          bindDouble(4, maxCombinedSigHeight)
          bindDouble(5, avgCombinedDir)
          bindDouble(6, avgSwellPeriod)
          bindDouble(7, minSwellPeriod)
          bindDouble(8, maxSwellPeriod)
          bindDouble(9, avgWindWavePeriod)
          bindDouble(10, minWindWavePeriod)
          bindDouble(11, maxWindWavePeriod)
          bindDouble(12, avgSwellSigHeight)
          bindDouble(13, minSwellSigHeight)
          bindDouble(14, maxSwellSigHeight)
          bindDouble(15, avgSwellDir)
          bindDouble(16, avgWindWaveSigHeight)
          bindDouble(17, minWindWaveSigHeight)
          bindDouble(18, maxWindWaveSigHeight)
          bindDouble(19, avgWindWaveDir)
          bindDouble(20, avgWindSpeed)
          bindDouble(21, minWindSpeed)
          bindDouble(22, maxWindSpeed)
          bindDouble(23, avgWindDir)
        }
    notifyQueries(-1493720391) { emit ->
      emit("forecastMarineHourly")
    }
  }

  /**
   * Deletes one region's hourly marine rows and notifies every forecastMarineHourly listener.
   */
  public fun removeForecastMarineHourlyForRegion(regionId: String) {
    driver.execute(385328249, """DELETE FROM forecastMarineHourly WHERE regionId = ?""", 1) {
          bindString(0, regionId)
        }
    notifyQueries(385328249) { emit ->
      emit("forecastMarineHourly")
    }
  }

  /**
   * Inserts one measurement row. Every column may be null, including id and datetime; datetime is
   * encoded only when present.
   */
  public fun insertMeasurementHourlyData(
    id: String?,
    datetime: Instant?,
    temperature: Double?,
    windSpeed: Double?,
    windDirection: Double?,
    relativeHumidity: Double?,
    pressure: Double?,
    precipitation: Double?,
  ) {
    driver.execute(1389722028, """
        |INSERT INTO measurement_hourly_data(id, datetime, temperature, windSpeed, windDirection, relativeHumidity, pressure, precipitation)
        |VALUES(?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 8) {
          bindString(0, id)
          bindString(1, datetime?.let { measurement_hourly_dataAdapter.datetimeAdapter.encode(it) })
          bindDouble(2, temperature)
          bindDouble(3, windSpeed)
          bindDouble(4, windDirection)
          bindDouble(5, relativeHumidity)
          bindDouble(6, pressure)
          bindDouble(7, precipitation)
        }
    notifyQueries(1389722028) { emit ->
      emit("measurement_hourly_data")
    }
  }

  /**
   * Deletes the rows whose id equals the argument, or the rows with a NULL id when the argument is
   * null. For example, removeMeasurementHourlyData(null) clears only the rows that have no id.
   */
  public fun removeMeasurementHourlyData(id: String?) {
    // "= NULL" never matches in SQL, so a null id is compared with IS; the statement is not cached
    driver.execute(null, """
    |DELETE FROM measurement_hourly_data
    |WHERE id ${ if (id == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
          // A null id binds NULL, which the IS form then matches.
          bindString(0, id)
        }
    // Notification uses a fixed identifier even though the statement passes none, so repeated
    // deletes in one transaction still queue the table once.
    notifyQueries(1273585857) { emit ->
      emit("measurement_hourly_data")
    }
  }

  /**
   * Deletes the legend entries of one layer and leaves other layers in place.
   */
  public fun removeAllMapLegendForLayer(layer: String) {
    driver.execute(-246005082, """DELETE FROM map_legend WHERE layer = ?""", 1) {
          bindString(0, layer)
        }
    notifyQueries(-246005082) { emit ->
      emit("map_legend")
    }
  }

  /**
   * Inserts one legend entry. layer, opacity and created_at are required, matching the !! reads in
   * selectMapLegendForLayer.
   */
  public fun insertMapLegend(
    layer: String,
    label: String?,
    quantity: String?,
    color: String?,
    opacity: Double,
    created_at: Instant,
  ) {
    driver.execute(-348539106, """
        |INSERT INTO map_legend(layer, label, quantity, color, opacity, created_at)
        |VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
          bindString(0, layer)
          bindString(1, label)
          bindString(2, quantity)
          bindString(3, color)
          bindDouble(4, opacity)
          // created_at is encoded with the adapter that selectMapLegendForLayer uses to decode it.
          bindString(5, map_legendAdapter.created_atAdapter.encode(created_at))
        }
    notifyQueries(-348539106) { emit ->
      emit("map_legend")
    }
  }

  /**
   * Inserts one threshold row. selectWeatherThresholdValues reads only one row, so its result is
   * determined only while the table holds a single row.
   */
  public fun insertWeatherThresholdValues(
    lowTemperature: Double?,
    highTemperature: Double?,
    wind: Double?,
    windGust: Double?,
    precipitation: Double?,
    created_at: Instant,
  ) {
    driver.execute(656723556, """
        |INSERT INTO weather_threshold_values(lowTemperature, highTemperature, wind, windGust,precipitation, created_at)
        |VALUES(?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
          bindDouble(0, lowTemperature)
          bindDouble(1, highTemperature)
          bindDouble(2, wind)
          bindDouble(3, windGust)
          bindDouble(4, precipitation)
          bindString(5, weather_threshold_valuesAdapter.created_atAdapter.encode(created_at))
        }
    notifyQueries(656723556) { emit ->
      emit("weather_threshold_values")
    }
  }

  /**
   * Clears all threshold rows and emits weather_threshold_values.
   */
  public fun removeAllWeatherThresholdValues() {
    driver.execute(804074244, """DELETE FROM weather_threshold_values""", 0)
    notifyQueries(804074244) { emit ->
      emit("weather_threshold_values")
    }
  }

  /**
   * Inserts one special report, and every argument is nullable. id and parent are encoded to Long
   * by their adapters. guid, title, content, excerpt, report_type, class_list, yoast_head_json and
   * links are encoded to text, each only when non-null.
   */
  public fun insertSpecialReport(
    id: Int?,
    date: String?,
    date_gmt: String?,
    guid: Guid?,
    modified: String?,
    modified_gmt: String?,
    slug: String?,
    status: String?,
    type: String?,
    link: String?,
    title: Rendered?,
    content: ProtectedRendered?,
    excerpt: ProtectedRendered?,
    parent: Int?,
    template: String?,
    report_type: List<Int>?,
    class_list: List<String>?,
    yoast_head: String?,
    yoast_head_json: JsonElement?,
    lang: String?,
    links: Links?,
  ) {
    // The column list is grouped across lines for reading. The twenty-one placeholders, the count
    // 21 and the bind calls must stay aligned.
    driver.execute(1996396386, """
        |INSERT INTO special_reports (
        |    id, date, date_gmt, guid, modified, modified_gmt,
        |    slug, status, type, link,
        |    title, content, excerpt,
        |    parent, template,
        |    report_type, class_list,
        |    yoast_head, yoast_head_json,
        |    lang, links
        |) VALUES (
        |    ?, ?, ?, ?, ?, ?,
        |    ?, ?, ?, ?,
        |    ?, ?, ?,
        |    ?, ?,
        |    ?, ?,
        |    ?, ?,
        |    ?, ?
        |)
        """.trimMargin(), 21) {
          // id goes through idAdapter to a Long, and a null id binds NULL; whether that is
          // accepted depends on the table definition.
          bindLong(0, id?.let { special_reportsAdapter.idAdapter.encode(it) })
          bindString(1, date)
          bindString(2, date_gmt)
          bindString(3, guid?.let { special_reportsAdapter.guidAdapter.encode(it) })
          bindString(4, modified)
          bindString(5, modified_gmt)
          bindString(6, slug)
          bindString(7, status)
          bindString(8, type)
          bindString(9, link)
          bindString(10, title?.let { special_reportsAdapter.titleAdapter.encode(it) })
          bindString(11, content?.let { special_reportsAdapter.contentAdapter.encode(it) })
          bindString(12, excerpt?.let { special_reportsAdapter.excerptAdapter.encode(it) })
          bindLong(13, parent?.let { special_reportsAdapter.parentAdapter.encode(it) })
          bindString(14, template)
          bindString(15, report_type?.let { special_reportsAdapter.report_typeAdapter.encode(it) })
          bindString(16, class_list?.let { special_reportsAdapter.class_listAdapter.encode(it) })
          bindString(17, yoast_head)
          bindString(18, yoast_head_json?.let { special_reportsAdapter.yoast_head_jsonAdapter.encode(it) })
          bindString(19, lang)
          bindString(20, links?.let { special_reportsAdapter.linksAdapter.encode(it) })
        }
    // Emits special_reports so live selectAllSpecialReports queries re-run.
    notifyQueries(1996396386) { emit ->
      emit("special_reports")
    }
  }

  /**
   * Removes every stored special report.
   */
  public fun removeAllSpecialReports() {
    driver.execute(-333751823, """DELETE FROM special_reports""", 0)
    notifyQueries(-333751823) { emit ->
      emit("special_reports")
    }
  }

  /**
   * Parameterised query for one station's daily rows. It keeps stationId and re-binds it on every
   * execute, so a live query goes on returning that station's rows after each change.
   */
  private inner class SelectForecastDailyForStationQuery<out T : Any>(
    public val stationId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the whole forecastDaily table. Any insert or delete for any station marks this
     * query stale, and it then re-reads only its own station.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("forecastDaily", listener = listener)
    }

    /**
     * Uses the same table key as addListener, so the listener that was added is the one removed.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("forecastDaily", listener = listener)
    }

    /**
     * Runs on each execution of the query. The mapper given here walks the cursor and wraps the
     * result, while the row mapper from the constructor converts each row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(676818907, """
    |SELECT forecastDaily.stationId, forecastDaily.datetime, forecastDaily.minTemperature, forecastDaily.maxTemperature, forecastDaily.minApparentTemperature, forecastDaily.maxApparentTemperature, forecastDaily.maxRelativeHumidity, forecastDaily.avgWindSpeed, forecastDaily.maxWindGust, forecastDaily.prevailingWindDirection, forecastDaily.weatherStatus, forecastDaily.sumPrecipitation, forecastDaily.avgTotalCloudCover, forecastDaily.avgPressure
    |FROM forecastDaily
    |WHERE stationId = ?
    """.trimMargin(), mapper, 1) {
      // stationId is a non-null String, so the = comparison always applies.
      bindString(0, stationId)
    }

    /**
     * Gives the file-and-label name shown when the query is printed or logged.
     */
    override fun toString(): String = "OmanDatabaseSchema.sq:selectForecastDailyForStation"
  }

  /**
   * Parameterised query for one station's hourly rows. It re-binds stationId on each execution.
   */
  private inner class SelectForecastHourlyForStationQuery<out T : Any>(
    public val stationId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on all of forecastHourly, so changes for any station re-run this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("forecastHourly", listener = listener)
    }

    /**
     * Removes the listener under the same forecastHourly key it was added with.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("forecastHourly", listener = listener)
    }

    /**
     * Selects the twelve hourly columns in the order the hourly mapper reads them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-884259931, """
    |SELECT forecastHourly.stationId, forecastHourly.datetime, forecastHourly.weatherStatus, forecastHourly.temperature, forecastHourly.apparentTemperature, forecastHourly.windSpeed, forecastHourly.windDirection, forecastHourly.relativeHumidity, forecastHourly.pressure, forecastHourly.precipitation, forecastHourly.windGust, forecastHourly.totalCloudCover
    |FROM forecastHourly
    |WHERE stationId = ?
    """.trimMargin(), mapper, 1) {
      // Binds the station id to the single placeholder.
      bindString(0, stationId)
    }

    /**
     * Name used when the query is printed.
     */
    override fun toString(): String = "OmanDatabaseSchema.sq:selectForecastHourlyForStation"
  }

  /**
   * Parameterised query for one station's 6-hourly rows, re-binding stationId on each execution.
   */
  private inner class SelectForecast6HourlyForStationQuery<out T : Any>(
    public val stationId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on all of forecast6Hourly, so writes for any station invalidate it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("forecast6Hourly", listener = listener)
    }

    /**
     * Removes the listener under the same forecast6Hourly key it was added with.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("forecast6Hourly", listener = listener)
    }

    /**
     * Selects the thirteen 6-hourly columns, ending with maxRelativeHumidity, avgPressure and
     * sumPrecipitation, as the mapper expects.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(24093929, """
    |SELECT forecast6Hourly.stationId, forecast6Hourly.datetime, forecast6Hourly.weatherStatus, forecast6Hourly.minTemperature, forecast6Hourly.maxTemperature, forecast6Hourly.minApparentTemperature, forecast6Hourly.maxApparentTemperature, forecast6Hourly.avgWindSpeed, forecast6Hourly.maxWindGust, forecast6Hourly.prevailingWindDirection, forecast6Hourly.maxRelativeHumidity, forecast6Hourly.avgPressure, forecast6Hourly.sumPrecipitation
    |FROM forecast6Hourly
    |WHERE stationId = ?
    """.trimMargin(), mapper, 1) {
      // Binds the station id to the single placeholder.
      bindString(0, stationId)
    }

    /**
     * Name used when the query is printed.
     */
    override fun toString(): String = "OmanDatabaseSchema.sq:selectForecast6HourlyForStation"
  }

  /**
   * Parameterised query for one marine region's hourly rows, re-binding regionId on each
   * execution.
   */
  private inner class SelectForecastMarineHourlyForRegionQuery<out T : Any>(
    public val regionId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the whole forecastMarineHourly table, so writes for any region re-run it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("forecastMarineHourly", listener = listener)
    }

    /**
     * Removes the listener under the same key it was added with.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("forecastMarineHourly", listener = listener)
    }

    /**
     * Selects twenty-four columns whose order must match the mapper indices and the
     * ForecastMarineHourly constructor.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(720198401, """
    |SELECT forecastMarineHourly.regionId, forecastMarineHourly.datetime, forecastMarineHourly.avgCombinedSigHeight, forecastMarineHourly.minCombinedSigHeight, forecastMarineHourly.maxCombinedSigHeight, forecastMarineHourly.avgCombinedDir, forecastMarineHourly.avgSwellPeriod, forecastMarineHourly.minSwellPeriod, forecastMarineHourly.maxSwellPeriod, forecastMarineHourly.avgWindWavePeriod, forecastMarineHourly.minWindWavePeriod, forecastMarineHourly.maxWindWavePeriod, forecastMarineHourly.avgSwellSigHeight, forecastMarineHourly.minSwellSigHeight, forecastMarineHourly.maxSwellSigHeight, forecastMarineHourly.avgSwellDir, forecastMarineHourly.avgWindWaveSigHeight, forecastMarineHourly.minWindWaveSigHeight, forecastMarineHourly.maxWindWaveSigHeight, forecastMarineHourly.avgWindWaveDir, forecastMarineHourly.avgWindSpeed, forecastMarineHourly.minWindSpeed, forecastMarineHourly.maxWindSpeed, forecastMarineHourly.avgWindDir
    |FROM forecastMarineHourly
    |WHERE regionId = ?
    """.trimMargin(), mapper, 1) {
      // Binds the region id to the single placeholder.
      bindString(0, regionId)
    }

    /**
     * Name used when the query is printed.
     */
    override fun toString(): String = "OmanDatabaseSchema.sq:selectForecastMarineHourlyForRegion"
  }

  /**
   * Holds a nullable id. The SQL text is rebuilt at every execution because it depends on whether
   * id is null.
   */
  private inner class SelectMeasurementHourlyDataQuery<out T : Any>(
    public val id: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on measurement_hourly_data, which insertMeasurementHourlyData and
     * removeMeasurementHourlyData emit.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("measurement_hourly_data", listener = listener)
    }

    /**
     * Removes the listener under the same key it was added with.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("measurement_hourly_data", listener = listener)
    }

    // "= NULL" never matches in SQL, so a null id is compared with IS; the statement is not cached
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT measurement_hourly_data.id, measurement_hourly_data.datetime, measurement_hourly_data.temperature, measurement_hourly_data.windSpeed, measurement_hourly_data.windDirection, measurement_hourly_data.relativeHumidity, measurement_hourly_data.pressure, measurement_hourly_data.precipitation
    |FROM measurement_hourly_data
    |WHERE id ${ if (id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // The same value is bound in both forms; with IS, a null id matches the rows whose id is
      // NULL.
      bindString(0, id)
    }

    /**
     * Name used when the query is printed.
     */
    override fun toString(): String = "OmanDatabaseSchema.sq:selectMeasurementHourlyData"
  }

  /**
   * Parameterised query for one map layer's legend entries, re-binding layer on each execution.
   */
  private inner class SelectMapLegendForLayerQuery<out T : Any>(
    public val layer: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on map_legend, which insertMapLegend and removeAllMapLegendForLayer emit.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("map_legend", listener = listener)
    }

    /**
     * Removes the listener under the same map_legend key it was added with.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("map_legend", listener = listener)
    }

    /**
     * The single-line SQL needs no trimMargin, and layer is non-null, so = is enough.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-772470941, """SELECT map_legend.layer, map_legend.label, map_legend.quantity, map_legend.color, map_legend.opacity, map_legend.created_at FROM map_legend WHERE layer = ?""",
        mapper, 1) {
      // Binds the layer name to the single placeholder.
      bindString(0, layer)
    }

    /**
     * Name used when the query is printed.
     */
    override fun toString(): String = "OmanDatabaseSchema.sq:selectMapLegendForLayer"
  }
}
