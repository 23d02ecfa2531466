/*
 * Picks localName when Translations reports Arabic, otherwise the default name.
 */
package com.caltenia.ixvizo.domain.model

import com.caltenia.ixvizo.domain.common.Translations

fun MarineRegionModel.getDisplayNameForCurrentTranslation() =
    if (Translations.isArabic()) localName else name
