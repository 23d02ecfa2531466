/*
 * Defines a SQLDelight database entry point that exposes one query holder, a schema object and a
 * factory. Callers pass a driver and one column adapter per table to the factory, which forwards
 * them to newInstance. The schema is used with a driver to create or migrate tables before queries
 * run.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.caltenia.ixvizo.data.db.shared.schema
import com.caltenia.ixvizo.data.db.shared.newInstance

/**
 * Extending Transacter lets callers group calls on omanDatabaseSchemaQueries inside one
 * transaction.
 */
public interface OmanDatabaseSchema : Transacter {
  public val omanDatabaseSchemaQueries: OmanDatabaseSchemaQueries

  public companion object {
    /**
     * The getter looks the schema up on every read instead of storing it; QueryResult.Value means
     * its operations complete synchronously.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = OmanDatabaseSchema::class.schema

    public operator
        /**
         * Being an operator invoke, this allows OmanDatabaseSchema(driver, ...) syntax; adapters
         * are passed to newInstance positionally, so their order must stay in step with it.
         */
        fun invoke(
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
    ): OmanDatabaseSchema =
        OmanDatabaseSchema::class.newInstance(driver, active_warningsAdapter, aws_stationsAdapter,
        cap_alert_typesAdapter, cap_alertsAdapter, current_weatherAdapter,
        forecast6HourlyAdapter, forecastDailyAdapter, forecastHourlyAdapter,
        forecastMarineHourlyAdapter, forecast_stationsAdapter, map_legendAdapter,
        measurement_hourly_dataAdapter, moving_warningsAdapter, special_reportsAdapter,
        tide_stationsAdapter, weather_threshold_valuesAdapter)
  }
}
