/*
 * Keeps a Rendered value in one text column as JSON, written by encode and parsed back by decode
 * with the default Json settings.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

import com.caltenia.ixvizo.data.api.model.Rendered

import kotlinx.serialization.json.Json

class RenderedAdapter : ColumnAdapter<Rendered, String> {
    override fun encode(value: Rendered): String {
        return Json.encodeToString(Rendered.serializer(), value)
    }

    override fun decode(databaseValue: String): Rendered {
        return Json.decodeFromString(Rendered.serializer(), databaseValue)
    }
}
