/*
 * Holds one special report decoded from a JSON API response with kotlinx.serialization, mapping
 * snake_case keys such as date_gmt and report_type onto camelCase properties.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * instead of failing; yoastHeadJson stays a raw JsonElement, leaving its nested shape unfixed by
 * any class.
 */
@Serializable
data class SpecialReport(
    val id: Int? = null,
    val date: String? = null,
    @SerialName("date_gmt") val dateGmt: String? = null,
    val guid: Guid? = null,
    val modified: String? = null,
    @SerialName("modified_gmt") val modifiedGmt: String? = null,
    val slug: String? = null,
    val status: String? = null,
    val type: String? = null,
    val link: String? = null,
    val title: Rendered? = null,
    val content: ProtectedRendered? = null,
    val excerpt: ProtectedRendered? = null,
    val parent: Int? = null,
    val template: String? = null,
    @SerialName("report_type") val reportType: List<Int>? = null,
    @SerialName("class_list") val classList: List<String>? = null,
    @SerialName("yoast_head") val yoastHead: String? = null,
    @SerialName("yoast_head_json") val yoastHeadJson: JsonElement? = null,
    val lang: String? = null,
    @SerialName("_links") val links: Links? = null
)
