/*
 * Three states for a warning bar label: no data, no warnings, or warning text.
 */
package com.caltenia.ixvizo.viewmodel

sealed class WarningBarStateLabel {
    data object NoData : WarningBarStateLabel()

    data object NoWarnings : WarningBarStateLabel()

    data class Warning(val text: String) : WarningBarStateLabel()
}
