/*
 * Callback receiving the index of the weather card that was clicked.
 */
package com.caltenia.ixvizo.ui.station

fun interface OnWeatherCardClickListener {
    fun onClick(index: Int)
}
