/*
 * Stores a list of strings as one JSON array string, quoting and escaping each element, and parses
 * that text back into the list. For example, ["a", "b"] becomes ["a","b"].
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ListStringAdapter : ColumnAdapter<List<String>, String> {
    override fun encode(value: List<String>): String {
        return Json.encodeToString(ListSerializer(String.serializer()), value)
    }

    override fun decode(databaseValue: String): List<String> {
        return Json.decodeFromString(ListSerializer(String.serializer()), databaseValue)
    }
}
