/*
 * Abstracts file storage and PDF viewing behind one interface that FileService calls.
 */
package com.caltenia.ixvizo.data.file

import okio.Path

interface FilePlatform {
    val dataDir: Path
    fun exists(path: Path): Boolean
    fun saveFile(path: Path, bytes: ByteArray)
    fun openPdf(path: Path, packageName: String? = null)
}
