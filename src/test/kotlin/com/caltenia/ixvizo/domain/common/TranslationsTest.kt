/*
 * Checks that Translations takes its language from a LanguagePreferences store at init, that
 * setLanguage switches and stores it, and which locale strings count as right to left. Store keeps
 * the chosen value in memory and reports a fixed device language, so each test controls both
 * inputs. The chosen language is process-wide, so the After method puts English back.
 */
package com.caltenia.ixvizo.domain.common

import com.caltenia.ixvizo.domain.common.LanguageConfig.isRtlLocale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class TranslationsTest {

    /** A language store in memory, on a device whose language is [system]. */
    private class Store(var value: String?, private val system: String) : LanguagePreferences {
        override fun get() = value
        override fun set(value: String) {
            this.value = value
        }
        override fun defaultSystemLanguageCode() = system
    }

    /** The language is process-wide: leave it English for the other tests. */
    @After
    fun english() = Translations.init(Store("en", "en"))

    @Test
    fun aStoredChoiceWinsElseTheDevicesLanguageDecidesAndIsStored() {
        Translations.init(Store("ar", "en-US"))
        assertSame(Translations.Ar, Translations.get())
        Translations.init(Store("en", "ar-OM"))
        assertSame(Translations.En, Translations.get())

        // A null or blank stored value falls back to the device language: a code starting with ar
        // in any case maps to ar, and any other code maps to en. The result is then written back
        // to the store.
        for (saved in listOf(null, " ")) {
            for ((system, code) in listOf("ar-OM" to "ar", "AR" to "ar", "en-GB" to "en", "fr" to "en")) {
                val store = Store(saved, system)
                Translations.init(store)
                assertEquals("$saved on $system", code, Translations.get().languageCode())
                assertEquals(code, store.value)
            }
        }
    }

    @Test
    fun setLanguageSwitchesTheCurrentTranslationsAndStoresTheChoice() {
        val store = Store(null, "en")
        Translations.init(store)
        // setLanguage changes both the current translations and the stored value.
        Translations.setLanguage("ar")
        assertTrue(Translations.isArabic())
        assertSame(Translations.Ar, Translations.current.value)
        assertEquals("ar", store.value)

        Translations.setLanguage("en")
        assertFalse(Translations.isArabic())
        assertEquals("en", store.value)
    }

    @Test
    fun onlyArabicLocalesAreRightToLeft() {
        for (locale in listOf("ar", "ar-SA", "AR_sa")) assertTrue(locale, locale.isRtlLocale())
        // fr_AR shows that an AR region after another language does not make a locale right to
        // left, and the empty string is not right to left either.
        for (locale in listOf("en", "en-US", "", "fr_AR")) assertFalse(locale, locale.isRtlLocale())
    }
}
