/*
 * Downloads a PDF over HTTP and hands it to the platform to save and open. openPdf goes through
 * downloadToDisk, which first names the file. If the platform already has that name, the download
 * is skipped. Otherwise the body is fetched as bytes and saved.
 */
package com.caltenia.ixvizo.data.file

import com.caltenia.ixvizo.data.api.HttpClientProvider

import io.ktor.client.call.body
import io.ktor.client.request.get

import kotlinx.datetime.Clock

import okio.Path

class FileService(
    private val httpClientProvider: HttpClientProvider,
    private val platform: FilePlatform
) {

    suspend fun openPdf(url: String, packageName: String? = null) {
        val file = downloadToDisk(url)
        platform.openPdf(file, packageName)
    }

    private suspend fun downloadBytes(url: String): ByteArray {
        val result = httpClientProvider.provideHttpClient().get(url)
        return result.body()
    }

    private suspend fun downloadToDisk(url: String): Path {
        val file = platform.dataDir / generatePdfFilename()
        if (platform.exists(file)) return file
        val bytes = downloadBytes(url)
        platform.saveFile(file, bytes)
        return file
    }
    private fun generatePdfFilename(prefix: String = "report"): String {
        // The name uses whole seconds, so epochSeconds 42 gives report_42.pdf.
        val epochSeconds = Clock.System.now().epochSeconds
        return "${prefix}_$epochSeconds.pdf"
    }
}
