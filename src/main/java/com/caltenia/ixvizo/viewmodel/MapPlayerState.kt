/*
 * Immutable player snapshot holding the step list, the selected, minimum and maximum values, a
 * start date, a started flag and the step length in minutes.
 */
package com.caltenia.ixvizo.viewmodel

data class MapPlayerState(
    val stepsList: List<Int>,
    val selectedValue: Int,
    val minValue: Int,
    val maxValue: Int,
    val startDate: String,
    val isStarted: Boolean,
    val timeStepInMinutes: Long
)
