/*
 * Sets up app-wide services when the process starts: Firebase first, then the Koin dependency
 * graph from five modules, then MapLibre. MapLibre's HTTP layer is then pointed at the OkHttp
 * client from the Koin-provided HttpClientProvider.
 */
package com.caltenia.ixvizo

import android.app.Application
import com.google.firebase.FirebaseApp
import com.caltenia.ixvizo.data.api.AndroidHttpClientProvider
import com.caltenia.ixvizo.data.api.HttpClientProvider
import com.caltenia.ixvizo.data.dataModule
import com.caltenia.ixvizo.domain.domainModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent
import org.maplibre.android.MapLibre
import org.maplibre.android.module.http.HttpRequestImpl

class OmanApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Initialize Firebase before the Koin modules are loaded
        FirebaseApp.initializeApp(this)

        startKoin {
            androidContext(this@OmanApplication)
            modules(
                domainModule,
                dataModule,
                commonMainModule,
                getAndroidModule(),
                mapModule
            )
        }

        // Initialize MapLibre with application context
        MapLibre.getInstance(this)

        // Let MapLibre's HTTP requests use the app's OkHttp client
        val httpClientProvider = KoinJavaComponent.get<HttpClientProvider>(
            clazz = HttpClientProvider::class.java
        ) as AndroidHttpClientProvider
        // This must run after startKoin, because the provider is resolved from the Koin graph. The
        // cast expects the bound HttpClientProvider to be AndroidHttpClientProvider and throws
        // ClassCastException otherwise.
        HttpRequestImpl.setOkHttpClient(httpClientProvider.provideOkHttpClient())
    }
}
