/*
 * Turns API warning and CAP alert responses into domain models. The list methods for warnings and
 * alerts unwrap their response and hand each element to a single-item overload. A CAP alert
 * descends through private helpers from alert to info, area, shape, point and geocode value. No
 * state is held, so the methods can be called in any order.
 */
package com.caltenia.ixvizo.data.mapper

import com.caltenia.ixvizo.data.api.model.ActiveWarning
import com.caltenia.ixvizo.data.api.model.ActiveWarnings
import com.caltenia.ixvizo.data.api.model.Alert
import com.caltenia.ixvizo.data.api.model.Area
import com.caltenia.ixvizo.data.api.model.CapAlertList
import com.caltenia.ixvizo.data.api.model.CapAlertTypesResponse
import com.caltenia.ixvizo.data.api.model.Circle
import com.caltenia.ixvizo.data.api.model.Info
import com.caltenia.ixvizo.data.api.model.MovingWarning
import com.caltenia.ixvizo.data.api.model.MovingWarnings
import com.caltenia.ixvizo.data.api.model.Point
import com.caltenia.ixvizo.data.api.model.Polygon
import com.caltenia.ixvizo.data.api.model.Value
import com.caltenia.ixvizo.domain.model.ActiveWarningModel
import com.caltenia.ixvizo.domain.model.AreaModel
import com.caltenia.ixvizo.domain.model.CapAlertModel
import com.caltenia.ixvizo.domain.model.CircleModel
import com.caltenia.ixvizo.domain.model.InfoModel
import com.caltenia.ixvizo.domain.model.MovingWarningModel
import com.caltenia.ixvizo.domain.model.PointModel
import com.caltenia.ixvizo.domain.model.PolygonModel
import com.caltenia.ixvizo.domain.model.ValueModel

class CapMapper {

    fun toActiveWarningDomainModel(response: ActiveWarnings): List<ActiveWarningModel> {
        // A response without alerts gives an empty list rather than null, so callers never need a
        // null check.
        return response.alerts?.map { toActiveWarningDomainModel(it) } ?: emptyList()
    }

    fun toActiveWarningDomainModel(activeWarning: ActiveWarning): ActiveWarningModel {
        // An absent flag is read as false, so a warning with no value counts as not active.
        return ActiveWarningModel(
            activeWarning = activeWarning.activeWarning ?: false
        )
    }

    fun toMovingWarningDomainModel(response: MovingWarnings): List<MovingWarningModel> {
        return response.movingWarning?.map { toMovingWarningDomainModel(it) } ?: emptyList()
    }

    fun toMovingWarningDomainModel(movingWarning: MovingWarning): MovingWarningModel {
        // A missing language, or a language without a value, becomes an empty string, and so does
        // missing warning text.
        return MovingWarningModel(
            language = movingWarning.language?.value ?: "",
            warningText = movingWarning.warningText ?: ""
        )
    }

    fun toCapAlertTypesDomainModel(response: CapAlertTypesResponse): List<String> {
        return response.alertTypes ?: emptyList()
    }

    fun toCapAlertDomainModel(response: CapAlertList): List<CapAlertModel> {
        // The response nests alerts inside root entries, and flatMap joins them in order. Roots
        // holding 2 and 3 alerts give a flat list of 5, and a root with no alerts adds nothing.
        return response.alertList
            ?.flatMap { rootAlert ->
                rootAlert.alerts?.map { toCapAlertDomainModel(it) } ?: emptyList()
            }
            ?: emptyList()
    }

    fun toCapAlertDomainModel(alert: Alert): CapAlertModel {
        return CapAlertModel(
            identifier = alert.identifier,
            sender = alert.sender,
            sent = alert.sent,
            status = alert.status.toString(),
            msgType = alert.msgType.toString(),
            scope = alert.scope.toString(),
            code = alert.code,
            info = alert.info.map { toInfoDomainModel(it) }
        )
    }

    private fun toInfoDomainModel(info: Info): InfoModel {
        // Categories are reduced to their plain values. responseType goes through a safe call and
        // then toString, so when it or its value is absent the field holds the text "null" rather
        // than a null reference.
        return InfoModel(
            language = info.language,
            category = info.category.map { it.value },
            event = info.event,
            responseType = info.responseType?.value.toString(),
            urgency = info.urgency,
            severity = info.severity,
            severityColor = info.severityColor,
            certainty = info.certainty,
            onset = info.onset,
            expires = info.expires,
            effective = info.effective,
            headline = info.headline,
            description = info.description,
            instruction = info.instruction,
            web = info.web,
            contact = info.contact,
            area = info.area.map { toAreaDomainModel(it) }
        )
    }

    private fun toAreaDomainModel(area: Area): AreaModel {
        // Unlike polygon points below, absent polygon, circle and geocode lists are kept as null,
        // so a missing shape stays distinct from an empty one.
        return AreaModel(
            areaDesc = area.areaDesc,
            polygon = area.polygon?.map { toPolygonDomainModel(it) },
            circle = area.circle?.map { toCircleDomainModel(it) },
            altitude = area.altitude,
            ceiling = area.ceiling,
            geocode = area.geocode?.map { toGeocodeDomainModel(it) },
        )
    }

    private fun toPolygonDomainModel(polygon: Polygon): PolygonModel {
        return PolygonModel(
            points = polygon.points?.map { toPointDomainModel(it) } ?: emptyList()
        )
    }

    private fun toCircleDomainModel(circle: Circle): CircleModel {
        return CircleModel(
            radius = circle.radius,
            point = circle.point?.let { toPointDomainModel(it) }
        )
    }

    private fun toPointDomainModel(point: Point): PointModel {
        // A missing latitude or longitude becomes 0.0, so a partly filled point still maps to a
        // coordinate instead of being dropped.
        return PointModel(
            latitude = point.latitude ?: 0.0,
            longitude = point.longitude ?: 0.0
        )
    }

    private fun toGeocodeDomainModel(geocode: Value): ValueModel {
        return ValueModel(
            valueName = geocode.valueName ?: "",
            value = geocode.value ?: "",
        )
    }
}
