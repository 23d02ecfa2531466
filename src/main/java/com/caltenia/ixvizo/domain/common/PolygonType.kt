/*
 * Two polygon kinds, warning or region; MapPolygon defaults to WARNING.
 */
package com.caltenia.ixvizo.domain.common

enum class PolygonType {
    WARNING,
    REGION
}
