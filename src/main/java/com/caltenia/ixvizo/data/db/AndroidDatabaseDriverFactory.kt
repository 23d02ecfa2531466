/*
 * Supplies the SQLDelight driver that backs the app's database on Android.
 */
package com.caltenia.ixvizo.data.db

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class AndroidDatabaseDriverFactory(private val context: Context) : DatabaseDriverFactory {
    override fun createDriver(): SqlDriver {
        // Opens or creates the SQLite database named "data", using the schema to create or migrate
        // its tables.
        return AndroidSqliteDriver(OmanDatabaseSchema.Schema, context, "data")
    }
}
