/*
 * Provides a Paint extension that applies a normal-style blur mask of the given radius.
 */
package com.caltenia.ixvizo.ui

import android.graphics.BlurMaskFilter
import android.graphics.Paint

fun Paint.setMaskFilter(blurRadius: Float) {
    // Calls Paint's own setMaskFilter(MaskFilter), since members take precedence over extensions,
    // so this does not recurse.
    this.setMaskFilter(BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL))
}
