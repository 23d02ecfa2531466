/*
 * Turns CAP alert models into coloured map shapes for one chosen day. convertToMapPolygon first
 * keeps or drops whole alerts by whether their code mentions "sea". It then keeps each info block
 * whose language matches and whose effective window covers the date, and hands each one to
 * convertInfoToMapPolygon. That method turns every area's polygons or circles into geometry, using
 * toPoint to discard coordinates with a missing half. One MapPolygon is produced per matching info
 * block, so one alert can yield several.
 */
package com.caltenia.ixvizo.domain.common

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.model.CapAlertModel
import com.caltenia.ixvizo.domain.model.InfoModel
import com.caltenia.ixvizo.domain.model.PointModel
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toLocalDateTime

class WarningsConverter {
    enum class WarningCodeFilter {
        NONE, // Show every warning
        SEA, // Show only sea warnings
        SURFACE // Show only surface warnings
    }

    fun convertToMapPolygon(
            alerts: List<CapAlertModel>,
            filterDate: LocalDate,
            language: String,
            warningCodeFilter: WarningCodeFilter,
            dayNumber: Int
    ): List<MapPolygon> {

        // 1. Filter alerts based on the warning code
        val filteredAlerts =
                alerts.filter { alert ->
                    val code = alert.code ?: ""
                    // A null code becomes "", so it is dropped under SEA and kept under SURFACE;
                    // matching ignores case and is a substring test, so a code such as "Wind-Sea"
                    // counts as sea.
                    when (warningCodeFilter) {
                        WarningCodeFilter.SEA -> code.contains("sea", ignoreCase = true)
                        WarningCodeFilter.SURFACE -> !code.contains("sea", ignoreCase = true)
                        WarningCodeFilter.NONE -> true // No filtering applied
                    }
                }

        // 2. Process the FILTERED list of alerts
        val result =
                filteredAlerts
                        .flatMap { model ->
                            model.info
                                    .filter { info ->
                                        info.language.contains(language, ignoreCase = true) &&
                                                isEffective(info, filterDate)
                                    }
                                    .map { info ->
                                        convertInfoToMapPolygon(model.identifier, info, dayNumber)
                                    }
                        }

        // 3. Log the results
        if (result.isEmpty()) {
            Logger.i { "No warnings found for date: $filterDate" }
        } else {
            Logger.d { "Found ${result.size} warnings for date: $filterDate" }
        }

        return result
    }

    /**
     * Compares whole calendar days in the configured default time zone, inclusive at both ends. An
     * info block with no effective time is never shown, and one with no expiry stays open-ended.
     * For example, effective late on the 3rd and expiring early on the 5th matches the 3rd, 4th
     * and 5th.
     */
    private fun isEffective(info: InfoModel, filterDate: LocalDate): Boolean {
        val effective = info.effective?.toLocalDateTime(TimeZoneConfig.defaultTimeZone())?.date
        val expires = info.expires?.toLocalDateTime(TimeZoneConfig.defaultTimeZone())?.date
        return if (effective == null) {
            false
        } else {
            filterDate >= effective && (expires == null || filterDate <= expires)
        }
    }

    private fun convertInfoToMapPolygon(
            identifier: String,
            info: InfoModel,
            dayNumber: Int
    ): MapPolygon {
        // Produces one entry per area, in area order. Polygons win over circles, but only when the
        // first polygon actually has points. Otherwise circles are used, and an area with neither
        // still contributes an empty entry.
        val polygons =
                info.area.map { areaModel ->
                    if (!areaModel.polygon.isNullOrEmpty() &&
                                    !areaModel.polygon.first().points.isNullOrEmpty()
                    ) {
                        // A point missing latitude or longitude is skipped by toPoint. A polygon
                        // whose point list is null becomes an empty ring rather than being
                        // removed.
                        areaModel.polygon.map { polygon ->
                            polygon.points?.mapNotNull { toPoint(it) } ?: emptyList()
                        }
                    } else if (!areaModel.circle.isNullOrEmpty()) {
                        areaModel.circle.mapNotNull { circle ->
                            val point = circle.point
                            val longitude = point?.longitude
                            val latitude = point?.latitude
                            // A circle without a complete centre is skipped entirely. A missing
                            // radius is treated as 0, and the radius is scaled by 1000, so 2.5
                            // becomes 2500.0.
                            if (longitude != null && latitude != null) {
                                // Radius is given in kilometres
                                Circle.fromCenterAndRadius(
                                        Point(latitude, longitude),
                                        (circle.radius ?: 0.0) * 1000
                                )
                            } else {
                                null
                            }
                        }
                    } else {
                        emptyList()
                    }
                }
        // Fill and outline share the info block's severity colour, and the selected day is passed
        // through unchanged.
        return MapPolygon(
                identifier = identifier,
                coordinates = polygons,
                fillColor = info.severityColor,
                lineColor = info.severityColor,
                daySelected = dayNumber
        )
    }

    /**
     * Returns null when either coordinate is absent, which lets the callers' mapNotNull drop the
     * point.
     */
    private fun toPoint(pointModel: PointModel): Point? {
        val latitude = pointModel.latitude
        val longitude = pointModel.longitude
        return if (latitude != null && longitude != null) {
            Point(latitude, longitude)
        } else {
            null
        }
    }
}
