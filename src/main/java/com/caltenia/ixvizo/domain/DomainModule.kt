/*
 * Registers the domain layer with Koin: stateless converters and helpers as shared singletons, a
 * translations object built eagerly from language preferences, and use cases as factories. Each
 * get() call resolves one constructor argument by the parameter's declared type, using whatever
 * modules are loaded with this one. So the number of get() calls must match the constructor, and
 * every requested type must be declared somewhere. Singles are built once per container and
 * shared. Factories build a new use case on every injection, so any state a use case keeps is not
 * shared between injection sites.
 */
package com.caltenia.ixvizo.domain

import com.caltenia.ixvizo.domain.common.AwsStationDetailsHeaderDataConverter
import com.caltenia.ixvizo.domain.common.ForecastHourlyTableDataConverter
import com.caltenia.ixvizo.domain.common.ForecastStationDetailsHeaderDataConverter
import com.caltenia.ixvizo.domain.common.GeoserverCapabilitiesUtils
import com.caltenia.ixvizo.domain.common.GraphScaler
import com.caltenia.ixvizo.domain.common.LanguagePreferences
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.WeatherCardDataConverter
import com.caltenia.ixvizo.domain.common.WeatherDetailsDataConverter
import com.caltenia.ixvizo.domain.common.map.MapMarkerConverter
import com.caltenia.ixvizo.domain.usecase.CheckHasActiveWarningsUseCase
import com.caltenia.ixvizo.domain.usecase.GenerateSpecialReportFileUrlUseCase
import com.caltenia.ixvizo.domain.usecase.GetActiveCapAlertMessagesUseCase
import com.caltenia.ixvizo.domain.usecase.GetAllCurrentWeatherUseCase
import com.caltenia.ixvizo.domain.usecase.GetAllForecastDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetCurrentWeatherMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetCurrentWeatherMarkersForMarineStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetFilteredStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetForecastMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetHumidityGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetLayersUseCase
import com.caltenia.ixvizo.domain.usecase.GetMapLegendUseCase
import com.caltenia.ixvizo.domain.usecase.GetMeasurementsHourlyDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetNextDynamicLayerParameterUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaRegionNameUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaRegionsPolygonsUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaSurfaceWindGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaSurfaceWindTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaWarningsPolygonsForDayUseCase
import com.caltenia.ixvizo.domain.usecase.GetSpecialReportsUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationDetailsHeaderDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationMarkerByIdUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationSummaryDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationsCombinedUseCase
import com.caltenia.ixvizo.domain.usecase.GetSwellHeightAndDirectionGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSwellHeightAndDirectionTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSwellPeriodGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetSwellPeriodTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetTemperatureGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetTotalWavesGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetTotalWavesTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWarningMovingBarTextUseCase
import com.caltenia.ixvizo.domain.usecase.GetWarningsByIdentifiersUseCase
import com.caltenia.ixvizo.domain.usecase.GetWarningsPolygonsForDayUseCase
import com.caltenia.ixvizo.domain.usecase.GetWeatherCardDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWeatherThresholdValuesUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindWaveHeightAndDirectionGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindWaveHeightAndDirectionTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindWavePeriodGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetWindWavePeriodTableDataUseCase
import com.caltenia.ixvizo.domain.usecase.UpdateDataUseCase

import org.koin.dsl.module

/**
 * This only holds definitions. The lambdas run when Koin resolves each entry: on first request for
 * lazy singles, on every request for factories, and at container start for the eager translations
 * entry.
 */
val domainModule = module {
    // Domain-layer common utilities
    single { GraphScaler() }
    // This is built lazily on first request and then reused, so every use case that asks for this
    // converter gets the same instance. The other converter and helper singles here follow the
    // same rule.
    single { MapMarkerConverter() }
    single { AwsStationDetailsHeaderDataConverter() }
    single { ForecastStationDetailsHeaderDataConverter() }
    single { WeatherCardDataConverter() }
    single { WeatherDetailsDataConverter() }
    single { ForecastHourlyTableDataConverter() }
    single { GeoserverCapabilitiesUtils() }

    // Domain Singletons
    // Translations are created eagerly and initialized with the language preferences
    single(createdAtStart = true) {
        // The explicit type lets get() resolve LanguagePreferences. Because this entry is created
        // at start, a missing declaration for that type fails Koin start-up itself rather than a
        // later screen.
        val preferences: LanguagePreferences = get()
        // The order matters: Koin stores what Translations.get() returns, so that value is read
        // only after init has received the preferences.
        Translations.init(preferences)
        // As the lambda's last expression, this value is the registered instance. Its static
        // return type is the type other definitions must request with get().
        Translations.get()
    }

    // ── Stations & Markers ──
    factory { GetCurrentWeatherMarkersForAwsStationsUseCase(get(), get(), get()) }
    // There are three get() calls for three constructor dependencies. Adding or removing a
    // constructor parameter requires changing the count here, or Koin fails when this factory
    // runs.
    factory { GetCurrentWeatherMarkersForMarineStationsUseCase(get(), get(), get()) }
    factory { GetForecastMarkersForAwsStationsUseCase(get(), get(), get()) }
    factory { GetAllCurrentWeatherUseCase(get()) }

    // ── Alerts ──
    factory { GetActiveCapAlertMessagesUseCase(get()) }

    // ── Station Details ──
    factory { GetStationDetailsHeaderDataUseCase(get(), get(), get(), get(), get(), get(), get()) }
    // This factory resolves two dependencies. Any that are singles above, such as a converter,
    // come back as the shared instance, while use-case dependencies come back fresh.
    factory { GetWeatherCardDataUseCase(get(), get()) }
    // This needs six resolved dependencies each time a caller asks for it. Every lookup repeats on
    // each injection because this is a factory.
    factory { GetStationSummaryDataUseCase(get(), get(), get(), get(), get(), get()) }
    factory { GetTemperatureGraphDataUseCase(get(), get()) }
    factory { GetHumidityGraphDataUseCase(get(), get()) }
    factory { GetWindGraphDataUseCase(get(), get()) }

    // Ocean
    factory { GetAllForecastDataUseCase(get(), get()) }
    // The ocean graph use cases take two dependencies each and the table use cases below take one.
    // Each is a factory, so a screen injecting several gets independent instances.
    factory { GetTotalWavesGraphDataUseCase(get(), get()) }
    factory { GetSeaSurfaceWindGraphDataUseCase(get(), get()) }
    factory { GetWindWaveHeightAndDirectionGraphDataUseCase(get(), get()) }
    factory { GetWindWavePeriodGraphDataUseCase(get(), get()) }
    factory { GetSwellHeightAndDirectionGraphDataUseCase(get(), get()) }
    factory { GetSwellPeriodGraphDataUseCase(get(), get()) }
    // Table use cases resolve a single dependency by type. Changing their constructors means
    // updating these lines to match.
    factory { GetTotalWavesTableDataUseCase(get()) }
    factory { GetSeaSurfaceWindTableDataUseCase(get()) }
    factory { GetWindWaveHeightAndDirectionTableDataUseCase(get()) }
    factory { GetWindWavePeriodTableDataUseCase(get()) }
    factory { GetSwellHeightAndDirectionTableDataUseCase(get()) }
    factory { GetSwellPeriodTableDataUseCase(get()) }

    // This factory resolves one dependency and is created anew for each injection.
    factory { GetMeasurementsHourlyDataUseCase(get()) }

    // ── Map & Layers ──
    factory { GetLayersUseCase(get(), get()) }
    // The map and layer use cases below each take one resolved dependency and are factories, so
    // none of them share instance state.
    factory { GetNextDynamicLayerParameterUseCase(get()) }
    factory { GetWarningsPolygonsForDayUseCase(get()) }
    factory { GetWarningsByIdentifiersUseCase(get()) }
    factory { GetWarningMovingBarTextUseCase(get()) }
    factory { GetMapLegendUseCase(get()) }
    factory { GetSeaWarningsPolygonsForDayUseCase(get()) }
    factory { GetSeaRegionsPolygonsUseCase(get()) }
    factory { GetSeaRegionNameUseCase(get()) }

    // Select stations
    factory { GetStationsCombinedUseCase(get(), get(), get(), get()) }
    // This is the only factory built with no arguments. It takes nothing from the container and is
    // still recreated on every injection.
    factory { GetFilteredStationsUseCase() }
    // This factory resolves five dependencies on every creation. Singletons among them are the
    // same objects each time, while factory-bound ones are new.
    factory { GetStationMarkerByIdUseCase(get(), get(), get(), get(), get()) }

    // Weather Threshold
    factory { GetWeatherThresholdValuesUseCase(get()) }

    // Update Data
    factory { UpdateDataUseCase(get(), get(), get(), get()) }

    // Special Reports
    factory { GetSpecialReportsUseCase(get()) }
    // This factory resolves one dependency per creation, as the special reports entry above it
    // does.
    factory { GenerateSpecialReportFileUrlUseCase(get()) }

    // This entry sits outside the labeled groups but is registered the same way: a factory
    // resolving one dependency by type.
    factory { CheckHasActiveWarningsUseCase(get()) }

}
