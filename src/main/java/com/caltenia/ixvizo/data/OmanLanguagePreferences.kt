/*
 * Stores the chosen app language code in Settings under one fixed key, and asks the platform for
 * the system default.
 */
package com.caltenia.ixvizo.data

import com.caltenia.ixvizo.domain.common.LanguagePreferences
import com.russhwolf.settings.Settings

class OmanLanguagePreferences(
    private val settings: Settings
) : LanguagePreferences {

    private val key = "app_language"

    /**
     * Returns null until set has stored a value.
     */
    override fun get(): String? =
        settings.getStringOrNull(key)

    override fun set(value: String) {
        settings.putString(key, value)
    }

    override fun defaultSystemLanguageCode(): String =
        platformDefaultSystemLanguageCode()
}
