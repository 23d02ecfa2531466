/*
 * Maps Int properties to SQLite's Long integers; decode keeps only the low 32 bits.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

class IntAdapter : ColumnAdapter<Int, Long> {
    override fun decode(databaseValue: Long): Int = databaseValue.toInt()
    override fun encode(value: Int): Long = value.toLong()
}
