/*
 * Supplies app-private SharedPreferences, wrapped as a multiplatform Settings store, through the
 * SettingsProvider contract.
 */
package com.caltenia.ixvizo.data.storage

import android.content.Context
import android.content.SharedPreferences

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

class AndroidSettingsProvider(private val context: Context) : SettingsProvider {
    override fun provideSettings(): Settings {
        // Each call reopens the same named private file, so every returned Settings shares one
        // store.
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("Oman_app_shared_prefs", Context.MODE_PRIVATE)
        return SharedPreferencesSettings(sharedPreferences)
    }
}
