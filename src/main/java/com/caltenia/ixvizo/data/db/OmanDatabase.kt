/*
 * Caches weather API data in a local SQLDelight database and reads it back as API or domain
 * models. The constructor opens the schema on one driver and registers column adapters that turn
 * Instants, Ints and JSON-encoded objects and lists into stored strings or longs. Every write
 * follows one pattern inside a transaction on the shared dbQuery: it deletes the old rows (all of
 * them, or those of one station, region, uuid or layer) and then inserts the new ones, so the
 * delete and the inserts commit or roll back together. Reads run a select and pass each row
 * through a nested mapper object. Many methods catch and log exceptions, returning null or an
 * empty list, while those without a try block, such as the station, marine region, current
 * weather, measurement and special report methods, let exceptions reach the caller.
 */
package com.caltenia.ixvizo.data.db

import co.touchlab.kermit.Logger

import com.caltenia.ixvizo.data.api.model.ActiveWarnings
import com.caltenia.ixvizo.data.api.model.Alert
import com.caltenia.ixvizo.data.api.model.Alerts
import com.caltenia.ixvizo.data.api.model.CapAlertList
import com.caltenia.ixvizo.data.api.model.CapAlertTypesResponse
import com.caltenia.ixvizo.data.api.model.CurrentWeather
import com.caltenia.ixvizo.data.api.model.Forecast6HourlyData
import com.caltenia.ixvizo.data.api.model.ForecastDailyData
import com.caltenia.ixvizo.data.api.model.ForecastDailyStation
import com.caltenia.ixvizo.data.api.model.ForecastHourlyData
import com.caltenia.ixvizo.data.api.model.Info
import com.caltenia.ixvizo.data.api.model.MapLegendResponse
import com.caltenia.ixvizo.data.api.model.MarineHourlyData
import com.caltenia.ixvizo.data.api.model.MarineRegion
import com.caltenia.ixvizo.data.api.model.MarineRegionsResponse
import com.caltenia.ixvizo.data.api.model.MeasurementHourlyData
import com.caltenia.ixvizo.data.api.model.MovingWarnings
import com.caltenia.ixvizo.data.api.model.SpecialReport
import com.caltenia.ixvizo.data.api.model.Station
import com.caltenia.ixvizo.data.api.model.WeatherThresholdValues
import com.caltenia.ixvizo.domain.model.ActiveWarningModel
import com.caltenia.ixvizo.domain.model.Forecast6HourlyModel
import com.caltenia.ixvizo.domain.model.ForecastDailyModel
import com.caltenia.ixvizo.domain.model.ForecastHourlyModel
import com.caltenia.ixvizo.domain.model.ForecastMarineHourlyModel
import com.caltenia.ixvizo.domain.model.MapLegendItemModel
import com.caltenia.ixvizo.domain.model.MovingWarningModel
import com.caltenia.ixvizo.domain.model.WeatherThresholdValuesModel

import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

// The main database manager
class OmanDatabase(databaseDriverFactory: DatabaseDriverFactory) {
    // Instantiate adapters
    private val instantAdapter = InstantAdapter()
    /**
     * The adapter classes have no fields, so one instance of each is reused by every table Adapter
     * below; intAdapter bridges Int properties and the Long values SQLite uses for integer
     * columns.
     */
    private val intAdapter = IntAdapter()
    private val guidAdapter = GuidAdapter()
    private val renderedAdapter = RenderedAdapter()
    private val protectedRenderedAdapter = ProtectedRenderedAdapter()
    private val linksAdapter = LinksAdapter()
    private val listIntAdapter = ListIntAdapter()
    private val listStringAdapter = ListStringAdapter()
    private val jsonElementAdapter = JsonElementAdapter()

    /**
     * Opens the schema on a new driver from the factory and wires each table's generated Adapter
     * to the columns whose Kotlin type differs from the stored one, such as Instant timestamps
     * kept as text. special_reportsAdapter receives its ten adapters by position, so their order
     * must follow the generated constructor's parameter order; intAdapter and
     * protectedRenderedAdapter each appear twice, for two different columns.
     */
    private val database = OmanDatabaseSchema(
        driver = databaseDriverFactory.createDriver(),
        active_warningsAdapter = Active_warnings.Adapter(createdAtAdapter = instantAdapter),
        aws_stationsAdapter = Aws_stations.Adapter(mapZoomAdapter = intAdapter),
        cap_alert_typesAdapter = Cap_alert_types.Adapter(createdAtAdapter = instantAdapter),
        cap_alertsAdapter = Cap_alerts.Adapter(sentAdapter = instantAdapter, createdAtAdapter = instantAdapter),
        current_weatherAdapter = Current_weather.Adapter(datetimeAdapter = instantAdapter, createdAtAdapter = instantAdapter),
        forecast6HourlyAdapter = Forecast6Hourly.Adapter(datetimeAdapter = instantAdapter),
        forecastDailyAdapter = ForecastDaily.Adapter(datetimeAdapter = instantAdapter),
        forecastHourlyAdapter = ForecastHourly.Adapter(datetimeAdapter = instantAdapter),
        forecastMarineHourlyAdapter = ForecastMarineHourly.Adapter(datetimeAdapter = instantAdapter),
        forecast_stationsAdapter = Forecast_stations.Adapter(mapZoomAdapter = intAdapter),
        map_legendAdapter = Map_legend.Adapter(created_atAdapter = instantAdapter),
        measurement_hourly_dataAdapter = Measurement_hourly_data.Adapter(datetimeAdapter = instantAdapter),
        moving_warningsAdapter = Moving_warnings.Adapter(createdAtAdapter = instantAdapter),
        special_reportsAdapter = Special_reports.Adapter(intAdapter, guidAdapter, renderedAdapter, protectedRenderedAdapter, protectedRenderedAdapter, intAdapter, listIntAdapter, listStringAdapter, jsonElementAdapter, linksAdapter),
        tide_stationsAdapter = Tide_stations.Adapter(mapZoomAdapter = intAdapter),
        weather_threshold_valuesAdapter = Weather_threshold_values.Adapter(created_atAdapter = instantAdapter),
    )

    /**
     * All reads and writes, including every transaction block, go through this single generated
     * queries object.
     */
    private val dbQuery: OmanDatabaseSchemaQueries = database.omanDatabaseSchemaQueries

    // --- AWS Stations Functions ---
    internal fun clearAndInsertAwsStations(stations: List<Station>) {
        // The delete and all the inserts commit together. If any insert throws, the transaction
        // rolls back so the previous stations stay, and the exception reaches the caller because
        // nothing here catches it.
        dbQuery.transaction {
            // Clearing first makes the table mirror the given list exactly: a station missing from
            // the new list disappears, and an empty list leaves the table empty.
            dbQuery.removeAllAwsStations()
            stations.forEach { station ->
                dbQuery.insertAwsStation(
                    id = station.id,
                    name = station.name,
                    localName = station.localName,
                    latitude = station.latitude,
                    longitude = station.longitude,
                    elevation = station.elevation,
                    mapZoom = station.mapZoom,
                    generateHourlyForecast = station.generateHourlyForecast,
                    generateDailyForecast = station.generateDailyForecast,
                    coupledVirtualStation = station.coupledVirtualStation
                )
            }
        }
    }

    /**
     * Converts each row back to the API Station model with AwsStationMapper, in the order
     * selectAllAwsStations defines; an empty table gives an empty list.
     */
    internal fun getAllAwsStations(): List<Station> {
        return dbQuery.selectAllAwsStations()
            .executeAsList()
            .map { AwsStationMapper.fromDatabase(it) }
    }

    // --- Forecast Stations Functions ---
    internal fun clearAndInsertForecastStations(stations: List<Station>) {
        // Does the same all-or-nothing replace as for the AWS stations, but against the forecast
        // stations table; an insert failure rolls back and propagates to the caller.
        dbQuery.transaction {
            dbQuery.removeAllForecastStations()
            stations.forEach { station ->
                dbQuery.insertForecastStation(
                    id = station.id,
                    name = station.name,
                    localName = station.localName,
                    latitude = station.latitude,
                    longitude = station.longitude,
                    elevation = station.elevation,
                    mapZoom = station.mapZoom,
                    generateHourlyForecast = station.generateHourlyForecast,
                    generateDailyForecast = station.generateDailyForecast,
                    coupledVirtualStation = station.coupledVirtualStation
                )
            }
        }
    }

    /**
     * Reads every forecast station row and converts it with ForecastStationMapper into the same
     * Station model that the AWS and tide tables use.
     */
    internal fun getAllForecastStations(): List<Station> {
        return dbQuery.selectAllForecastStations()
            .executeAsList()
            .map { ForecastStationMapper.fromDatabase(it) }
    }

    // --- Tide Stations Functions ---
    internal fun clearAndInsertTideStations(stations: List<Station>) {
        // Replaces the tide stations table in one transaction, dropping every old row before
        // inserting the new list; failures propagate uncaught.
        dbQuery.transaction {
            dbQuery.removeAllTideStations()
            stations.forEach { station ->
                dbQuery.insertTideStation(
                    id = station.id,
                    name = station.name,
                    localName = station.localName,
                    latitude = station.latitude,
                    longitude = station.longitude,
                    elevation = station.elevation,
                    mapZoom = station.mapZoom,
                    generateHourlyForecast = station.generateHourlyForecast,
                    generateDailyForecast = station.generateDailyForecast,
                    coupledVirtualStation = station.coupledVirtualStation
                )
            }
        }
    }

    /**
     * Maps each tide station row through TideStationMapper; an empty table yields an empty list.
     */
    internal fun getAllTideStations(): List<Station> {
        return dbQuery.selectAllTideStations()
            .executeAsList()
            .map { TideStationMapper.fromDatabase(it) }
    }

    // --- Marine Regions Functions ---
    internal fun clearAndInsertMarineRegions(marineRegionsResponse: MarineRegionsResponse) {
        // Both region lists share one table. The isMain flag written here is what lets
        // MarineRegionsMapper split them back into regions and mainRegions on read.
        dbQuery.transaction {
            dbQuery.removeAllMarineRegions()
            // A null regions list inserts nothing for that group, and on read the group comes back
            // as an empty list rather than null. Coordinates are stored as a JSON string of nested
            // double lists, such as [[23.5,58.4]]; null coordinates are written as the JSON
            // literal null.
            marineRegionsResponse.regions?.forEach { region ->
                dbQuery.insertMarineRegion(
                    isMain = false,
                    id = region.id,
                    name = region.name,
                    localName = region.localName,
                    coordinates = Json.encodeToString(ListSerializer(ListSerializer(Double.serializer())).nullable, region.coordinates)
                )
            }
            // Main regions go into the same table with isMain set to true, after the ordinary
            // regions and under the same transaction.
            marineRegionsResponse.mainRegions?.forEach { region ->
                dbQuery.insertMarineRegion(
                    isMain = true,
                    id = region.id,
                    name = region.name,
                    localName = region.localName,
                    coordinates = Json.encodeToString(ListSerializer(ListSerializer(Double.serializer())).nullable, region.coordinates)
                )
            }
        }
    }

    /**
     * Loads all rows at once and lets MarineRegionsMapper regroup them; nothing here catches a
     * coordinates string that fails to decode, so that error reaches the caller.
     */
    internal fun getAllMarineRegions(): MarineRegionsResponse {
        val dbMarineRegions = dbQuery.selectAllMarineRegions().executeAsList()
        return MarineRegionsMapper.fromDatabase(dbMarineRegions)
    }

    // --- Current Weather Functions ---
    internal fun clearAndInsertCurrentWeather(currentWeathers: List<CurrentWeather>) {
        // Replaces all current weather rows as one unit; with no catch, a failing insert rolls
        // back and propagates.
        dbQuery.transaction {
            dbQuery.removeAllCurrentWeather()
            currentWeathers.forEach { weather ->
                dbQuery.insertCurrentWeather(
                    id = weather.id,
                    datetime = weather.datetime,
                    temperature = weather.temperature,
                    feelsLikeTemperature = weather.feelsLikeTemperature,
                    windSpeed = weather.windSpeed,
                    windDirection = weather.windDirection,
                    windMaxSpeed = weather.windMaxSpeed,
                    humidity = weather.humidity,
                    pressure = weather.pressure,
                    pressureSeaLevel = weather.pressureSeaLevel,
                    visibility = weather.visibility,
                    precipitationLast60min = weather.precipitationLast60min,
                    solarRadiation = weather.solarRadiation,
                    cameraImage = weather.cameraImage,
                    seaLevel1 = weather.seaLevel1,
                    seaLevel2 = weather.seaLevel2,
                    seaTemperature = weather.seaTemperature
                )
            }
        }
    }

    /**
     * Maps each stored reading back to CurrentWeather; datetime arrives as an Instant already
     * decoded by instantAdapter.
     */
    internal fun getAllCurrentWeather(): List<CurrentWeather> {
        return dbQuery.selectAllCurrentWeather()
            .executeAsList()
            .map { CurrentWeatherMapper.fromDatabase(it) }
    }

    // --- Forecast Daily ---
    internal fun getForecastDailyData(stationId: String): List<ForecastDailyModel> {
        // Returns only the daily rows stored under this stationId, in the order
        // selectForecastDailyForStation defines; an unknown id gives an empty list.
        return dbQuery.selectForecastDailyForStation(stationId)
            .executeAsList()
            .map { ForecastDailyMapper.fromDatabase(it) }
    }

    /**
     * Returns the daily rows of every station together; each model carries its stationId, so
     * callers can group them.
     */
    internal fun getAllForecastDailyData(): List<ForecastDailyModel> {
        return dbQuery.selectAllForecastDaily()
            .executeAsList()
            .map { ForecastDailyMapper.fromDatabase(it) }
    }

    /**
     * Only stations present in the list are replaced; stations absent from it keep their rows.
     * Entries with a null id are skipped entirely. Any exception that escapes rolls back
     * the whole batch and is logged, not rethrown.
     */
    internal fun clearAndInsertForecastDailyMap(forecasts: List<ForecastDailyStation>) {
        // The outer catch also swallows the rethrow from a rolled-back transaction, so callers get
        // no signal that the write failed and the old rows remain.
        try {
            dbQuery.transaction {
                // Stations are handled in list order inside one transaction. If the same id
                // appears twice, the second entry's delete wipes the rows that the first entry
                // inserted.
                forecasts.forEach { forecastDailyStation ->
                    if (forecastDailyStation.id != null) {
                        // The delete runs even when forecasts is null, so such a station ends up
                        // with no daily rows.
                        dbQuery.removeForecastDailyForStation(forecastDailyStation.id)
                        // Each row goes through insertForecastDaily, which catches its own insert
                        // errors, so one bad row is logged and skipped while the rest of the batch
                        // still commits.
                        forecastDailyStation.forecasts?.forEach { forecastData ->
                            insertForecastDaily(forecastDailyStation.id, forecastData)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertForecastDailyMap: ${e.message}" }
        }
    }

    /**
     * Replaces one station's daily rows inside one transaction. Because insertForecastDaily
     * catches its insert errors, a failing row does not undo the delete; the transaction commits
     * with the remaining rows.
     */
    internal fun clearAndInsertForecastDailyBar(stationId: String, forecasts: List<ForecastDailyData>) {
        try {
            dbQuery.transaction {
                dbQuery.removeForecastDailyForStation(stationId)
                forecasts.forEach { insertForecastDaily(stationId, it) }
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertForecastDailyBar: ${e.message}" }
        }
    }

    /**
     * Returns early on a null datetime, so such rows never reach the table and are not logged.
     */
    private fun insertForecastDaily(stationId: String, forecast: ForecastDailyData) {
        if (forecast.datetime == null) return
        // Insert errors are logged here instead of propagated, so the surrounding transaction
        // keeps going and commits the other rows.
        try {
            dbQuery.insertForecastDaily(
                stationId = stationId,
                datetime = forecast.datetime,
                minTemperature = forecast.minTemperature,
                maxTemperature = forecast.maxTemperature,
                minApparentTemperature = forecast.minApparentTemperature,
                maxApparentTemperature = forecast.maxApparentTemperature,
                maxRelativeHumidity = forecast.maxRelativeHumidity,
                avgWindSpeed = forecast.avgWindSpeed,
                maxWindGust = forecast.maxWindGust,
                prevailingWindDirection = forecast.prevailingWindDirection,
                weatherStatus = forecast.weatherStatus,
                sumPrecipitation = forecast.sumPrecipitation,
                avgTotalCloudCover = forecast.avgTotalCloudCover,
                avgPressure = forecast.avgPressure
            )
        } catch (e: Exception) {
            Logger.e { "Error in insertForecastDaily: ${e.message}" }
        }
    }

    // --- Forecast Hourly ---
    internal fun getForecastHourlyMeteogramForStation(stationId: String): List<ForecastHourlyModel> {
        // Hourly rows are converted by the ForecastHourly overload of ForecastDailyMapper, which
        // holds the converters for all four forecast tables.
        return dbQuery.selectForecastHourlyForStation(stationId)
            .executeAsList()
            .map { ForecastDailyMapper.fromDatabase(it) }
    }

    /**
     * Unlike the daily path, insertForecastHourly does not catch. One failing row rolls back the
     * delete too, so the station keeps its previous hourly rows, and the error is then logged at
     * info level.
     */
    internal fun clearAndInsertForecastHourlyMeteogram(stationId: String, forecasts: List<ForecastHourlyData>) {
        try {
            dbQuery.transaction {
                dbQuery.removeForecastHourlyForStation(stationId)
                forecasts.forEach { insertForecastHourly(stationId, it) }
            }
        } catch (e: Exception) {
            Logger.i { "Error in clearAndInsertForecastHourlyMeteogram: ${e.message}" }
        }
    }

    /**
     * Skips rows without a datetime; any insert error is left to propagate into the caller's
     * transaction.
     */
    private fun insertForecastHourly(stationId: String, forecast: ForecastHourlyData) {
        if (forecast.datetime == null) return
        dbQuery.insertForecastHourly(
            stationId = stationId,
            datetime = forecast.datetime,
            weatherStatus = forecast.weatherStatus,
            temperature = forecast.temperature,
            apparentTemperature = forecast.apparentTemperature,
            windSpeed = forecast.windSpeed,
            windDirection = forecast.windDirection,
            relativeHumidity = forecast.relativeHumidity,
            pressure = forecast.pressure,
            precipitation = forecast.precipitation,
            windGust = forecast.windGust,
            totalCloudCover = forecast.totalCloudCover
        )
    }

    // --- Forecast 6 Hourly ---
    internal fun getForecast6HourlyMeteogramForStation(stationId: String): List<Forecast6HourlyModel> {
        // Converts rows with the Forecast6Hourly overload of ForecastDailyMapper; an unknown
        // stationId gives an empty list.
        return dbQuery.selectForecast6HourlyForStation(stationId)
            .executeAsList()
            .map { ForecastDailyMapper.fromDatabase(it) }
    }

    /**
     * Replaces one station's 6-hourly rows atomically. A failing insert rolls back the whole
     * replace and the error is only logged, so the old rows stay.
     */
    internal fun clearAndInsertForecast6HourlyMeteogram(stationId: String, forecasts: List<Forecast6HourlyData>) {
        try {
            dbQuery.transaction {
                dbQuery.removeForecast6HourlyForStation(stationId)
                forecasts.forEach { insertForecast6Hourly(stationId, it) }
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertForecast6HourlyMeteogram: ${e.message}" }
        }
    }

    /**
     * Rows with a null datetime are skipped; other failures propagate to
     * clearAndInsertForecast6HourlyMeteogram.
     */
    private fun insertForecast6Hourly(stationId: String, forecast: Forecast6HourlyData) {
        if (forecast.datetime == null) return
        dbQuery.insertForecast6Hourly(
            stationId = stationId,
            datetime = forecast.datetime,
            weatherStatus = forecast.weatherStatus,
            minTemperature = forecast.minTemperature,
            maxTemperature = forecast.maxTemperature,
            minApparentTemperature = forecast.minApparentTemperature,
            maxApparentTemperature = forecast.maxApparentTemperature,
            avgWindSpeed = forecast.avgWindSpeed,
            maxWindGust = forecast.maxWindGust,
            prevailingWindDirection = forecast.prevailingWindDirection,
            maxRelativeHumidity = forecast.maxRelativeHumidity,
            avgPressure = forecast.avgPressure,
            sumPrecipitation = forecast.sumPrecipitation
        )
    }

    // --- Forecast Marine Hourly ---
    internal fun getForecastMarineHourlyMeteogramForRegion(regionId: String): List<ForecastMarineHourlyModel> {
        // Marine hourly rows are keyed by regionId rather than a station, and they are converted
        // by the ForecastMarineHourly overload.
        return dbQuery.selectForecastMarineHourlyForRegion(regionId)
            .executeAsList()
            .map { ForecastDailyMapper.fromDatabase(it) }
    }

    /**
     * Replaces one region's marine hourly rows in one transaction. Any insert failure rolls the
     * region back to its previous rows and is logged at info level, not rethrown.
     */
    internal fun clearAndInsertForecastMarineHourlyMeteogram(regionId: String, forecasts: List<MarineHourlyData>) {
        try {
            dbQuery.transaction {
                dbQuery.removeForecastMarineHourlyForRegion(regionId)
                forecasts.forEach { insertForecastMarineHourly(regionId, it) }
            }
        } catch (e: Exception) {
            Logger.i { "Error in clearAndInsertForecastMarineHourlyMeteogram: ${e.message}" }
        }
    }

    /**
     * Drops rows without a datetime; every other field is copied unchanged into its column.
     */
    private fun insertForecastMarineHourly(regionId: String, forecast: MarineHourlyData) {
        if (forecast.datetime == null) return
        dbQuery.insertForecastMarineHourly(
            regionId = regionId,
            datetime = forecast.datetime,
            avgCombinedSigHeight = forecast.avgCombinedSigHeight,
            minCombinedSigHeight = forecast.minCombinedSigHeight,
            maxCombinedSigHeight = forecast.maxCombinedSigHeight,
            avgCombinedDir = forecast.avgCombinedDir,
            avgSwellPeriod = forecast.avgSwellPeriod,
            minSwellPeriod = forecast.minSwellPeriod,
            maxSwellPeriod = forecast.maxSwellPeriod,
            avgWindWavePeriod = forecast.avgWindWavePeriod,
            minWindWavePeriod = forecast.minWindWavePeriod,
            maxWindWavePeriod = forecast.maxWindWavePeriod,
            avgSwellSigHeight = forecast.avgSwellSigHeight,
            minSwellSigHeight = forecast.minSwellSigHeight,
            maxSwellSigHeight = forecast.maxSwellSigHeight,
            avgSwellDir = forecast.avgSwellDir,
            avgWindWaveSigHeight = forecast.avgWindWaveSigHeight,
            minWindWaveSigHeight = forecast.minWindWaveSigHeight,
            maxWindWaveSigHeight = forecast.maxWindWaveSigHeight,
            avgWindWaveDir = forecast.avgWindWaveDir,
            avgWindSpeed = forecast.avgWindSpeed,
            minWindSpeed = forecast.minWindSpeed,
            maxWindSpeed = forecast.maxWindSpeed,
            avgWindDir = forecast.avgWindDir
        )
    }

    // --- Measurements Hourly Data ---
    internal fun clearAndInsertMeasurementsHourlyData(uuid: String, measurementsHourlyData: List<MeasurementHourlyData>) {
        // Replaces only the hourly measurements stored under this uuid; other ids keep their rows.
        // Nothing catches here, so an insert failure rolls back and propagates.
        dbQuery.transaction {
            dbQuery.removeMeasurementHourlyData(uuid)
            // Unlike the forecast inserts, these rows are not filtered on datetime; each item in
            // the list becomes one row under the uuid.
            measurementsHourlyData.forEach { data ->
                dbQuery.insertMeasurementHourlyData(
                    id = uuid,
                    datetime = data.datetime,
                    temperature = data.temperature,
                    windSpeed = data.windSpeed,
                    windDirection = data.windDirection,
                    relativeHumidity = data.relativeHumidity,
                    pressure = data.pressure,
                    precipitation = data.precipitation
                )
            }
        }
    }

    /**
     * Returns the measurements stored for this uuid, mapped back to MeasurementHourlyData; the
     * uuid itself is not part of the returned items.
     */
    internal fun getMeasurementsHourlyData(uuid: String): List<MeasurementHourlyData> {
        return dbQuery.selectMeasurementHourlyData(uuid)
            .executeAsList()
            .map { MeasurementHourlyDataMapper.fromDatabase(it) }
    }

    // --- CAP Alerts ---
    internal fun clearAndInsertCapAlerts(response: CapAlertList) {
        // Replaces every stored CAP alert. A failure anywhere rolls back to the previous alerts
        // and is logged, not rethrown.
        try {
            dbQuery.transaction {
                dbQuery.removeAllCapAlerts()
                // The nested alert groups are flattened: all alerts from every group become rows
                // in one table, each stamped with the response's createdAt. A null alertList or a
                // null alerts group adds nothing.
                response.alertList?.forEach { alerts ->
                    alerts.alerts?.forEach { alert ->
                        val infoJson = Json.encodeToString(ListSerializer(Info.serializer()), alert.info)

                        // Each alert's info list is kept as a JSON string, and the status, msgType
                        // and scope enums are stored by their value strings; CapAlertsMapper
                        // reverses both.
                        dbQuery.insertCapAlert(
                            identifier = alert.identifier,
                            sender = alert.sender,
                            sent = alert.sent,
                            status = alert.status.value,
                            msgType = alert.msgType.value,
                            scope = alert.scope.value,
                            info = infoJson,
                            createdAt = response.createdAt,
                            code = alert.code
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertCapAlerts: $e" }
        }
    }

    /**
     * Rebuilds a CapAlertList from the table. An empty table gives null, and a row that fails to
     * map also gives null for the whole list after the error is logged.
     */
    internal fun getCapAlertList(): CapAlertList? {
        return try {
            val dbAlerts = dbQuery.selectCapAlerts().executeAsList()
            if (dbAlerts.isEmpty()) return null

            // All stored alerts come back in a single Alerts group, so the grouping of the
            // original response is not restored. For example, groups of 2 and 3 alerts return as
            // one group of 5.
            val domainAlerts = dbAlerts.map { CapAlertsMapper.fromDatabase(it) }
            // Every row from one insert carries the same createdAt, so the first row stands for
            // the whole list.
            val createdAt = dbAlerts.first().createdAt // From first row
            CapAlertList(
                createdAt = createdAt,
                alertList = listOf(Alerts(alerts = domainAlerts))
            )
        } catch (e: Exception) {
            Logger.e { "Error in getCapAlertList: $e" }
            null
        }
    }

    // --- Active Warnings ---
    internal fun clearAndInsertActiveWarnings(response: ActiveWarnings) {
        // Stores one row per warning, saving a null activeWarning flag as false, with every row
        // stamped with the response createdAt; failures roll back and are only logged.
        try {
            dbQuery.transaction {
                dbQuery.removeAllActiveWarnings()
                response.alerts?.forEach { warning ->
                    dbQuery.insertActiveWarning(
                        activeWarning = warning.activeWarning ?: false,
                        createdAt = response.createdAt
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertActiveWarnings: $e" }
        }
    }

    /**
     * Maps each row to ActiveWarningModel; a query or mapping error is logged and turned into an
     * empty list, the same result as an empty table.
     */
    internal fun getAllActiveWarnings(): List<ActiveWarningModel> {
        return try {
            dbQuery.selectActiveWarnings()
                .executeAsList()
                .map { Active_warningsMapper.fromDatabase(it) }
        } catch (e: Exception) {
            Logger.e { "Error in getAllActiveWarnings: $e" }
            emptyList()
        }
    }

    // --- CAP Alert Types ---
    internal fun clearAndInsertCapAlertTypes(response: CapAlertTypesResponse) {
        // Replaces the alert type list in one transaction; a null alertTypes list clears the table
        // and inserts nothing.
        try {
            dbQuery.transaction {
                dbQuery.removeAllCapAlertTypes()
                response.alertTypes?.forEach { alertType ->
                    dbQuery.insertCapAlertType(
                        alertType = alertType,
                        createdAt = response.createdAt
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertCapAlertTypes: $e" }
        }
    }

    /**
     * Returns only the alert type strings, without the createdAt stored with them; errors give an
     * empty list.
     */
    internal fun getAllCapAlertTypes(): List<String> {
        return try {
            dbQuery.selectCapAlertTypes()
                .executeAsList()
                .map { CapAlertTypesMapper.fromDatabase(it) }
        } catch (e: Exception) {
            Logger.e { "Error in getAllCapAlertTypes: $e" }
            emptyList()
        }
    }

    // --- Moving Warnings ---
    internal fun clearAndInsertMovingWarnings(response: MovingWarnings) {
        // Stores each moving warning with its language value, which may be null, and its text.
        // Failures roll back and are logged.
        try {
            dbQuery.transaction {
                dbQuery.removeAllMovingWarnings()
                response.movingWarning?.forEach { warning ->
                    dbQuery.insertMovingWarning(
                        language = warning.language?.value,
                        warningText = warning.warningText,
                        createdAt = response.createdAt
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertMovingWarnings: $e" }
        }
    }

    /**
     * Reads moving warnings through Moving_warningsMapper, which fills a missing language with
     * "en"; errors yield an empty list.
     */
    internal fun getAllMovingWarnings(): List<MovingWarningModel> {
        return try {
            dbQuery.selectMovingWarnings()
                .executeAsList()
                .map { Moving_warningsMapper.fromDatabase(it) }
        } catch (e: Exception) {
            Logger.e { "Error in getAllMovingWarnings: $e" }
            emptyList()
        }
    }

    // --- Map Legend ---
    internal fun clearAndInsertMapLegend(layer: String, response: MapLegendResponse) {
        // Replacement is scoped to one layer: only that layer's legend rows are deleted, so the
        // legends of other layers stay cached.
        try {
            dbQuery.transaction {
                dbQuery.removeAllMapLegendForLayer(layer)
                // A null items list leaves the layer with no legend rows after the delete.
                response.items?.forEach { item ->
                    dbQuery.insertMapLegend(
                        layer = layer,
                        label = item.label,
                        quantity = item.quantity,
                        color = item.color,
                        opacity = item.opacity,
                        created_at = response.createdAt
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertMapLegend: $e" }
        }
    }

    /**
     * Returns the legend items stored for this layer, or an empty list if the layer has none or
     * the read fails.
     */
    internal fun getMapLegendForLayer(layer: String): List<MapLegendItemModel> {
        return try {
            dbQuery.selectMapLegendForLayer(layer)
                .executeAsList()
                .map { MapLegendMapper.fromDatabase(it) }
        } catch (e: Exception) {
            Logger.e { "Error in getMapLegendForLayer: $e" }
            emptyList()
        }
    }

    // --- Weather Thresholds ---
    fun clearAndInsertWeatherThresholdValues(thresholdValues: WeatherThresholdValues) {
        // Keeps exactly one thresholds row by deleting all rows before the single insert.
        // getWeatherThresholdValues relies on that when it reads with executeAsOne.
        try {
            dbQuery.transaction {
                dbQuery.removeAllWeatherThresholdValues()
                // created_at records the local clock at write time, not a value taken from
                // thresholdValues.
                dbQuery.insertWeatherThresholdValues(
                    lowTemperature = thresholdValues.lowTemperature,
                    highTemperature = thresholdValues.highTemperature,
                    wind = thresholdValues.wind,
                    windGust = thresholdValues.windGust,
                    precipitation = thresholdValues.precipitation,
                    created_at = Clock.System.now()
                )
            }
        } catch (e: Exception) {
            Logger.e { "Error in clearAndInsertWeatherThresholdValues: $e" }
        }
    }

    /**
     * executeAsOne throws when the table holds no row or more than one. That is caught and
     * reported as null, so null means either nothing is cached or the read failed.
     */
    fun getWeatherThresholdValues(): WeatherThresholdValuesModel? {
        return try {
            val dbThresholds = dbQuery.selectWeatherThresholdValues().executeAsOne()
            WeatherThresholdValuesMapper.fromDatabase(dbThresholds)
        } catch (e: Exception) {
            Logger.e { "Error in getWeatherThresholdValues: $e" }
            null
        }
    }


    // --- Special Reports Functions ---
    internal fun clearAndInsertSpecialReports(reports: List<SpecialReport>) {
        // Replaces all special reports in one transaction with no catch, so a failed insert
        // restores the previous reports and the exception reaches the caller. The typed columns
        // are encoded by the special_reports adapters.
        dbQuery.transaction {
            dbQuery.removeAllSpecialReports()
            reports.forEach { report ->
                dbQuery.insertSpecialReport(
                    id = report.id,
                    date = report.date,
                    date_gmt = report.dateGmt,
                    guid = report.guid,
                    modified = report.modified,
                    modified_gmt = report.modifiedGmt,
                    slug = report.slug,
                    status = report.status,
                    type = report.type,
                    link = report.link,
                    title = report.title,
                    content = report.content,
                    excerpt = report.excerpt,
                    parent = report.parent,
                    template = report.template,
                    report_type = report.reportType,
                    class_list = report.classList,
                    yoast_head = report.yoastHead,
                    yoast_head_json = report.yoastHeadJson,
                    lang = report.lang,
                    links = report.links
                )
            }
        }
    }

    /**
     * Reads every stored report back; a JSON-encoded column that fails to decode in its adapter
     * throws out of this method.
     */
    internal fun getAllSpecialReports(): List<SpecialReport> {
        return dbQuery.selectAllSpecialReports()
            .executeAsList()
            .map { SpecialReportMapper.fromDatabase(it) }
    }

    // --- Mapper
    object SpecialReportMapper {
        /**
         * Copies each column into SpecialReport, renaming snake_case columns such as date_gmt and
         * yoast_head_json to their camelCase properties; the adapter-typed columns arrive already
         * decoded.
         */
        fun fromDatabase(entity: Special_reports): SpecialReport {
            return SpecialReport(
                id = entity.id,
                date = entity.date,
                dateGmt = entity.date_gmt,
                guid = entity.guid,
                modified = entity.modified,
                modifiedGmt = entity.modified_gmt,
                slug = entity.slug,
                status = entity.status,
                type = entity.type,
                link = entity.link,
                title = entity.title,
                content = entity.content,
                excerpt = entity.excerpt,
                parent = entity.parent,
                template = entity.template,
                reportType = entity.report_type,
                classList = entity.class_list,
                yoastHead = entity.yoast_head,
                yoastHeadJson = entity.yoast_head_json,
                lang = entity.lang,
                links = entity.links
            )
        }
    }

    object CapAlertsMapper {
        /**
         * Reverses the encoding done in clearAndInsertCapAlerts. Each enum is found by its stored
         * value string, and first throws NoSuchElementException when no entry matches; info is
         * decoded from JSON; a null code becomes an empty string.
         */
        fun fromDatabase(alert: Cap_alerts): Alert {
            return Alert(
                identifier = alert.identifier,
                sender = alert.sender,
                sent = alert.sent,
                status = Alert.Status.entries.first { it.value == alert.status },
                msgType = Alert.MsgType.entries.first { it.value == alert.msgType },
                scope = Alert.Scope.entries.first { it.value == alert.scope },
                info = Json.decodeFromString(ListSerializer(Info.serializer()), alert.info),
                code = alert.code ?: ""
            )
        }
    }

    object CapAlertTypesMapper {
        /**
         * Keeps only the alert type string of a row.
         */
        fun fromDatabase(entity: Cap_alert_types): String = entity.alertType
    }

    object Active_warningsMapper {
        /**
         * Copies the stored flag into the model; null flags were already turned into false on
         * insert.
         */
        fun fromDatabase(entity: Active_warnings): ActiveWarningModel {
            return ActiveWarningModel(
                activeWarning = entity.activeWarning
            )
        }
    }

    object Moving_warningsMapper {
        /**
         * A language stored as null is read back as "en", so the model always has a language.
         */
        fun fromDatabase(entity: Moving_warnings): MovingWarningModel {
            return MovingWarningModel(
                language = entity.language ?: "en",
                warningText = entity.warningText
            )
        }
    }

    object MapLegendMapper {
        /**
         * Copies the four legend fields; the layer and created_at columns are not carried into the
         * model.
         */
        fun fromDatabase(entity: Map_legend): MapLegendItemModel {
            return MapLegendItemModel(
                label = entity.label,
                quantity = entity.quantity,
                color = entity.color,
                opacity = entity.opacity
            )
        }
    }

    /**
     * Groups the converters for all four forecast tables as overloads chosen by entity type, so
     * the daily, hourly, 6-hourly and marine readers all call this one object.
     */
    object ForecastDailyMapper {
        fun fromDatabase(entity: ForecastDaily): ForecastDailyModel {
            return ForecastDailyModel(
                stationId = entity.stationId,
                datetime = entity.datetime,
                minTemperature = entity.minTemperature,
                maxTemperature = entity.maxTemperature,
                minApparentTemperature = entity.minApparentTemperature,
                maxApparentTemperature = entity.maxApparentTemperature,
                maxRelativeHumidity = entity.maxRelativeHumidity,
                avgWindSpeed = entity.avgWindSpeed,
                maxWindGust = entity.maxWindGust,
                prevailingWindDirection = entity.prevailingWindDirection,
                weatherStatus = entity.weatherStatus,
                sumPrecipitation = entity.sumPrecipitation,
                avgTotalCloudCover = entity.avgTotalCloudCover,
                avgPressure = entity.avgPressure
            )
        }

        /**
         * Converts a ForecastHourly row, keeping its stationId and datetime alongside the hourly
         * readings.
         */
        fun fromDatabase(entity: ForecastHourly): ForecastHourlyModel {
            return ForecastHourlyModel(
                stationId = entity.stationId,
                datetime = entity.datetime,
                weatherStatus = entity.weatherStatus,
                temperature = entity.temperature,
                apparentTemperature = entity.apparentTemperature,
                windSpeed = entity.windSpeed,
                windDirection = entity.windDirection,
                relativeHumidity = entity.relativeHumidity,
                pressure = entity.pressure,
                precipitation = entity.precipitation,
                windGust = entity.windGust,
                totalCloudCover = entity.totalCloudCover
            )
        }

        /**
         * Converts a Forecast6Hourly row field for field into Forecast6HourlyModel.
         */
        fun fromDatabase(entity: Forecast6Hourly): Forecast6HourlyModel {
            return Forecast6HourlyModel(
                stationId = entity.stationId,
                datetime = entity.datetime,
                weatherStatus = entity.weatherStatus,
                minTemperature = entity.minTemperature,
                maxTemperature = entity.maxTemperature,
                minApparentTemperature = entity.minApparentTemperature,
                maxApparentTemperature = entity.maxApparentTemperature,
                avgWindSpeed = entity.avgWindSpeed,
                maxWindGust = entity.maxWindGust,
                prevailingWindDirection = entity.prevailingWindDirection,
                maxRelativeHumidity = entity.maxRelativeHumidity,
                avgPressure = entity.avgPressure,
                sumPrecipitation = entity.sumPrecipitation
            )
        }

        /**
         * Converts a ForecastMarineHourly row, keyed by regionId, into ForecastMarineHourlyModel
         * with every wave and wind statistic copied.
         */
        fun fromDatabase(entity: ForecastMarineHourly): ForecastMarineHourlyModel {
            return ForecastMarineHourlyModel(
                regionId = entity.regionId,
                datetime = entity.datetime,
                avgCombinedSigHeight = entity.avgCombinedSigHeight,
                minCombinedSigHeight = entity.minCombinedSigHeight,
                maxCombinedSigHeight = entity.maxCombinedSigHeight,
                avgCombinedDir = entity.avgCombinedDir,
                avgSwellPeriod = entity.avgSwellPeriod,
                minSwellPeriod = entity.minSwellPeriod,
                maxSwellPeriod = entity.maxSwellPeriod,
                avgWindWavePeriod = entity.avgWindWavePeriod,
                minWindWavePeriod = entity.minWindWavePeriod,
                maxWindWavePeriod = entity.maxWindWavePeriod,
                avgSwellSigHeight = entity.avgSwellSigHeight,
                minSwellSigHeight = entity.minSwellSigHeight,
                maxSwellSigHeight = entity.maxSwellSigHeight,
                avgSwellDir = entity.avgSwellDir,
                avgWindWaveSigHeight = entity.avgWindWaveSigHeight,
                minWindWaveSigHeight = entity.minWindWaveSigHeight,
                maxWindWaveSigHeight = entity.maxWindWaveSigHeight,
                avgWindWaveDir = entity.avgWindWaveDir,
                avgWindSpeed = entity.avgWindSpeed,
                minWindSpeed = entity.minWindSpeed,
                maxWindSpeed = entity.maxWindSpeed,
                avgWindDir = entity.avgWindDir
            )
        }
    }

    object MarineRegionsMapper {
        /**
         * Splits rows by isMain while keeping their relative order: rows [A main=false, B
         * main=true, C main=false] become regions [A, C] and mainRegions [B]. An empty table gives
         * two empty lists, never null.
         */
        fun fromDatabase(entity: List<MarineRegions>): MarineRegionsResponse {
            val regions = entity.filter { !it.isMain }
            val mainRegions = entity.filter { it.isMain }

            // Map the filtered lists to domain models
            return MarineRegionsResponse(
                regions = regions.map { fromDatabase(it) }, // Pass each item
                mainRegions = mainRegions.map { fromDatabase(it) } // Pass each item
            )
        }

        /**
         * Decodes coordinates with the same nullable nested-list serializer used on insert, so a
         * stored null literal gives null coordinates and malformed text throws.
         */
        private fun fromDatabase(entity: MarineRegions): MarineRegion {
            return MarineRegion(
                id = entity.id,
                name = entity.name,
                localName = entity.localName,
                coordinates = Json.decodeFromString(
                    ListSerializer(ListSerializer(Double.serializer())).nullable, entity.coordinates
                )
            )
        }
    }

    object CurrentWeatherMapper {
        /**
         * Copies every column of a current weather row into CurrentWeather, including the stored
         * datetime as an Instant.
         */
        fun fromDatabase(entity: Current_weather): CurrentWeather {
            return CurrentWeather(
                id = entity.id,
                datetime = entity.datetime,
                temperature = entity.temperature,
                feelsLikeTemperature = entity.feelsLikeTemperature,
                windSpeed = entity.windSpeed,
                windDirection = entity.windDirection,
                windMaxSpeed = entity.windMaxSpeed,
                humidity = entity.humidity,
                pressure = entity.pressure,
                pressureSeaLevel = entity.pressureSeaLevel,
                visibility = entity.visibility,
                precipitationLast60min = entity.precipitationLast60min,
                solarRadiation = entity.solarRadiation,
                cameraImage = entity.cameraImage,
                seaLevel1 = entity.seaLevel1,
                seaLevel2 = entity.seaLevel2,
                seaTemperature = entity.seaTemperature
            )
        }
    }

    object AwsStationMapper {
        /**
         * Copies an AWS station row into the shared Station model, with mapZoom already converted
         * to Int by intAdapter.
         */
        fun fromDatabase(entity: Aws_stations): Station {
            return Station(
                id = entity.id,
                name = entity.name,
                localName = entity.localName,
                latitude = entity.latitude,
                longitude = entity.longitude,
                elevation = entity.elevation,
                mapZoom = entity.mapZoom,
                generateHourlyForecast = entity.generateHourlyForecast,
                generateDailyForecast = entity.generateDailyForecast,
                coupledVirtualStation = entity.coupledVirtualStation
            )
        }
    }

    object ForecastStationMapper {
        /**
         * Copies a forecast station row into Station, field for field, with the same layout as the
         * AWS mapper.
         */
        fun fromDatabase(entity: Forecast_stations): Station {
            return Station(
                id = entity.id,
                name = entity.name,
                localName = entity.localName,
                latitude = entity.latitude,
                longitude = entity.longitude,
                elevation = entity.elevation,
                mapZoom = entity.mapZoom,
                generateHourlyForecast = entity.generateHourlyForecast,
                generateDailyForecast = entity.generateDailyForecast,
                coupledVirtualStation = entity.coupledVirtualStation
            )
        }
    }

    object TideStationMapper {
        /**
         * Copies a tide station row into Station; the result looks the same as a station read from
         * the other two tables.
         */
        fun fromDatabase(entity: Tide_stations): Station {
            return Station(
                id = entity.id,
                name = entity.name,
                localName = entity.localName,
                latitude = entity.latitude,
                longitude = entity.longitude,
                elevation = entity.elevation,
                mapZoom = entity.mapZoom,
                generateHourlyForecast = entity.generateHourlyForecast,
                generateDailyForecast = entity.generateDailyForecast,
                coupledVirtualStation = entity.coupledVirtualStation
            )
        }
    }
    object MeasurementHourlyDataMapper {
        /**
         * Leaves out the row's id column; only the timestamp and the readings are returned.
         */
        fun fromDatabase(entity: Measurement_hourly_data): MeasurementHourlyData {
            return MeasurementHourlyData(
                datetime = entity.datetime,
                temperature = entity.temperature,
                windSpeed = entity.windSpeed,
                windDirection = entity.windDirection,
                relativeHumidity = entity.relativeHumidity,
                pressure = entity.pressure,
                precipitation = entity.precipitation
            )
        }
    }

    object WeatherThresholdValuesMapper {
        /**
         * Copies the threshold columns and exposes the stored created_at as createdAt.
         */
        fun fromDatabase(entity: Weather_threshold_values): WeatherThresholdValuesModel {
            return WeatherThresholdValuesModel(
                lowTemperature = entity.lowTemperature,
                highTemperature = entity.highTemperature,
                wind = entity.wind,
                windGust = entity.windGust,
                precipitation = entity.precipitation,
                createdAt = entity.created_at
            )
        }
    }
}
