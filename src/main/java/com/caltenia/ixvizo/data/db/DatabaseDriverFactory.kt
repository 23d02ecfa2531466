/*
 * Hides how the SqlDriver used for database access gets built.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.db.SqlDriver

interface DatabaseDriverFactory {
    fun createDriver(): SqlDriver
}
