/*
 * Wires the data layer into Koin's dependency graph. It registers the API service, database,
 * settings, language preferences and file service, then the mappers, then the repositories that
 * combine them. Each repository is bound to its domain interface, so callers never see the
 * implementation class. Every binding is a `single`, so all consumers share one instance, created
 * lazily when first requested.
 */
package com.caltenia.ixvizo.data

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.file.FileService
import com.caltenia.ixvizo.data.mapper.CapMapper
import com.caltenia.ixvizo.data.mapper.CurrentWeatherMapper
import com.caltenia.ixvizo.data.mapper.ForecastMapper
import com.caltenia.ixvizo.data.mapper.ForecastMarineMapper
import com.caltenia.ixvizo.data.mapper.MapLegendMapper
import com.caltenia.ixvizo.data.mapper.MarineRegionMapper
import com.caltenia.ixvizo.data.mapper.MeasurementHourlyDataMapper
import com.caltenia.ixvizo.data.mapper.SpecialReportMapper
import com.caltenia.ixvizo.data.mapper.StationMapper
import com.caltenia.ixvizo.data.mapper.WeatherThresholdValuesMapper
import com.caltenia.ixvizo.data.repository.AwsStationRepositoryImpl
import com.caltenia.ixvizo.data.repository.CapRepositoryImpl
import com.caltenia.ixvizo.data.repository.CurrentWeatherRepositoryImpl
import com.caltenia.ixvizo.data.repository.ForecastMarineRepositoryImpl
import com.caltenia.ixvizo.data.repository.ForecastRepositoryImpl
import com.caltenia.ixvizo.data.repository.ForecastStationRepositoryImpl
import com.caltenia.ixvizo.data.repository.GeoserverCapabilitiesRepositoryImpl
import com.caltenia.ixvizo.data.repository.MapLegendRepositoryImpl
import com.caltenia.ixvizo.data.repository.MarineRegionRepositoryImpl
import com.caltenia.ixvizo.data.repository.MeasurementsHourlyDataRepositoryImpl
import com.caltenia.ixvizo.data.repository.SpecialReportRepositoryImpl
import com.caltenia.ixvizo.data.repository.TideStationRepositoryImpl
import com.caltenia.ixvizo.data.repository.WeatherThresholdRepositoryImpl
import com.caltenia.ixvizo.data.storage.SettingsProvider
import com.caltenia.ixvizo.domain.common.LanguagePreferences
import com.caltenia.ixvizo.domain.repository.AwsStationRepository
import com.caltenia.ixvizo.domain.repository.CapRepository
import com.caltenia.ixvizo.domain.repository.CurrentWeatherRepository
import com.caltenia.ixvizo.domain.repository.ForecastMarineRepository
import com.caltenia.ixvizo.domain.repository.ForecastRepository
import com.caltenia.ixvizo.domain.repository.ForecastStationRepository
import com.caltenia.ixvizo.domain.repository.GeoserverCapabilitiesRepository
import com.caltenia.ixvizo.domain.repository.MapLegendRepository
import com.caltenia.ixvizo.domain.repository.MarineRegionRepository
import com.caltenia.ixvizo.domain.repository.MeasurementsHourlyDataRepository
import com.caltenia.ixvizo.domain.repository.SpecialReportRepository
import com.caltenia.ixvizo.domain.repository.TideStationRepository
import com.caltenia.ixvizo.domain.repository.WeatherThresholdRepository
import com.russhwolf.settings.Settings
import org.koin.dsl.module

/**
 * Each `get()` resolves by the constructor parameter type it fills. If two parameters share a
 * type, both receive the same singleton instance.
 */
val dataModule = module {

    // ── Core services ──────────────────────────────────────────────────────────
    single { OmanApiService(get()) }
    single { OmanDatabase(get()) }
    // The Settings instance comes from whatever SettingsProvider the graph resolves. Binding it as
    // `Settings` lets consumers ask for the interface instead of the provider. If no definition
    // for SettingsProvider is loaded, this fails when Settings is first requested, not at module
    // creation.
    single<Settings> { get<SettingsProvider>().provideSettings() }
    // Only this line names the concrete preferences class. Swapping the implementation changes
    // nothing for consumers, which depend on LanguagePreferences.
    single<LanguagePreferences> { OmanLanguagePreferences(get()) }
    // FileService takes two resolved dependencies, and each is looked up by its parameter type.
    single { FileService(get(), get()) }

    // ── Mappers ────────────────────────────────────────────────────────────────
    single { StationMapper() }
    single { CurrentWeatherMapper() }
    single { ForecastMapper() }

    // ── Repositories ───────────────────────────────────────────────────────────
    single<AwsStationRepository> { AwsStationRepositoryImpl(get(), get(), get()) }
    single<ForecastStationRepository> { ForecastStationRepositoryImpl(get(), get(), get()) }
    single<TideStationRepository> { TideStationRepositoryImpl(get(), get(), get()) }
    single<CurrentWeatherRepository> { CurrentWeatherRepositoryImpl(get(), get(), get()) }
    single<ForecastRepository> { ForecastRepositoryImpl(get(), get(), get()) }

    // ── Mappers ────────────────────────────────────────────────────────────────
    single { MarineRegionMapper() }
    single { ForecastMarineMapper() }
    single { MeasurementHourlyDataMapper() }

    // ── Repositories ───────────────────────────────────────────────────────────
    single<MarineRegionRepository> { MarineRegionRepositoryImpl(get(), get(), get()) }
    single<ForecastMarineRepository> { ForecastMarineRepositoryImpl(get(), get(), get()) }
    single<MeasurementsHourlyDataRepository> { MeasurementsHourlyDataRepositoryImpl(get(), get(), get()) }

    // ── Alerts & Mapping ──────────────────────────────────────────────────────
    single { CapMapper() }
    single { MapLegendMapper() }
    single { WeatherThresholdValuesMapper() }
    single { SpecialReportMapper() }

    // This repository takes two dependencies, unlike the three-argument repositories around it.
    single<GeoserverCapabilitiesRepository> { GeoserverCapabilitiesRepositoryImpl(get(), get()) }
    single<CapRepository> { CapRepositoryImpl(get(), get(), get()) }
    single<MapLegendRepository> { MapLegendRepositoryImpl(get(), get(), get()) }
    single<WeatherThresholdRepository> { WeatherThresholdRepositoryImpl(get(), get(), get()) }
    // SpecialReportRepositoryImpl is the only repository here with four resolved dependencies.
    // Changing its constructor means changing the number of `get()` calls here to match.
    single<SpecialReportRepository> { SpecialReportRepositoryImpl(get(), get(), get(), get()) }
}
