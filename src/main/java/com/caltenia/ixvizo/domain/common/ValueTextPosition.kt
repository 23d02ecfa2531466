/*
 * Three vertical placements for value text: above, centered, below.
 */
package com.caltenia.ixvizo.domain.common

enum class ValueTextPosition {
    ABOVE,
    CENTER,
    BELOW
}
