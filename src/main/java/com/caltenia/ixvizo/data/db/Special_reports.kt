/*
 * Holds one special-report row as an immutable value with every column nullable, and bundles the
 * column adapters that convert its richer Kotlin types to and from the values actually stored in
 * the database.
 */
package com.caltenia.ixvizo.data.db

import app.cash.sqldelight.ColumnAdapter
import com.caltenia.ixvizo.data.api.model.Guid
import com.caltenia.ixvizo.data.api.model.Links
import com.caltenia.ixvizo.data.api.model.ProtectedRendered
import com.caltenia.ixvizo.data.api.model.Rendered
import kotlinx.serialization.json.JsonElement

data class Special_reports(
  val id: Int?,
  val date: String?,
  val date_gmt: String?,
  val guid: Guid?,
  val modified: String?,
  val modified_gmt: String?,
  val slug: String?,
  val status: String?,
  val type: String?,
  val link: String?,
  val title: Rendered?,
  val content: ProtectedRendered?,
  val excerpt: ProtectedRendered?,
  val parent: Int?,
  val template: String?,
  val report_type: List<Int>?,
  val class_list: List<String>?,
  val yoast_head: String?,
  val yoast_head_json: JsonElement?,
  val lang: String?,
  val links: Links?
) {
  /**
   * Only fields whose Kotlin type differs from the stored type get an adapter: id and parent map
   * Int to Long, while guid, title, content, excerpt, report_type, class_list, yoast_head_json and
   * links map to String.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val guidAdapter: ColumnAdapter<Guid, String>,
    public val titleAdapter: ColumnAdapter<Rendered, String>,
    public val contentAdapter: ColumnAdapter<ProtectedRendered, String>,
    public val excerptAdapter: ColumnAdapter<ProtectedRendered, String>,
    public val parentAdapter: ColumnAdapter<Int, Long>,
    public val report_typeAdapter: ColumnAdapter<List<Int>, String>,
    public val class_listAdapter: ColumnAdapter<List<String>, String>,
    public val yoast_head_jsonAdapter: ColumnAdapter<JsonElement, String>,
    public val linksAdapter: ColumnAdapter<Links, String>
  )
}
