/*
 * Row type naming an alert type with its creation time, stored as text through the adapter.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class Cap_alert_types(
  val alertType: String,
  val createdAt: Instant,
) {
  class Adapter(
    val createdAtAdapter: ColumnAdapter<Instant, String>,
  )
}
