/*
 * Groups a table title key with its column headings and column data.
 */
package com.caltenia.ixvizo.domain.common

data class TableData(
    val tableTitle: DataLabelKey,
    val columnTitles: List<String>,
    val data: List<TableColumn>

)
