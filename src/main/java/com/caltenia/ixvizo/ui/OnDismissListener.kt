/*
 * A single-method functional interface, so callers can pass a lambda as the dismiss callback.
 */
package com.caltenia.ixvizo.ui

fun interface OnDismissListener {

    fun onDismiss()
}
