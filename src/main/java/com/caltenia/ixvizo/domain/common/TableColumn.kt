package com.caltenia.ixvizo.domain.common

/**
 * Represents a single column in a data table.
 * Used for displaying station data in tabular format.
 *
 * @param datetime Formatted time string (e.g., "14:30", or "TUE\n00:00" at midnight)
 * @param isTimeHighlighted Whether this column represents midnight (00:00) and should be highlighted
 * @param values List of formatted values with units (e.g., ["25.5°C", "80.0%"])
 */
data class TableColumn(
    val datetime: String,
    val isTimeHighlighted: Boolean,
    val values: List<String>
)
