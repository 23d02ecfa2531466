package com.caltenia.ixvizo.domain.common

/**
 * Every variant other than Ar gets the English code and name.
 */
fun Translations.languageCode(): String =
    if (this is Translations.Ar) this.arabicCode else this.englishCode

fun Translations.languageName(): String =
    if (this is Translations.Ar) this.arabic else this.english
