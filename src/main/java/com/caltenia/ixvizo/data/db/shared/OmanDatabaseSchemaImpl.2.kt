package com.caltenia.ixvizo.data.db.shared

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
import com.caltenia.ixvizo.data.db.Special_reports
import com.caltenia.ixvizo.data.db.Tide_stations
import com.caltenia.ixvizo.data.db.Weather_threshold_values

import kotlin.reflect.KClass

/**
 * Exposes the schema through the interface's KClass, so callers can create or migrate the database
 * with OmanDatabaseSchema::class.schema without naming the implementation. QueryResult.Value means
 * schema statements complete synchronously on the driver.
 */
val KClass<OmanDatabaseSchema>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = OmanDatabaseSchemaImpl.Schema

/**
 * Builds the database on the given driver. Every table adapter is required and none has a default,
 * so a new table with adapted columns adds a parameter here and at each call site. Arguments are
 * passed by name, so reordering parameters cannot mix adapters up.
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
