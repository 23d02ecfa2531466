package com.caltenia.ixvizo.domain.common

import kotlinx.datetime.LocalDateTime

/**
 * Utility object for mapping domain layer data models to table column representations.
 * Handles the formatting logic for displaying station data in tables.
 */
object TableColumnMapper {

    /**
     * Maps a list of domain models to table columns.
     *
     * @param models List of domain layer models
     * @param extractDateTime Function to extract datetime from model
     * @param extractValues Functions to extract data values from model
     * @param units List of units for each value (e.g., "°C", "%", "mb")
     * @return List of formatted table columns
     */
    fun <T> mapColumns(
        models: List<T>,
        extractDateTime: (T) -> LocalDateTime,
        extractValues: List<(T) -> Double?>,
        units: List<String>
    ): List<TableColumn> {
        return models.map { model ->
            mapColumn(model, extractDateTime, extractValues, units)
        }
    }

    /**
     * Maps a single domain model to a table column.
     */
    fun <T> mapColumn(
        model: T,
        extractDateTime: (T) -> LocalDateTime,
        extractValues: List<(T) -> Double?>,
        units: List<String>
    ): TableColumn {
        val dt = extractDateTime(model)

        // Format datetime as HH:mm, prefixed with the day abbreviation and a newline at midnight

        val dayNames = dt.dayOfWeek.name.take(3)

        val timeHour = dt.hour.toString().padStart(2, '0')
        val timeMinute = dt.minute.toString().padStart(2, '0')
        val formattedDateTime = buildString {
            // Seconds are ignored, so 00:00:30 also counts as midnight here and at the highlight
            // check.
            if (dt.hour == 0 && dt.minute == 0) {
                // Midnight - show day name and highlight
                append(dayNames).append("\n")
            }
            append("$timeHour:$timeMinute")
        }

        val isHighlighted = dt.hour == 0 && dt.minute == 0

        // Extract and format values
        val formattedValues = extractValues.mapIndexed { index, extractor ->
            val value = extractor(model)
            // Extractors beyond the units list get no unit, and extra units are ignored.
            val unit = units.getOrElse(index) { "" }
            formatValue(value, unit)
        }

        return TableColumn(
            datetime = formattedDateTime,
            isTimeHighlighted = isHighlighted,
            values = formattedValues
        )
    }

    /**
     * Formats a numeric value with its unit, rounded to 1 decimal place.
     */
    private fun formatValue(value: Double?, unit: String): String {
        // A null value yields an empty string, not the bare unit, so the column keeps one entry
        // per extractor.
        return if (value != null) {
            // Rounds to one decimal with ties going to the even digit, e.g. 25.46 → 254.6 → 255 →
            // "25.5", but 0.25 → 2.5 → 2.0 → "0.2". Whole numbers still print ".0", as in
            // "25.0°C".
            val rounded = Math.rint(value * 10.0) / 10.0
            "$rounded$unit"
        } else {
            ""
        }
    }
}
