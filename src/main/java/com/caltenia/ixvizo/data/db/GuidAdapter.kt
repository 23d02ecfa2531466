/*
 * Lets SQLDelight store a Guid column as JSON text: encode serializes it with the default Json
 * instance, and decode parses it back, throwing on malformed text.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

import com.caltenia.ixvizo.data.api.model.Guid

import kotlinx.serialization.json.Json

class GuidAdapter : ColumnAdapter<Guid, String> {
    override fun encode(value: Guid): String {
        return Json.encodeToString(Guid.serializer(), value)
    }

    override fun decode(databaseValue: String): Guid {
        return Json.decodeFromString(Guid.serializer(), databaseValue)
    }
}
