/*
 * Holds one map legend row for a layer, and only opacity and the creation time are required.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class Map_legend(
    val layer: String,
    val label: String?,
    val quantity: String?,
    val color: String?,
    val opacity: Double,
    val created_at: Instant,
) {
    /**
     * Converts created_at between Instant and stored text.
     */
    class Adapter(
        val created_atAdapter: ColumnAdapter<Instant, String>,
    )
}
