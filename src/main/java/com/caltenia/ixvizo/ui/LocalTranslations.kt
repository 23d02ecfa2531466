/*
 * Gives Compose access to the current Translations, falling back to Translations.En when no
 * provider is present.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.runtime.staticCompositionLocalOf
import com.caltenia.ixvizo.domain.common.Translations

val LocalTranslations = staticCompositionLocalOf<Translations> { Translations.En}
