/*
 * Returns the language code of the JVM's default locale, such as "en".
 */
package com.caltenia.ixvizo.data

import java.util.Locale

fun platformDefaultSystemLanguageCode(): String =
    Locale.getDefault().language
