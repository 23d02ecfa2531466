/*
 * Turns a warning bar label into the shown string; the when has no else branch, so adding a label
 * kind stops this from compiling until it is handled.
 */
package com.caltenia.ixvizo.viewmodel

import com.caltenia.ixvizo.domain.common.Translations

/**
 * Fixed labels come from translations; a Warning label shows its own text as given.
 */
fun WarningBarStateLabel.toText(translations: Translations): String = when (this) {
    WarningBarStateLabel.NoData -> translations.label_noData
    WarningBarStateLabel.NoWarnings -> translations.label_noWarnings
    is WarningBarStateLabel.Warning -> text
}
