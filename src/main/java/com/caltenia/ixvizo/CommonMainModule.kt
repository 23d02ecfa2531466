/*
 * Wires the app's screen view models and map helpers into Koin dependency injection.
 * commonMainModule registers each view model as a lazily created singleton whose constructor
 * arguments are resolved by type from the container. Every use case, FileService and AppConfig
 * requested here must have a definition in some loaded module, or the first get of the view model
 * fails at resolution time. mapModule adds a named scope whose helpers are built from the map view
 * and callbacks supplied when they are resolved.
 */
package com.caltenia.ixvizo

import com.caltenia.ixvizo.data.file.FileService
import com.caltenia.ixvizo.domain.usecase.CheckHasActiveWarningsUseCase
import com.caltenia.ixvizo.domain.usecase.GenerateSpecialReportFileUrlUseCase
import com.caltenia.ixvizo.domain.usecase.GetAllForecastDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetCurrentWeatherMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetCurrentWeatherMarkersForMarineStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetFilteredStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetForecastMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetHumidityGraphDataUseCase
import com.caltenia.ixvizo.domain.usecase.GetLayersUseCase
import com.caltenia.ixvizo.domain.usecase.GetMapLegendUseCase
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
import com.caltenia.ixvizo.ui.LayerManager
import com.caltenia.ixvizo.ui.MapLibreMapView
import com.caltenia.ixvizo.ui.PolygonManager
import com.caltenia.ixvizo.ui.map.OnDynamicLayerLoaded
import com.caltenia.ixvizo.ui.map.OnPolygonClickListener
import com.caltenia.ixvizo.viewmodel.MainScreenViewModel
import com.caltenia.ixvizo.viewmodel.MapScreenViewModel
import com.caltenia.ixvizo.viewmodel.SeaRegionViewModel
import com.caltenia.ixvizo.viewmodel.SettingsScreenViewModel
import com.caltenia.ixvizo.viewmodel.SpecialReportsViewModel
import com.caltenia.ixvizo.viewmodel.StationDetailsViewModel
import com.caltenia.ixvizo.viewmodel.StationSearchViewModel
import com.caltenia.ixvizo.viewmodel.WarningListContainerViewModel

import org.koin.core.qualifier.named
import org.koin.dsl.module

import unnamed.AppConfig

/**
 * Arguments are positional, so the order of the get calls must match each view model's constructor
 * parameter order.
 */
val commonMainModule = module {

    // As a single, one StationDetailsViewModel is created on first request and reused for the life
    // of the Koin container, so its state carries over between visits to the details screen.
    single {
        StationDetailsViewModel(
            get<GetStationDetailsHeaderDataUseCase>(),
            get<GetWeatherCardDataUseCase>(),
            get<GetStationSummaryDataUseCase>(),
            get<GetTemperatureGraphDataUseCase>(),
            get<GetHumidityGraphDataUseCase>(),
            get<GetWindGraphDataUseCase>(),
            get<GetAllForecastDataUseCase>()
        )
    }
    // The thirteen dependencies pair a graph and a table use case for each sea quantity (total
    // waves, surface wind, wind wave height and period, swell height and period), plus the region
    // name lookup.
    single {
        SeaRegionViewModel(
            get<GetTotalWavesGraphDataUseCase>(),
            get<GetSeaSurfaceWindGraphDataUseCase>(),
            get<GetWindWaveHeightAndDirectionGraphDataUseCase>(),
            get<GetWindWavePeriodGraphDataUseCase>(),
            get<GetSwellHeightAndDirectionGraphDataUseCase>(),
            get<GetSwellPeriodGraphDataUseCase>(),
            get<GetTotalWavesTableDataUseCase>(),
            get<GetSeaSurfaceWindTableDataUseCase>(),
            get<GetWindWaveHeightAndDirectionTableDataUseCase>(),
            get<GetWindWavePeriodTableDataUseCase>(),
            get<GetSwellHeightAndDirectionTableDataUseCase>(),
            get<GetSwellPeriodTableDataUseCase>(),
            get<GetSeaRegionNameUseCase>()
        )
    }

    // The trailing comma after the single argument is legal Kotlin and changes nothing.
    single {
        WarningListContainerViewModel(
            get<GetWarningsByIdentifiersUseCase>(),
        )
    }
    // The combined stations source and the filter use case are both injected, so search can draw
    // on the combined list and the filtering step.
    single { StationSearchViewModel(get<GetStationsCombinedUseCase>(), get<GetFilteredStationsUseCase>()) }
    // Being a single, the same MapScreenViewModel instance is shared by every caller, unlike the
    // map helpers in mapModule, which live only as long as their scope.
    single {
        MapScreenViewModel(
            get<GetWeatherThresholdValuesUseCase>(),
            get<GetCurrentWeatherMarkersForAwsStationsUseCase>(),
            get<GetForecastMarkersForAwsStationsUseCase>(),
            get<GetWarningsPolygonsForDayUseCase>(),
            get<GetWarningMovingBarTextUseCase>(),
            get<GetLayersUseCase>(),
            get<GetMapLegendUseCase>(),
            get<GetNextDynamicLayerParameterUseCase>(),
            get<GetCurrentWeatherMarkersForMarineStationsUseCase>(),
            get<GetSeaWarningsPolygonsForDayUseCase>(),
            get<GetSeaRegionsPolygonsUseCase>(),
            get<GetStationMarkerByIdUseCase>()
        )
    }
    // GetSpecialReportsUseCase is also injected into SpecialReportsViewModel; whether both receive
    // the same instance depends on how that use case is declared.
    single {
        MainScreenViewModel(
            get<UpdateDataUseCase>(),
            get<GetSpecialReportsUseCase>(),
            get<GenerateSpecialReportFileUrlUseCase>(),
            get<CheckHasActiveWarningsUseCase>(),
            get<FileService>()
        )
    }
    single {
        SpecialReportsViewModel(
            get<GetSpecialReportsUseCase>()
        )
    }
    // AppConfig is resolved by type like the use cases, so it needs its own definition in a loaded
    // module.
    single { SettingsScreenViewModel(get<AppConfig>()) }

}

/**
 * Resolving these definitions requires creating or getting a scope with this qualifier first;
 * closing that scope drops the cached helpers.
 */
val mapModule = module {
    // Within one scope instance, each helper is created on its first resolution and cached, so
    // parameters passed on later resolutions in the same scope are ignored.
    scope(named("MapScreenScope")) {
        // The map view and callbacks are passed in as parameters when resolving
        scoped { (view: MapLibreMapView) -> LocationManager(view) }
        // Parameters are destructured by position: the map view must come first and the
        // OnDynamicLayerLoaded callback second.
        scoped { (view: MapLibreMapView, loaded: OnDynamicLayerLoaded) -> LayerManager(view, loaded) }
        // The map view must be the first parameter and the OnPolygonClickListener the second, or
        // the cast during destructuring fails.
        scoped { (view: MapLibreMapView, listener: OnPolygonClickListener) -> PolygonManager(view, listener) }
    }

}
