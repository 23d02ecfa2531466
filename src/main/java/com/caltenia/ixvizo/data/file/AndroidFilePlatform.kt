/*
 * Stores and opens files by bare name in the public Downloads directory on Android. saveFile
 * writes bytes there, after a permission check on versions below Q. exists and openPdf rebuild the
 * same File from dataDir and only the last segment of the given Path. openPdf then shares that
 * file with a PDF viewer through a FileProvider content URI, so the file needs to have been saved
 * first.
 */
package com.caltenia.ixvizo.data.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

import okio.Path
import okio.Path.Companion.toPath

class AndroidFilePlatform(
    private val context: Context
) : FilePlatform {
    /**
     * This is recomputed on every access from the public Downloads directory, and no state is
     * kept.
     */
    override val dataDir: Path
        get() {
            val dataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            return dataDir.toPath()
        }

    override fun exists(path: Path): Boolean {
        val file = File(dataDir.toString(), path.name)
        return file.exists()
    }

    override fun saveFile(path: Path, bytes: ByteArray) {
        // Below Android Q, writing to public Downloads needs the storage permission. Without it
        // the call throws without writing, so no viewer is opened on a missing file. A request is
        // shown only when the context is an Activity, and the save must be repeated after the grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            android.content.pm.PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (context is Activity) {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_WRITE_STORAGE
                )
            }
            throw SecurityException("Storage permission not granted")
        }

        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!downloadsDir.exists()) downloadsDir.mkdirs()

        val file = File(downloadsDir, path.name)
        // This overwrites any existing file of the same name, and use closes the stream even if
        // write throws.
        FileOutputStream(file).use { it.write(bytes) }
    }

    override fun openPdf(path: Path, packageName: String?) {
        val file = File(dataDir.toString(), path.name)
        // The authority is the app package name plus .provider. It must match a FileProvider
        // declared for this app whose paths cover Downloads, or this call throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            file
        )

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets the
            // viewer open the content URI.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            packageName?.let { setPackage(it) }
        }

        context.startActivity(intent)
    }

    companion object {
        const val REQUEST_WRITE_STORAGE = 0x1001
    }
}
