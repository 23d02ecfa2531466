/*
 * Builds the Koin module that binds each platform-neutral interface to its Android implementation,
 * exposed through getAndroidModule. Every binding is a single, so each instance is created once,
 * on first lookup. The Context, MainActivity, MapLibreMapView and OnPinClickListener pulled with
 * get() are not defined here, so another loaded module must provide them.
 */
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
import com.caltenia.ixvizo.ui.AndroidMarkerManager
import com.caltenia.ixvizo.ui.MainActivity
import com.caltenia.ixvizo.ui.MapLibreMapView
import com.caltenia.ixvizo.ui.MarkerManager
import com.caltenia.ixvizo.ui.map.OnPinClickListener
import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.AppConfig

private val androidModule = module {

    single<HttpClientProvider> { AndroidHttpClientProvider() }
    single<DatabaseDriverFactory> { AndroidDatabaseDriverFactory(get<Context>()) }
    single<SettingsProvider> { AndroidSettingsProvider(get<Context>()) }
    // As a single, the marker manager keeps the activity and map view it resolved first, even if
    // they are later replaced.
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

}

fun getAndroidModule(): Module = androidModule
