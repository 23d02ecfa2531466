/*
 * Builds a report model, taking title and description from the og_title and og_description entries
 * of the report's head JSON.
 */
package com.caltenia.ixvizo.data.mapper

import com.caltenia.ixvizo.data.api.model.SpecialReport
import com.caltenia.ixvizo.domain.model.SpecialReportModel
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SpecialReportMapper {

    fun toDomainModel(entity: SpecialReport): SpecialReportModel {


        // A missing head JSON or missing entry gives an empty string; jsonObject throws if the
        // element is not a JSON object.
        val jsonElement = entity.yoastHeadJson?.jsonObject

        val ogTitle =
            jsonElement?.get("og_title")?.jsonPrimitive?.contentOrNull ?: ""
        val ogDescription = jsonElement?.get("og_description")?.jsonPrimitive?.contentOrNull ?: ""

        return SpecialReportModel(
            id = entity.id ?: 0,
            title = ogTitle,
            description = ogDescription,
            languageCode = entity.lang ?: "en",
        )
    }
}
