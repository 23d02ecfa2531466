/*
 * Row type pairing a warning flag with its creation time, which the adapter stores as text.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class Active_warnings(
  val activeWarning: Boolean,
  val createdAt: Instant,
) {
  class Adapter(
    val createdAtAdapter: ColumnAdapter<Instant, String>,
  )
}
