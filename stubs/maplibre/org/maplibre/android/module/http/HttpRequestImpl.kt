// Stand-in for MapLibre's org.maplibre.android.module.http.HttpRequestImpl. The client is kept, but the
// stand-in map fetches no tiles or styles with it.
package org.maplibre.android.module.http

import okhttp3.OkHttpClient

object HttpRequestImpl {
    private var client: OkHttpClient? = null

    fun setOkHttpClient(client: OkHttpClient?) {
        this.client = client
    }
}
