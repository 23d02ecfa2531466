/*
 * Stores an arbitrary JSON tree as its serialized text and parses it back with the default Json
 * instance, so any well-formed JSON value round-trips unchanged.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class JsonElementAdapter : ColumnAdapter<JsonElement, String> {
    override fun encode(value: JsonElement): String {
        return Json.encodeToString(JsonElement.serializer(), value)
    }

    override fun decode(databaseValue: String): JsonElement {
        return Json.decodeFromString(JsonElement.serializer(), databaseValue)
    }
}
