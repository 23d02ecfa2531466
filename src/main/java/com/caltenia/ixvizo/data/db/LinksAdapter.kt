/*
 * Stores a Links value as JSON text in one column; decoding uses the default Json settings, so
 * stored text with unknown keys throws.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

import com.caltenia.ixvizo.data.api.model.Links

import kotlinx.serialization.json.Json

class LinksAdapter : ColumnAdapter<Links, String> {
    override fun encode(value: Links): String {
        return Json.encodeToString(Links.serializer(), value)
    }

    override fun decode(databaseValue: String): Links {
        return Json.decodeFromString(Links.serializer(), databaseValue)
    }
}
