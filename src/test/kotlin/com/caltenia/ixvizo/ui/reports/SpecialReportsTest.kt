/*
 * Robolectric UI tests use AppHarness to open the special reports reached from the Warnings tab
 * and check that the list follows the English UI language and closes from its header. They also
 * check that confirming a report saves the PDF to Downloads and starts a viewer, while a pre-Q SDK
 * level or an unreachable API shows an error and starts nothing. The API is started once for the
 * class, and each test begins with openSpecialReports.
 */
package com.caltenia.ixvizo.ui.reports

import android.content.Intent
import android.os.Build
import android.os.Environment
import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.Translations
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SpecialReportsTest {

    @get:Rule
    val app = AppHarness()

    private val en = Translations.En

    @Test
    fun theWarningsTabButtonOpensTheReportsInTheUiLanguageAndTheHeaderClosesThem() {
        openSpecialReports()
        // English titles appear, and no title starts with the Arabic prefix, so the list follows
        // the UI language.
        assertTrue(app.texts().containsAll(listOf("Tropical depression over the Arabian Sea", "Summer heat outlook")))
        assertFalse(app.texts().any { it.startsWith("منخفض") })

        app.tap(en.label_close)
        assertFalse(en.label_specialForecasts in app.texts())
        assertTrue(en.label_viewSpecialReports in app.texts())
    }

    @Test
    fun aConfirmedReportIsSavedInDownloadsAndOpenedInAViewer_aFailedDownloadOrSaveShowsTheError() {
        openSpecialReports()
        app.tap("Summer heat outlook")
        assertTrue(en.body_openPdfDialog in app.texts())
        app.tap(en.label_openPdfDialogPositiveButton)

        val started = shadowOf(app.activity.application)
        // Download and save finish asynchronously, so the check polls. peek leaves the intent
        // queued for the next line to take.
        assertTrue("viewer started", app.waitUntil(10.0) { started.peekNextStartedActivity() != null })
        val intent = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        // The data is a content URI from this provider authority, and the read grant lets the
        // external viewer open it.
        assertEquals("com.caltenia.ixvizo.provider", intent.data!!.authority)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The saved file is named after the URI's last path segment and must match the stub PDF
        // byte for byte.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), intent.data!!.lastPathSegment!!)
        assertArrayEquals(File("stubs/api/data/content_pdf_special_report_103.pdf").readBytes(), saved.readBytes())

        // Below Android Q without the storage permission nothing is saved, so no viewer may start.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is overwritten by reflection to fake Android P, and the finally block restores
        // it so later code sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            app.tap("Summer heat outlook")
            app.tap(en.label_openPdfDialogPositiveButton)
            assertTrue(app.waitUntil(10.0) { en.error_openPdfOther in app.texts() })
            // The first intent was already taken, so null means this attempt queued no new
            // activity.
            assertEquals(null, started.nextStartedActivity)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // The error goes away after a while. Waiting for it to clear lets the next case detect a
        // fresh error instead of this one.
        assertTrue(app.waitUntil(10.0) { en.error_openPdfOther !in app.texts() })

        val api = System.getProperty("oman.api.url")
        // ServerSocket(0) takes a free port and closes it at once, so the URL points at a port
        // with no listener and the download fails.
        System.setProperty("oman.api.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        try {
            app.tap("Summer heat outlook")
            app.tap(en.label_openPdfDialogPositiveButton)
            assertTrue("error shown: ${app.texts()}", app.waitUntil(10.0) { en.error_openPdfOther in app.texts() })
            assertEquals(null, started.nextStartedActivity)
        } finally {
            System.setProperty("oman.api.url", api)
        }
    }

    /**
     * Each wait is asserted, so a timeout fails the test at the step that stalled.
     */
    private fun openSpecialReports() {
        app.launch()
        assertTrue(app.waitUntil(10.0) { en.label_splashIcon !in app.texts() })
        app.tap(en.nav_warnings)
        assertTrue(app.waitUntil(10.0) { en.label_viewSpecialReports in app.texts() })
        app.tap(en.label_viewSpecialReports)
        assertTrue(app.waitUntil(10.0) { "Summer heat outlook" in app.texts() })
        assertTrue(en.label_specialForecasts in app.texts())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startApi() = AppHarness.startApi()
    }
}
