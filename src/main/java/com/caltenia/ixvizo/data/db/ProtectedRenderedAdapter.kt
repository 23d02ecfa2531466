/*
 * Keeps a ProtectedRendered value in one text column by serializing it to JSON with the default
 * Json instance and decoding that text when the row is read.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

import com.caltenia.ixvizo.data.api.model.ProtectedRendered

import kotlinx.serialization.json.Json

class ProtectedRenderedAdapter : ColumnAdapter<ProtectedRendered, String> {
    override fun encode(value: ProtectedRendered): String {
        return Json.encodeToString(ProtectedRendered.serializer(), value)
    }

    override fun decode(databaseValue: String): ProtectedRendered {
        return Json.decodeFromString(ProtectedRendered.serializer(), databaseValue)
    }
}
