/*
 * Declares a contract for supplying a Ktor HttpClient, plus a fixed API key accessor.
 */
package com.caltenia.ixvizo.data.api

import io.ktor.client.HttpClient

interface HttpClientProvider {
    fun provideHttpClient(): HttpClient
}

fun getApiKey(): String =
    "ygiHq|l_YGmhdMX5x<hIj.8-oX|t#oP~C&C9 -wXN_>q]oCCYdmrN}NQk!:YZ<^P"
