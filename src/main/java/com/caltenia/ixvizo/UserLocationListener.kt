/*
 * Single-method callback that receives each updated user location as a Point.
 */
package com.caltenia.ixvizo

import com.caltenia.ixvizo.domain.common.Point

fun interface UserLocationListener {
    fun onLocationUpdated(location: Point)
}
