/*
 * Converts a list of models into chart points. Each model supplies a time, a raw value and an
 * optional direction, and GraphScaler maps the values into a vertical range while the x position
 * comes from the model's index. One overload builds a single series; the other builds several
 * series that share one scale, so their heights are comparable. A point with a direction becomes
 * DirectionPointData, otherwise BasicPointData.
 */
package com.caltenia.ixvizo.domain.common

import kotlinx.datetime.LocalDateTime

object GraphPointMapper {

    fun <T> mapPoints(
        models: List<T>,
        isRtl: Boolean,
        extractDateTime: (T) -> LocalDateTime,
        extractValue: (T) -> Double?,
        formatValue: (Double) -> String = Double::toString,
        scaler: GraphScaler,
        scaleFrom: Double,
        scaleTo: Double,
        extractDirection: (T) -> Float? = { null }
    ): List<GraphPointData> {

        // Returning early avoids GraphScaler.scale, which requires a non-empty list.
        if (models.isEmpty()) {
            return emptyList()
        }

        // A null value becomes NaN so it keeps its slot; scaling leaves NaN unchanged, and later
        // it gives a null y and an empty title.
        val values = models.map { extractValue(it) ?: Double.NaN }
        val times = models.map { model ->
            TimeInfoMapper.of(extractDateTime(model))
        }
        val directions = models.map(extractDirection)
        // Scaling is inverted: for values [2, 5] and range 0 to 100, the bounds become floor 2 and
        // ceil 5, so 5 maps to 0 and 2 maps to 100.
        val scaledValues = scaler.scale(
            values = values,
            scaleFrom = scaleFrom,
            scaleTo = scaleTo
        )

        // x starts at 1, and in RTL the order flips, so three models give x values 3, 2, 1 instead
        // of 1, 2, 3.
        val maxIndex = scaledValues.lastIndex

        return scaledValues.mapIndexed { idx, yValue ->
            val xValue = (if (isRtl) maxIndex - idx else idx) + 1f

            val info = times[idx]
            val raw = values[idx]

            val point = GraphPoint(
                x = xValue,
                y = yValue.takeIf { it.isFinite() }?.toFloat(),
                title = raw.takeIf { it.isFinite() }?.let(formatValue) ?: "",
                time = info.time,
                isTimeHighlighted = info.isHighlighted,
                highlightedLabel = info.highlightedLabel
            )

            val direction = directions[idx]

            // Return DirectionPointData if we have direction data, otherwise basic data
            direction?.let {
                GraphPointData.DirectionPointData(
                    graphPoint = point,
                    direction = it
                )
            } ?: GraphPointData.BasicPointData(
                graphPoint = point
            )
        }
    }

    fun <T> mapPoints(
        models: List<T>,
        isRtl: Boolean,
        extractDateTime: (T) -> LocalDateTime,
        extractValues: List<(T) -> Double?>,
        formatValues: List<(Double) -> String>,
        extractDirections: List<(T) -> Float?> = List(extractValues.size) { { null } },
        scaler: GraphScaler,
        scaleFrom: Double,
        scaleTo: Double
    ): List<List<GraphPointData>> {

        if (models.isEmpty()) {
            // The result has one empty series per value extractor, so callers still get as many
            // lists as they asked for.
            return extractValues.map { emptyList() }
        }

        // Each extractor becomes one series; extractValues must not be empty here, because
        // scaleMultiple requires a non-empty list.
        val allValues = extractValues.map { getter ->
            models.map { model -> getter(model) ?: Double.NaN }
        }
        val times = models.map { model ->
            TimeInfoMapper.of(extractDateTime(model))
        }
        val allDirections = extractDirections.map { getter ->
            models.map { model -> getter(model) }
        }
        // One min and max taken across all series puts every series on the same vertical scale.
        val allScaledValues = scaler.scaleMultiple(
            values = allValues,
            scaleFrom = scaleFrom,
            scaleTo = scaleTo
        )

        val maxIndex = models.lastIndex

        return allScaledValues.mapIndexed { seriesIndex, scaledValues ->
            scaledValues.mapIndexed { idx, yValue ->
                val xValue = (if (isRtl) maxIndex - idx else idx) + 1

                val info = times[idx]
                // formatValues and extractDirections are indexed by series, so each needs at least
                // as many entries as extractValues.
                val rawValue = allValues[seriesIndex][idx]
                val xValueFloat = xValue.toFloat()

                val point = GraphPoint(
                    x = xValueFloat,
                    y = yValue.takeIf { it.isFinite() }?.toFloat(),
                    title = rawValue.takeIf { it.isFinite() }?.let { formatValues[seriesIndex](it) } ?: "",
                    time = info.time,
                    isTimeHighlighted = info.isHighlighted,
                    highlightedLabel = info.highlightedLabel
                )

                val direction = allDirections[seriesIndex][idx]

                direction?.let {
                    GraphPointData.DirectionPointData(
                        graphPoint = point,
                        direction = it
                    )
                } ?: GraphPointData.BasicPointData(
                    graphPoint = point
                )
            }
        }
    }
}
