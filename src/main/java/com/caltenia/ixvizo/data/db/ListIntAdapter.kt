/*
 * Stores a list of ints as one compact JSON array string and parses it back. For example, [1, 2]
 * becomes "[1,2]", and an empty list is stored as "[]".
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ListIntAdapter : ColumnAdapter<List<Int>, String> {
    override fun encode(value: List<Int>): String {
        return Json.encodeToString(ListSerializer(Int.serializer()), value)
    }

    override fun decode(databaseValue: String): List<Int> {
        return Json.decodeFromString(ListSerializer(Int.serializer()), databaseValue)
    }
}
