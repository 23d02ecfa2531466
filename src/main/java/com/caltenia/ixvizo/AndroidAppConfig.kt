/*
 * Supplies the Android app configuration, reporting a fixed version string.
 */
package com.caltenia.ixvizo

import unnamed.AppConfig

class AndroidAppConfig : AppConfig {
    override fun version(): String = "1.0"
}
