/*
 * Holds a station's names, coordinates, elevation, map zoom and forecast-generation flags as a
 * value that kotlinx.serialization can encode and decode.
 */
package com.caltenia.ixvizo.data.api.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds even when any field is missing from the
 * input.
 */
@Serializable
data class Station(
	val id: String? = null,
	val name: String? = null,
	val localName: String? = null,
	val latitude: Double? = null,
	val longitude: Double? = null,
	val elevation: Double? = null,
	val mapZoom: Int? = null,
	val generateHourlyForecast: Boolean? = null,
	val generateDailyForecast: Boolean? = null,
	val coupledVirtualStation: String? = null,
) {
	companion object {
		private const val serialVersionUID = 123L
	}
}
