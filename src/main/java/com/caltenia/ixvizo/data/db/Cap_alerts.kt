/*
 * Row type for one stored alert, where only code may be null.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class Cap_alerts(
  val identifier: String,
  val sender: String,
  val sent: Instant,
  val status: String,
  val msgType: String,
  val scope: String,
  val code: String?,
  val info: String,
  val createdAt: Instant,
) {
  /**
   * The sent and createdAt columns each get their own adapter that converts an Instant to and from
   * a String column.
   */
  class Adapter(
    val sentAdapter: ColumnAdapter<Instant, String>,
    val createdAtAdapter: ColumnAdapter<Instant, String>,
  )
}
