/*
 * Defines the SQLite layout of the weather database and wires one SqlDriver and a set of per-table
 * column adapters into a single object that offers both queries and transactions. The Schema
 * object creates every table on a driver, and newInstance then builds OmanDatabaseSchemaImpl,
 * which passes the same driver and adapters to one OmanDatabaseSchemaQueries. Queries need their
 * tables, so Schema.create must have run on the driver before any query is issued. The KClass
 * extensions at the end let callers reach both pieces from OmanDatabaseSchema::class without
 * naming the internal class.
 */
package com.caltenia.ixvizo.data.db.shared

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.caltenia.ixvizo.data.db.Active_warnings
import com.caltenia.ixvizo.data.db.Aws_stations
import com.caltenia.ixvizo.data.db.Cap_alert_types
import com.caltenia.ixvizo.data.db.Cap_alerts
import com.caltenia.ixvizo.data.db.Current_weather
import com.caltenia.ixvizo.data.db.Forecast6Hourly
import com.caltenia.ixvizo.data.db.ForecastDaily
import com.caltenia.ixvizo.data.db.ForecastHourly
import com.caltenia.ixvizo.data.db.ForecastMarineHourly
import com.caltenia.ixvizo.data.db.Forecast_stations
import com.caltenia.ixvizo.data.db.Map_legend
import com.caltenia.ixvizo.data.db.Measurement_hourly_data
import com.caltenia.ixvizo.data.db.Moving_warnings
import com.caltenia.ixvizo.data.db.OmanDatabaseSchema
import com.caltenia.ixvizo.data.db.OmanDatabaseSchemaQueries
import com.caltenia.ixvizo.data.db.Special_reports
import com.caltenia.ixvizo.data.db.Tide_stations
import com.caltenia.ixvizo.data.db.Weather_threshold_values
import kotlin.reflect.KClass

/**
 * Gets transaction handling from TransacterImpl over the same driver the queries use, so a
 * transaction opened on this object covers statements run through omanDatabaseSchemaQueries. Each
 * Adapter supplies column conversions, such as the Instant-to-String adapter that
 * weather_threshold_values needs for its TEXT created_at column.
 */
internal class OmanDatabaseSchemaImpl(
  driver: SqlDriver,
  active_warningsAdapter: Active_warnings.Adapter,
  aws_stationsAdapter: Aws_stations.Adapter,
  cap_alert_typesAdapter: Cap_alert_types.Adapter,
  cap_alertsAdapter: Cap_alerts.Adapter,
  current_weatherAdapter: Current_weather.Adapter,
  forecast6HourlyAdapter: Forecast6Hourly.Adapter,
  forecastDailyAdapter: ForecastDaily.Adapter,
  forecastHourlyAdapter: ForecastHourly.Adapter,
  forecastMarineHourlyAdapter: ForecastMarineHourly.Adapter,
  forecast_stationsAdapter: Forecast_stations.Adapter,
  map_legendAdapter: Map_legend.Adapter,
  measurement_hourly_dataAdapter: Measurement_hourly_data.Adapter,
  moving_warningsAdapter: Moving_warnings.Adapter,
  special_reportsAdapter: Special_reports.Adapter,
  tide_stationsAdapter: Tide_stations.Adapter,
  weather_threshold_valuesAdapter: Weather_threshold_values.Adapter,
) : TransacterImpl(driver), OmanDatabaseSchema {
  /**
   * Built once at construction and kept for the object's lifetime; every adapter is passed on
   * unchanged, so rows are read and written with exactly the conversions the caller supplied.
   */
  public override val omanDatabaseSchemaQueries: OmanDatabaseSchemaQueries =
      OmanDatabaseSchemaQueries(
          driver = driver,
          active_warningsAdapter = active_warningsAdapter,
          aws_stationsAdapter = aws_stationsAdapter,
          cap_alert_typesAdapter = cap_alert_typesAdapter,
          cap_alertsAdapter = cap_alertsAdapter,
          current_weatherAdapter = current_weatherAdapter,
          forecast6HourlyAdapter = forecast6HourlyAdapter,
          forecastDailyAdapter = forecastDailyAdapter,
          forecastHourlyAdapter = forecastHourlyAdapter,
          forecastMarineHourlyAdapter = forecastMarineHourlyAdapter,
          forecast_stationsAdapter = forecast_stationsAdapter,
          map_legendAdapter = map_legendAdapter,
          measurement_hourly_dataAdapter = measurement_hourly_dataAdapter,
          moving_warningsAdapter = moving_warningsAdapter,
          special_reportsAdapter = special_reportsAdapter,
          tide_stationsAdapter = tide_stationsAdapter,
          weather_threshold_valuesAdapter = weather_threshold_valuesAdapter,
      )

  /**
   * Stateless singleton that describes the database layout; the schema extension below returns
   * this same instance on every access.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Version 1 is the only layout defined here, and migrate below has no steps for any pair of
    // versions.
    public override val version: Long
      get() = 1

    // Runs the CREATE TABLE statements one after another and then returns QueryResult.Unit. None
    // of them uses IF NOT EXISTS, so this must run against a database that lacks these tables;
    // SQLite raises an error at the first table that already exists, and the tables created before
    // it remain unless a surrounding transaction rolls them back.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The null identifier asks the driver not to cache this statement, and 0 declares that no
      // parameters are bound; trimMargin strips the indentation and the leading pipe characters so
      // SQLite receives plain SQL.
      driver.execute(null, """
          |CREATE TABLE forecast_stations (
          |    id TEXT,
          |    name TEXT,
          |    localName TEXT,
          |    latitude REAL,
          |    longitude REAL,
          |    elevation REAL,
          |    mapZoom INTEGER,
          |    generateHourlyForecast INTEGER,
          |    generateDailyForecast INTEGER,
          |    coupledVirtualStation TEXT
          |)
          """.trimMargin(), 0)
      // Has exactly the same columns as forecast_stations, and likewise has no key and only
      // nullable columns, so duplicate station rows are accepted.
      driver.execute(null, """
          |CREATE TABLE aws_stations (
          |    id TEXT,
          |    name TEXT,
          |    localName TEXT,
          |    latitude REAL,
          |    longitude REAL,
          |    elevation REAL,
          |    mapZoom INTEGER,
          |    generateHourlyForecast INTEGER,
          |    generateDailyForecast INTEGER,
          |    coupledVirtualStation TEXT
          |)
          """.trimMargin(), 0)
      // Uses the same ten station columns as the two tables above, again with no uniqueness
      // constraint on id.
      driver.execute(null, """
          |CREATE TABLE tide_stations (
          |    id TEXT,
          |    name TEXT,
          |    localName TEXT,
          |    latitude REAL,
          |    longitude REAL,
          |    elevation REAL,
          |    mapZoom INTEGER,
          |    generateHourlyForecast INTEGER,
          |    generateDailyForecast INTEGER,
          |    coupledVirtualStation TEXT
          |)
          """.trimMargin(), 0)
      // Every column is nullable and there is no key, so inserting a second reading with the same
      // id keeps both rows; datetime and createdAt are TEXT, so time values are stored as strings.
      driver.execute(null, """
          |CREATE TABLE current_weather (
          |    id TEXT,
          |    datetime TEXT,
          |    temperature REAL,
          |    feelsLikeTemperature REAL,
          |    windSpeed REAL,
          |    windDirection REAL,
          |    windMaxSpeed REAL,
          |    humidity REAL,
          |    pressure REAL,
          |    pressureSeaLevel REAL,
          |    visibility REAL,
          |    precipitationLast60min REAL,
          |    solarRadiation REAL,
          |    cameraImage TEXT,
          |    createdAt TEXT,
          |    seaLevel1 REAL,
          |    seaLevel2 REAL,
          |    seaTemperature REAL
          |)
          """.trimMargin(), 0)
      // Every column except code is NOT NULL, so an insert with a null identifier, info or
      // createdAt fails; info is a single TEXT column, so any structured alert content has to be
      // stored as one string.
      driver.execute(null, """
          |CREATE TABLE cap_alerts (
          |    identifier TEXT NOT NULL,
          |    sender TEXT NOT NULL,
          |    sent TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    msgType TEXT NOT NULL,
          |    scope TEXT NOT NULL,
          |    code TEXT,
          |    info TEXT NOT NULL,
          |    createdAt TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Holds one required INTEGER value paired with a required creation time, and no constraint
      // limits the table to a single row.
      driver.execute(null, """
          |CREATE TABLE active_warnings (
          |    activeWarning INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // language and warningText may be null, but every row must carry createdAt.
      driver.execute(null, """
          |CREATE TABLE moving_warnings (
          |    language TEXT,
          |    warningText TEXT,
          |    createdAt TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE cap_alert_types (
          |    alertType TEXT NOT NULL,
          |    createdAt TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // stationId and datetime are required but not unique together, so two daily forecasts for
      // the same station and day can coexist.
      driver.execute(null, """
          |CREATE TABLE forecastDaily (
          |    stationId TEXT NOT NULL,
          |    datetime TEXT NOT NULL,
          |    minTemperature REAL,
          |    maxTemperature REAL,
          |    minApparentTemperature REAL,
          |    maxApparentTemperature REAL,
          |    maxRelativeHumidity REAL,
          |    avgWindSpeed REAL,
          |    maxWindGust REAL,
          |    prevailingWindDirection REAL,
          |    weatherStatus TEXT,
          |    sumPrecipitation REAL,
          |    avgTotalCloudCover REAL,
          |    avgPressure REAL
          |)
          """.trimMargin(), 0)
      // Uses the same required stationId and datetime pair as forecastDaily, with every measured
      // value nullable.
      driver.execute(null, """
          |CREATE TABLE forecastHourly (
          |    stationId TEXT NOT NULL,
          |    datetime TEXT NOT NULL,
          |    weatherStatus TEXT,
          |    temperature REAL,
          |    apparentTemperature REAL,
          |    windSpeed REAL,
          |    windDirection REAL,
          |    relativeHumidity REAL,
          |    pressure REAL,
          |    precipitation REAL,
          |    windGust REAL,
          |    totalCloudCover REAL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE forecast6Hourly (
          |    stationId TEXT NOT NULL,
          |    datetime TEXT NOT NULL,
          |    weatherStatus TEXT,
          |    minTemperature REAL,
          |    maxTemperature REAL,
          |    minApparentTemperature REAL,
          |    maxApparentTemperature REAL,
          |    avgWindSpeed REAL,
          |    maxWindGust REAL,
          |    prevailingWindDirection REAL,
          |    maxRelativeHumidity REAL,
          |    avgPressure REAL,
          |    sumPrecipitation REAL
          |)
          """.trimMargin(), 0)
      // coordinates is one required TEXT column, so a region's geometry must be encoded as a
      // string; isMain is a required INTEGER, while id itself may be null.
      driver.execute(null, """
          |CREATE TABLE marineRegions (
          |    isMain INTEGER NOT NULL,
          |    id TEXT,
          |    name TEXT,
          |    localName TEXT,
          |    coordinates TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Rows refer to regions by regionId rather than stationId, and no foreign key ties regionId
      // to marineRegions.id, so rows can exist for regions missing from that table.
      driver.execute(null, """
          |CREATE TABLE forecastMarineHourly (
          |    regionId TEXT NOT NULL,
          |    datetime TEXT NOT NULL,
          |    avgCombinedSigHeight REAL,
          |    minCombinedSigHeight REAL,
          |    maxCombinedSigHeight REAL,
          |    avgCombinedDir REAL,
          |    avgSwellPeriod REAL,
          |    minSwellPeriod REAL,
          |    maxSwellPeriod REAL,
          |    avgWindWavePeriod REAL,
          |    minWindWavePeriod REAL,
          |    maxWindWavePeriod REAL,
          |    avgSwellSigHeight REAL,
          |    minSwellSigHeight REAL,
          |    maxSwellSigHeight REAL,
          |    avgSwellDir REAL,
          |    avgWindWaveSigHeight REAL,
          |    minWindWaveSigHeight REAL,
          |    maxWindWaveSigHeight REAL,
          |    avgWindWaveDir REAL,
          |    avgWindSpeed REAL,
          |    minWindSpeed REAL,
          |    maxWindSpeed REAL,
          |    avgWindDir REAL
          |)
          """.trimMargin(), 0)
      // Has the same nullable id and datetime pair as current_weather, so hourly rows for one
      // station are told apart only by their datetime text.
      driver.execute(null, """
          |CREATE TABLE measurement_hourly_data (
          |    id TEXT,
          |    datetime TEXT,
          |    temperature REAL,
          |    windSpeed REAL,
          |    windDirection REAL,
          |    relativeHumidity REAL,
          |    pressure REAL,
          |    precipitation REAL
          |)
          """.trimMargin(), 0)
      // opacity is a REAL NOT NULL, so every legend entry must carry a numeric opacity even when
      // label, quantity or color is null.
      driver.execute(null, """
          |CREATE TABLE map_legend (
          |    layer TEXT NOT NULL,
          |    label TEXT,
          |    quantity TEXT,
          |    color TEXT,
          |    opacity REAL NOT NULL,
          |    created_at TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Columns match the fields of Weather_threshold_values in order and nullability, and
      // created_at is the only NOT NULL column, which matches the non-null Instant stored through
      // created_atAdapter.
      driver.execute(null, """
          |CREATE TABLE weather_threshold_values (
          |    lowTemperature REAL,
          |    highTemperature REAL,
          |    wind REAL,
          |    windGust REAL,
          |    precipitation REAL,
          |    created_at TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // id is an INTEGER but not a primary key here, so repeated ids are accepted; fields such as
      // yoast_head_json, class_list and links are single TEXT columns, so structured values are
      // stored as strings.
      driver.execute(null, """
          |CREATE TABLE special_reports (
          |    id INTEGER,
          |    date TEXT,
          |    date_gmt TEXT,
          |    guid TEXT,
          |    modified TEXT,
          |    modified_gmt TEXT,
          |    slug TEXT,
          |    status TEXT,
          |    type TEXT,
          |    link TEXT,
          |    title TEXT,
          |    content TEXT,
          |    excerpt TEXT,
          |    parent INTEGER,
          |    template TEXT,
          |    report_type TEXT,
          |    class_list TEXT,
          |    yoast_head TEXT,
          |    yoast_head_json TEXT,
          |    lang TEXT,
          |    links TEXT
          |)
          """.trimMargin(), 0)
      // Reached only after every statement above has run; an exception thrown by execute
      // propagates to the caller instead.
      return QueryResult.Unit
    }

    // Returns QueryResult.Unit at once without touching the driver, so oldVersion, newVersion and
    // callbacks have no effect and no AfterVersion callback is invoked.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

/**
 * Lets callers write OmanDatabaseSchema::class.schema to hand the layout to a driver without
 * naming the internal implementation; every access returns the one Schema object.
 */
val KClass<OmanDatabaseSchema>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = OmanDatabaseSchemaImpl.Schema

/**
 * Builds a new database object on each call, each with its own OmanDatabaseSchemaQueries over the
 * given driver, so instances built on one driver share its data. Construction runs no SQL, so the
 * driver's tables must already exist before the returned object is queried.
 */
fun KClass<OmanDatabaseSchema>.newInstance(
  driver: SqlDriver,
  active_warningsAdapter: Active_warnings.Adapter,
  aws_stationsAdapter: Aws_stations.Adapter,
  cap_alert_typesAdapter: Cap_alert_types.Adapter,
  cap_alertsAdapter: Cap_alerts.Adapter,
  current_weatherAdapter: Current_weather.Adapter,
  forecast6HourlyAdapter: Forecast6Hourly.Adapter,
  forecastDailyAdapter: ForecastDaily.Adapter,
  forecastHourlyAdapter: ForecastHourly.Adapter,
  forecastMarineHourlyAdapter: ForecastMarineHourly.Adapter,
  forecast_stationsAdapter: Forecast_stations.Adapter,
  map_legendAdapter: Map_legend.Adapter,
  measurement_hourly_dataAdapter: Measurement_hourly_data.Adapter,
  moving_warningsAdapter: Moving_warnings.Adapter,
  special_reportsAdapter: Special_reports.Adapter,
  tide_stationsAdapter: Tide_stations.Adapter,
  weather_threshold_valuesAdapter: Weather_threshold_values.Adapter,
): OmanDatabaseSchema = OmanDatabaseSchemaImpl(
  driver = driver,
  active_warningsAdapter = active_warningsAdapter,
  aws_stationsAdapter = aws_stationsAdapter,
  cap_alert_typesAdapter = cap_alert_typesAdapter,
  cap_alertsAdapter = cap_alertsAdapter,
  current_weatherAdapter = current_weatherAdapter,
  forecast6HourlyAdapter = forecast6HourlyAdapter,
  forecastDailyAdapter = forecastDailyAdapter,
  forecastHourlyAdapter = forecastHourlyAdapter,
  forecastMarineHourlyAdapter = forecastMarineHourlyAdapter,
  forecast_stationsAdapter = forecast_stationsAdapter,
  map_legendAdapter = map_legendAdapter,
  measurement_hourly_dataAdapter = measurement_hourly_dataAdapter,
  moving_warningsAdapter = moving_warningsAdapter,
  special_reportsAdapter = special_reportsAdapter,
  tide_stationsAdapter = tide_stationsAdapter,
  weather_threshold_valuesAdapter = weather_threshold_valuesAdapter,
)
