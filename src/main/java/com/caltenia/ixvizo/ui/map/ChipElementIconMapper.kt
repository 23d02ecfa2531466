/*
 * Maps MapElement values to chip icons. A private when expression picks a Compose Multiplatform
 * DrawableResource, or null for any element it does not list. The composable getImagePainter turns
 * that resource into a Painter through painterResource and uses EmptyPainter when there is none.
 * The mapper holds no state, so it can be called on every recomposition. Values from different
 * MapElement groups that carry the same quantity share one drawable.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.ui.station.EmptyPainter

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_chip_total_cloud_cover
import ixvizo.composeapp.generated.resources.ic_chip_sea_surface_wind
import ixvizo.composeapp.generated.resources.ic_chip_wind_waves_height
import ixvizo.composeapp.generated.resources.ic_chip_wind_waves_period
import ixvizo.composeapp.generated.resources.ic_chip_swell_height
import ixvizo.composeapp.generated.resources.ic_chip_swell_period
import ixvizo.composeapp.generated.resources.ic_chip_combined_height
import ixvizo.composeapp.generated.resources.ic_chip_meteogram_total_waves
import ixvizo.composeapp.generated.resources.ic_chip_meteogram_surface_wind
import ixvizo.composeapp.generated.resources.ic_sea_element
import ixvizo.composeapp.generated.resources.ic_chip_satellite
import ixvizo.composeapp.generated.resources.ic_chip_radar
import ixvizo.composeapp.generated.resources.ic_chip_radiation
import ixvizo.composeapp.generated.resources.ic_chip_precipitation
import ixvizo.composeapp.generated.resources.ic_chip_pressure
import ixvizo.composeapp.generated.resources.ic_chip_windgust
import ixvizo.composeapp.generated.resources.ic_chip_windspeed
import ixvizo.composeapp.generated.resources.ic_chip_humidity
import ixvizo.composeapp.generated.resources.ic_chip_temperature

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/** Object to map map elements to their corresponding icons using Compose Multiplatform Resources. */
object ChipElementIconMapper {
    /**
     * Gets the icon painter for the given map element.
     * @param element The map element to get the icon for.
     * @return A Painter for the icon, or an EmptyPainter if not found.
     */
    @Composable
    fun getImagePainter(element: MapElement): Painter {
        // The lookup is an ordinary function, so only painterResource below needs the composable
        // context.
        val resource = getImageResource(element)
        // A null resource means the element reached the else branch, so callers always receive a
        // non-null Painter and need no null check.
        return if (resource != null) painterResource(resource) else EmptyPainter
    }

    /**
     * Gets the drawable resource for the given map element.
     * @param element The map element to get the resource for.
     * @return The DrawableResource for the icon, or null if not found.
     */
    private fun getImageResource(element: MapElement): DrawableResource? =
        when (element) {
            // Station & Model & Sea Observation elements
            MapElement.StationElement.TEMPERATURE,
            MapElement.ModelElement.TEMPERATURE,
            MapElement.SeaObservationElement.TEMPERATURE -> Res.drawable.ic_chip_temperature

            // Humidity follows the same three-source grouping as temperature: station, model and
            // sea-observation values share one icon.
            MapElement.StationElement.HUMIDITY,
            MapElement.ModelElement.HUMIDITY,
            MapElement.SeaObservationElement.HUMIDITY -> Res.drawable.ic_chip_humidity

            // The comma after the last pattern is legal Kotlin, and the arrow on the next line
            // still closes this three-value branch.
            MapElement.StationElement.WIND_SPEED,
            MapElement.ModelElement.WIND_SPEED,
            MapElement.SeaObservationElement.WIND_SPEED,
                -> Res.drawable.ic_chip_windspeed

            // Gusts have their own drawable, separate from the wind-speed icon above.
            MapElement.StationElement.WIND_GUST,
            MapElement.ModelElement.WIND_GUST,
            MapElement.SeaObservationElement.WIND_GUST -> Res.drawable.ic_chip_windgust

            // Pressure uses one icon for all three sources.
            MapElement.StationElement.PRESSURE,
            MapElement.ModelElement.PRESSURE,
            MapElement.SeaObservationElement.PRESSURE -> Res.drawable.ic_chip_pressure

            // The model's 24-hour accumulated precipitation shares the plain precipitation icon,
            // so the chip does not tell the two apart.
            MapElement.StationElement.PRECIPITATION,
            MapElement.ModelElement.PRECIPITATION,
            MapElement.ModelElement.ACCUMULATED_PRECIPITATION_24_HOURS,
            MapElement.SeaObservationElement.PRECIPITATION -> Res.drawable.ic_chip_precipitation

            // Unlike the branches above, solar radiation lists no ModelElement value.
            MapElement.StationElement.SOLAR_RADIATION,
            MapElement.SeaObservationElement.SOLAR_RADIATION -> Res.drawable.ic_chip_radiation

            // Model elements
            MapElement.ModelElement.TOTAL_CLOUD_COVER ->
                Res.drawable.ic_chip_total_cloud_cover

            // Radar elements
            MapElement.RadarElement.COLUMN_MAX,
            MapElement.RadarElement.RAIN_RATE,
            MapElement.RadarElement.NOWCASTING -> Res.drawable.ic_chip_radar

            // Satellite elements
            MapElement.SatelliteElement.DUST,
            MapElement.SatelliteElement.NATURAL_COLOUR,
            MapElement.SatelliteElement.IR_10_8,
            MapElement.SatelliteElement.TROPICAL_AIR_MASS -> Res.drawable.ic_chip_satellite

            // Sea model surface layer elements
            MapElement.SeaModelElement.SEA_SURFACE_WIND ->
                Res.drawable.ic_chip_sea_surface_wind

            // Sea-model wind-wave height uses the same drawable as the meteogram WIND_WAVES_HEIGHT
            // branch further down, so changing that icon changes both chips.
            MapElement.SeaModelElement.WIND_WAVES_HEIGHT ->
                Res.drawable.ic_chip_wind_waves_height

            // This drawable is also shared with the meteogram WIND_WAVES_PERIOD branch.
            MapElement.SeaModelElement.WIND_WAVES_PERIOD ->
                Res.drawable.ic_chip_wind_waves_period

            // This drawable is also shared with the meteogram SWELLS_HEIGHT branch.
            MapElement.SeaModelElement.SWELL_HEIGHT ->
                Res.drawable.ic_chip_swell_height

            // This drawable is also shared with the meteogram SWELLS_PERIOD branch.
            MapElement.SeaModelElement.SWELL_PERIOD ->
                Res.drawable.ic_chip_swell_period

            // Sea-model TOTAL_WAVES gets the combined-height icon, while the meteogram value of
            // the same name gets its own icon. The two are distinct enum types, so their matching
            // names do not clash in this when.
            MapElement.SeaModelElement.TOTAL_WAVES ->
                Res.drawable.ic_chip_combined_height

            // Sea meteogram elements
            MapElement.SeaMeteogramElement.TOTAL_WAVES ->
                Res.drawable.ic_chip_meteogram_total_waves

            // Meteogram surface wind uses a meteogram-specific drawable rather than the
            // sea-surface-wind icon.
            MapElement.SeaMeteogramElement.SURFACE_WIND ->
                Res.drawable.ic_chip_meteogram_surface_wind

            // From here on, the meteogram branches reuse the sea-model wave and swell drawables.
            // Only TOTAL_WAVES and SURFACE_WIND look different between the two groups.
            MapElement.SeaMeteogramElement.WIND_WAVES_HEIGHT ->
                Res.drawable.ic_chip_wind_waves_height

            MapElement.SeaMeteogramElement.WIND_WAVES_PERIOD ->
                Res.drawable.ic_chip_wind_waves_period

            // The meteogram enum uses the plural SWELLS_HEIGHT, unlike the sea-model SWELL_HEIGHT,
            // but both resolve to the same drawable.
            MapElement.SeaMeteogramElement.SWELLS_HEIGHT ->
                Res.drawable.ic_chip_swell_height

            // As with height, the plural meteogram SWELLS_PERIOD shares the sea-model swell-period
            // drawable.
            MapElement.SeaMeteogramElement.SWELLS_PERIOD ->
                Res.drawable.ic_chip_swell_period

            // Sea / Tide elements
            MapElement.SeaObservationElement.SEA_LEVEL,
            MapElement.SeaObservationElement.SEA_TEMPERATURE -> Res.drawable.ic_sea_element

            // No icon for any other element
            else -> null
        }
}
