/*
 * Tests the settings screen reached from the map's top-bar menu: its version line, the browser
 * pages it opens, and the language switch. openSettings waits for the map's day switcher before
 * tapping the menu. openedPage reads the recorded browser intents one at a time. The language
 * tests check the switch through the texts shown, the layout direction, the special reports
 * fetched and the value stored in LanguagePreferences.
 */
package com.caltenia.ixvizo.ui.settings

import android.content.Intent
import com.caltenia.ixvizo.AppHarness
import com.caltenia.ixvizo.domain.common.ApiConfig
import com.caltenia.ixvizo.domain.common.LanguagePreferences
import com.caltenia.ixvizo.domain.common.Translations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SettingsScreenTest {

    @get:Rule
    val app = AppHarness()

    private val en = Translations.En
    private val ar = Translations.Ar

    /** Starts the app and, once the map's day switcher reads Today, opens the settings with the top bar's menu button. */
    private fun openSettings() {
        app.launch()
        // Compared ignoring case, so the check holds whatever capitalization the switcher uses.
        assertTrue(app.waitUntil(10.0) { app.texts().any { it.equals(en.label_today, ignoreCase = true) } })
        app.tap(en.label_menu)
        assertTrue("settings: ${app.texts()}", app.waitUntil(2.0) { en.label_settings in app.texts() })
    }

    /** Taps [label] once it shows. */
    private fun tapWhenShown(label: String) {
        assertTrue("\"$label\": ${app.texts()}", app.waitUntil(5.0) { label in app.texts() })
        app.tap(label)
    }

    /** The URL of the browser page the app asked for last, or null. */
    private fun openedPage(): String? {
        // nextStartedActivity removes the intent it returns, so consecutive calls see successive
        // launches and return null once none remain.
        val intent = shadowOf(app.activity.application).nextStartedActivity ?: return null
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString
    }

    @Test
    fun theMenuButtonOpensTheSettingsWithTheAppVersionAndCloseClosesThem() {
        openSettings()
        val texts = app.texts()
        assertTrue("settings: $texts", texts.containsAll(listOf(en.label_language, en.label_app_version, en.label_contact_us)))
        // The version line must be exactly what AppConfig.version() returns.
        assertTrue("version: $texts", app.koin<AppConfig>().version() in texts)

        app.tap(en.label_close)
        assertFalse(en.label_settings in app.texts())
        assertTrue(en.nav_map in app.texts())
    }

    @Test
    fun privacyTermsAndContactOpenTheirPagesInTheBrowserInTheUiLanguage() {
        openSettings()
        app.tap(en.label_privacy_policy)
        assertEquals(ApiConfig.getPrivacyPolicyUrl(isArabic = false), openedPage())
        app.tap(en.label_terms_of_use)
        assertEquals(ApiConfig.getTermsOfUseUrl(isArabic = false), openedPage())
        app.tap(en.label_contact_us)
        assertEquals(ApiConfig.getStaticUrl("contact-us"), openedPage())
        // Three launches were read above; a fourth read finds none, so no tap opened a second
        // page.
        assertNull("each tap opens one page", openedPage())

        // Settings stay open after the switch, which is why the Arabic labels can be tapped next.
        app.tap(en.arabic)
        app.tap(ar.label_privacy_policy)
        assertEquals(ApiConfig.getPrivacyPolicyUrl(isArabic = true), openedPage())
        app.tap(ar.label_terms_of_use)
        assertEquals(ApiConfig.getTermsOfUseUrl(isArabic = true), openedPage())
    }

    @Test
    fun arabicTurnsTheWholeAppRightToLeftIsKeptAndReloadsTheReports() {
        openSettings()
        app.tap(en.label_close)
        app.tap(en.nav_warnings)
        tapWhenShown(en.label_viewSpecialReports)
        // Loads the English report first so the later Arabic check can show the report was
        // replaced.
        assertTrue("English report: ${app.texts()}", app.waitUntil(5.0) { EN_REPORT in app.texts() })
        app.tap(en.label_close)

        app.tap(en.label_menu)
        tapWhenShown(en.arabic)
        assertTrue(app.waitUntil(2.0) { ar.label_settings in app.texts() })
        val texts = app.texts()
        assertTrue("Arabic: $texts", texts.containsAll(listOf(ar.label_settings, ar.label_language, ar.label_menu, ar.nav_map)))
        // Checks that several English labels are gone, not only that the Arabic ones appear.
        assertFalse("no English left: $texts", listOf(en.label_settings, en.label_menu, en.nav_map).any { it in texts })
        // Compares screen positions rather than strings, so this checks the layout direction that
        // the language switch applies.
        assertTrue("right to left", app.bounds(ar.label_language).right < app.bounds(ar.button_language_description).left)
        // The choice is stored in LanguagePreferences, which is what keeps it.
        assertEquals(ar.arabicCode, app.koin<LanguagePreferences>().get())

        app.tap(ar.label_close)
        tapWhenShown(ar.label_viewSpecialReports)
        assertTrue("Arabic report: ${app.texts()}", app.waitUntil(5.0) { AR_REPORT in app.texts() })
        // The reports were fetched again in Arabic, not merely relabelled.
        assertFalse(EN_REPORT in app.texts())
    }

    @Test
    @Config(qualifiers = "+ar")
    fun onAFirstStartTheDevicesLanguageDecides() {
        app.launch()
        assertTrue("Arabic: ${app.texts()}", app.waitUntil(10.0) { ar.nav_map in app.texts() })
        assertFalse(en.nav_map in app.texts())
        assertEquals(ar.arabicCode, app.koin<LanguagePreferences>().get())
    }

    companion object {
        /** The stand-in's special report, in its two languages. */
        private const val EN_REPORT = "Tropical depression over the Arabian Sea"
        private const val AR_REPORT = "منخفض مداري في بحر العرب"

        @BeforeClass
        @JvmStatic
        fun startApi() = AppHarness.startApi()
    }
}
