/*
 * Stores Instant columns as ISO-8601 text through toString and reads them back with Instant.parse,
 * which throws on unparseable strings.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter

import kotlinx.datetime.Instant

class InstantAdapter : ColumnAdapter<Instant, String> {
    override fun decode(databaseValue: String): Instant {
        return Instant.parse(databaseValue)
    }

    override fun encode(value: Instant): String {
        return value.toString()
    }
}
