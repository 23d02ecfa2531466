/*
 * Two error cases for special reports: a timeout and any other failure.
 */
package com.caltenia.ixvizo.viewmodel

sealed class SpecialReportError {
    data object Timeout : SpecialReportError()
    data object Other : SpecialReportError()
}
