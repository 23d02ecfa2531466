/*
 * Reports whether a bottom sheet is scrolled to its top.
 */
package com.caltenia.ixvizo.ui.station

fun interface OnBottomSheetScrollStateChangeListener {
  fun onChanged(isAtTop: Boolean)
}
