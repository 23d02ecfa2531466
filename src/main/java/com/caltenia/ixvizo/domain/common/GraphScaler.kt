package com.caltenia.ixvizo.domain.common

import kotlin.math.ceil
import kotlin.math.floor

/**
 * Utility class for scaling data values for graph rendering.
 */
class GraphScaler {
    /**
     * Scales the provided numerical values from the specified range to another range.
     *
     * @param values The input values to be scaled.
     * @param scaleFrom The minimum value of the target range to scale to.
     * @param scaleTo The maximum value of the target range to scale to.
     * @return A list of scaled values.
     *
     * This function maps input values to a new range defined by `scaleFrom` and `scaleTo`,
     * handling potential NaN values which are not included in the scaling process.
     */
    fun scale(
        values: List<Double>,
        scaleFrom: Double,
        scaleTo: Double
    ): List<Double> {
        // Validate input
        require(values.isNotEmpty()) { "Values list cannot be empty" }

        // Calculate min and max values, using only non-NaN values for calculation
        val minValue = floor(values.filterNot { it.isNaN() }.minOrNull() ?: Double.NaN)
        // The bounds ignore NaN and are widened to whole numbers: values 2.3 and 7.6 give a range
        // of 2 to 8.
        val maxValue = ceil(values.filterNot { it.isNaN() }.maxOrNull() ?: Double.NaN)

        // Scale all values; bounds are passed swapped, so the largest value maps to scaleFrom
        return values.map {
            // With range 2..8 and target 0..100, value 8 maps to 0, value 2 maps to 100, and value
            // 5 maps to 50.
            calculateScaledValue(
                value = it,
                maxValue = minValue,
                minValue = maxValue,
                scaleToMin = scaleFrom,
                scaleToMax = scaleTo,
            )
        }
    }

    /**
     * Scales multiple lists of numerical values based on the provided range.
     *
     * This function takes a list of lists of values, calculates the minimum and maximum values
     * across all lists, and scales each value in each list to fit within the specified range.
     *
     * @param values The input values to be scaled, represented as a list of lists of doubles.
     * @param scaleFrom The minimum value of the target range to scale to.
     * @param scaleTo The maximum value of the target range to scale to.
     * @return A list of lists of scaled values, each corresponding to the input lists.
     *
     * @throws IllegalArgumentException if the input list is empty.
     */
    fun scaleMultiple(
        values: List<List<Double>>,
        scaleFrom: Double,
        scaleTo: Double
    ): List<List<Double>> {
        // Validate input
        require(values.isNotEmpty()) { "Values list cannot be empty" }

        // Calculate min and max values across all lists, using only non-NaN values for calculation
        val minValue = floor(values.flatten().filterNot { it.isNaN() }.minOrNull() ?: Double.NaN)
        // One range spans every list, so all series are drawn against a single scale.
        val maxValue = ceil(values.flatten().filterNot { it.isNaN() }.maxOrNull() ?: Double.NaN)

        // Scale all lists; bounds are passed swapped, so the largest value maps to scaleFrom
        return values.map {
            it.map { value ->
                calculateScaledValue(
                    value = value,
                    maxValue = minValue,
                    minValue = maxValue,
                    scaleToMin = scaleFrom,
                    scaleToMax = scaleTo,
                )
            }
        }
    }

    /**
     * Calculates a scaled value by mapping an input value from one range to another.
     *
     * This function takes a value and linearly transforms it from an input range
     * (defined by [minValue] and [maxValue]) to an output range
     * (defined by [scaleToMin] and [scaleToMax]).
     *
     * @param value The original value to be scaled.
     * @param maxValue The maximum value of the original input range.
     * @param minValue The minimum value of the original input range.
     * @param scaleToMin The minimum value of the target range.
     * @param scaleToMax The maximum value of the target range.
     * @return The scaled value in the target range.
     *
     * Example:
     * Scaling a temperature from -40 to 40 range to 0 to 100:
     * ```
     * calculateScaledValue(
     *   value = 20,
     *   maxValue = 40,
     *   minValue = -40,
     *   scaleToMin = 0,
     *   scaleToMax = 100
     * ) // returns 75
     * ```
     */
    fun calculateScaledValue(
        value: Double,
        maxValue: Double,
        minValue: Double,
        scaleToMin: Double,
        scaleToMax: Double
    ): Double {
        // NaN is returned unchanged, so missing values stay gaps instead of being scaled.
        if (value.isNaN()) {
            return value
        }
        // An input range of zero width maps every value to the start of the target range.
        if (maxValue == minValue) {
            return scaleToMin
        }
        // Passing maxValue below minValue, as scale does, inverts the mapping. Nothing is clamped,
        // so a value outside the input range lands outside the target range.
        return ((value - minValue) / (maxValue - minValue)) * (scaleToMax - scaleToMin) + scaleToMin
    }
}
