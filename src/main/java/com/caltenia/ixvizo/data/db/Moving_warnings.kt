/*
 * Holds one warning text row with its language, where only the creation time is required.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class Moving_warnings(
    val language: String?,
    val warningText: String?,
    val createdAt: Instant,
){
    /**
     * Converts createdAt between Instant and stored text.
     */
    class Adapter(
        val createdAtAdapter: ColumnAdapter<Instant, String>,
    )
}
