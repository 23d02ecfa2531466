/*
 * Picks the marker icon for a map element. getImageResource maps station and sea-observation
 * elements that measure the same quantity to one shared drawable, and getImagePainter turns that
 * drawable into a Painter during composition. Sea level and sea temperature share the sea icon,
 * and any element not listed falls back to the temperature icon.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.domain.common.map.MapElement.SeaObservationElement
import com.caltenia.ixvizo.domain.common.map.MapElement.StationElement
import com.caltenia.ixvizo.ui.station.EmptyPainter

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_chip_precipitation
import ixvizo.composeapp.generated.resources.ic_map_humidity
import ixvizo.composeapp.generated.resources.ic_map_pressure
import ixvizo.composeapp.generated.resources.ic_map_radiation
import ixvizo.composeapp.generated.resources.ic_map_temperature
import ixvizo.composeapp.generated.resources.ic_map_windgust
import ixvizo.composeapp.generated.resources.ic_map_windspeed
import ixvizo.composeapp.generated.resources.ic_sea_element

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Holds no state, so both functions give the same result for the same element wherever they are
 * called.
 */
object MapMarkerImageMapper {

    /**
     * It must be called from composition because painterResource is itself composable.
     */
    @Composable
    fun getImagePainter(element: MapElement): Painter =
        getImageResource(element)?.let { painterResource(it) } ?: EmptyPainter

    /**
     * Constants are matched one by one, so a new constant in either enum gets the temperature icon
     * through else until it is added here.
     */
    private fun getImageResource(element: MapElement): DrawableResource? = when (element) {
        StationElement.TEMPERATURE,
        SeaObservationElement.TEMPERATURE -> Res.drawable.ic_map_temperature

        StationElement.HUMIDITY,
        SeaObservationElement.HUMIDITY -> Res.drawable.ic_map_humidity

        StationElement.WIND_SPEED,
        SeaObservationElement.WIND_SPEED -> Res.drawable.ic_map_windspeed

        StationElement.WIND_GUST,
        SeaObservationElement.WIND_GUST -> Res.drawable.ic_map_windgust

        StationElement.PRESSURE,
        SeaObservationElement.PRESSURE -> Res.drawable.ic_map_pressure

        // Precipitation reuses the chip drawable rather than an ic_map_ one.
        StationElement.PRECIPITATION,
        SeaObservationElement.PRECIPITATION -> Res.drawable.ic_chip_precipitation

        StationElement.SOLAR_RADIATION,
        SeaObservationElement.SOLAR_RADIATION -> Res.drawable.ic_map_radiation

        // These two have no station counterpart in this mapping and share a single sea icon.
        SeaObservationElement.SEA_LEVEL,
        SeaObservationElement.SEA_TEMPERATURE -> Res.drawable.ic_sea_element

        else -> Res.drawable.ic_map_temperature
    }

}
