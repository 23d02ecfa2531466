/*
 * Functional interface whose one no-argument method reports a dynamic layer having loaded.
 */
package com.caltenia.ixvizo.ui.map

fun interface OnDynamicLayerLoaded {
    fun onDynamicLayerLoaded()
}
