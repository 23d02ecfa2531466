/*
 * Maps domain points to MapLibre GeoJSON points, passing longitude before latitude as fromLngLat
 * expects.
 */
package com.caltenia.ixvizo.ui

import org.maplibre.geojson.Point
import com.caltenia.ixvizo.domain.common.Point as DomainPoint

// Extension functions to convert to MapLibre types
fun DomainPoint.toMapLibrePoint(): Point = Point.fromLngLat(longitude, latitude)
fun List<DomainPoint>.toMapLibrePointList(): List<Point> = map { it.toMapLibrePoint() }
/**
 * Keeps the nesting and order of both list levels.
 */
fun List<List<DomainPoint>>.toMapLibrePointListList(): List<List<Point>> = map { it.toMapLibrePointList() }
