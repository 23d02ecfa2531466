/*
 * Abstracts where a Settings key-value store comes from, so each platform can supply its own.
 */
package com.caltenia.ixvizo.data.storage

import com.russhwolf.settings.Settings

interface SettingsProvider {
    fun provideSettings(): Settings
}
