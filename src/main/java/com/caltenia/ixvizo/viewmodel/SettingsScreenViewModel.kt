/*
 * Exposes the app version, read from the config on every access.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.lifecycle.ViewModel
import unnamed.AppConfig

class SettingsScreenViewModel(
    private val appConfig: AppConfig
) : ViewModel() {

    val version: String
        get() = appConfig.version()

}
