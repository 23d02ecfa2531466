/*
 * Picks which of a station's names to show for the current translation.
 */
package com.caltenia.ixvizo.domain.model

import com.caltenia.ixvizo.domain.common.Translations

fun StationModel.getDisplayNameForCurrentTranslation(): String {
    // Arabic uses localName, and every other language uses name.
    return if (Translations.isArabic()) {
        return this.localName
    } else {
        return this.name
    }
}
