package com.caltenia.ixvizo

import android.content.Context
import com.caltenia.ixvizo.data.api.AndroidHttpClientProvider
import com.caltenia.ixvizo.data.api.HttpClientProvider
import com.caltenia.ixvizo.data.db.AndroidDatabaseDriverFactory
import com.caltenia.ixvizo.data.db.DatabaseDriverFactory
import com.caltenia.ixvizo.data.file.AndroidFilePlatform
import com.caltenia.ixvizo.data.file.FilePlatform
import com.caltenia.ixvizo.data.storage.AndroidSettingsProvider
import com.caltenia.ixvizo.data.storage.SettingsProvider
import com.caltenia.ixvizo.domain.usecase.GetCurrentWeatherMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetCurrentWeatherMarkersForMarineStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetForecastMarkersForAwsStationsUseCase
import com.caltenia.ixvizo.domain.usecase.GetLayersUseCase
import com.caltenia.ixvizo.domain.usecase.GetMapLegendUseCase
import com.caltenia.ixvizo.domain.usecase.GetNextDynamicLayerParameterUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaRegionsPolygonsUseCase
import com.caltenia.ixvizo.domain.usecase.GetSeaWarningsPolygonsForDayUseCase
import com.caltenia.ixvizo.domain.usecase.GetStationMarkerByIdUseCase
import com.caltenia.ixvizo.domain.usecase.GetWarningMovingBarTextUseCase
import com.caltenia.ixvizo.domain.usecase.GetWarningsPolygonsForDayUseCase
import com.caltenia.ixvizo.ui.AndroidMarkerManager
import com.caltenia.ixvizo.ui.MainActivity
import com.caltenia.ixvizo.ui.MapLibreMapView
import com.caltenia.ixvizo.ui.MarkerManager
import com.caltenia.ixvizo.ui.map.OnPinClickListener
import com.caltenia.ixvizo.viewmodel.MapViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.AppConfig

private val androidModule = module {

    single<HttpClientProvider> { AndroidHttpClientProvider() }
    // get<Context>() resolves only if a Context was supplied when Koin was started; the same
    // applies to the other Context-based singles.
    single<DatabaseDriverFactory> { AndroidDatabaseDriverFactory(get<Context>()) }
    single<SettingsProvider> { AndroidSettingsProvider(get<Context>()) }
    // No MainActivity, MapLibreMapView or OnPinClickListener is declared in this module, so
    // resolving MarkerManager fails until they are registered. Being a single, the first instance
    // keeps those three objects for the life of the Koin container.
    single<MarkerManager> {
        AndroidMarkerManager(
            get<MainActivity>(),
            get<MapLibreMapView>(),
            get<OnPinClickListener>(),
        )
    }
    single<FilePlatform> {
        AndroidFilePlatform(get<Context>())
    }
    single<AppConfig> {
        AndroidAppConfig()
    }

    // factory, not single: each request builds a new MapViewModel, so no state is shared between
    // callers. androidApplication() needs the Koin context to be an Application.
    factory {
        MapViewModel(
            androidApplication(),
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

}

/**
 * The module itself is private; this accessor is the only way to include it.
 */
fun getAndroidModule(): Module = androidModule
