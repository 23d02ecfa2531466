/*
 * Reads and stores a language value and gives the system default code.
 */
package com.caltenia.ixvizo.domain.common

interface LanguagePreferences {
    fun get(): String?
    fun set(value: String)
    fun defaultSystemLanguageCode(): String
}
