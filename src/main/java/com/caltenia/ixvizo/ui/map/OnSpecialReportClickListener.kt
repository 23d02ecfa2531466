/*
 * Functional interface with one no-argument click method, so a lambda can implement it.
 */
package com.caltenia.ixvizo.ui.map

fun interface OnSpecialReportClickListener {
    fun onClick()
}
