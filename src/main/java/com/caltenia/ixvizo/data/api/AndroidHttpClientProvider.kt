/*
 * Builds one OkHttp client whose interceptor can rewrite request URLs, then wraps it in a Ktor
 * client that decodes JSON. Both accessors return these same two instances, so every caller shares
 * one connection setup and one redirect rule.
 */
package com.caltenia.ixvizo.data.api

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * One OkHttp client and one Ktor client on top of it, for the life of the app. When the system
 * property `oman.api.url` is set, requests to the app's own hosts go to that scheme, host and port.
 */
class AndroidHttpClientProvider : HttpClientProvider {

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            // The property is read on every request, so setting or clearing it takes effect
            // without rebuilding the client. toHttpUrl throws on a value that is not a valid URL.
            val apiUrl = System.getProperty("oman.api.url")?.toHttpUrl()
            if (apiUrl == null || request.url.host !in OWN_HOSTS) {
                chain.proceed(request)
            } else {
                // Only the scheme, host and port change; the path, query and headers are kept from
                // the original request.
                val url = request.url.newBuilder()
                    .scheme(apiUrl.scheme)
                    .host(apiUrl.host)
                    .port(apiUrl.port)
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }
        .build()

    private val httpClient: HttpClient = HttpClient(OkHttp) {
        engine {
            preconfigured = okHttpClient
        }
        install(ContentNegotiation) {
            // Fields that the models don't declare are skipped instead of failing the decode.
            json(Json { ignoreUnknownKeys = true })
        }
    }

    override fun provideHttpClient(): HttpClient = httpClient

    fun provideOkHttpClient(): OkHttpClient = okHttpClient

    private companion object {
        val OWN_HOSTS = setOf("api.weather-service.example", "weather-portal.example", "met.example")
    }
}
