/*
 * Lists the buttons of the map's floating action container, each pairing a drawable icon with the
 * map subtype it selects. The first four use weather subtypes and the last three use sea subtypes,
 * so grouping by subtype family splits them into weather and sea sets.
 */
package com.caltenia.ixvizo.ui.map

import com.caltenia.ixvizo.domain.common.map.MapSubtype
import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_map_models
import ixvizo.composeapp.generated.resources.ic_map_radar
import ixvizo.composeapp.generated.resources.ic_map_satellite
import ixvizo.composeapp.generated.resources.ic_sea_observations
import ixvizo.composeapp.generated.resources.ic_warning
import org.jetbrains.compose.resources.DrawableResource

enum class MapFabContainerButton(
    val iconRes: DrawableResource,
    val subtype: MapSubtype
) {
    /**
     * STATIONS and SEA_OBSERVATIONS share one icon, as do MODELS and SEA_MODELS, so an icon alone
     * does not identify a button; use the subtype or the enum constant instead.
     */
    STATIONS(
        iconRes = Res.drawable.ic_sea_observations,
        subtype = MapSubtype.WeatherMapSubtype.STATIONS
    ),
    MODELS(
        iconRes = Res.drawable.ic_map_models,
        subtype = MapSubtype.WeatherMapSubtype.MODELS
    ),
    RADAR(
        iconRes = Res.drawable.ic_map_radar,
        subtype = MapSubtype.WeatherMapSubtype.RADAR
    ),
    SATELLITE(
        iconRes = Res.drawable.ic_map_satellite,
        subtype = MapSubtype.WeatherMapSubtype.SATELLITES
    ),
    SEA_WARNINGS(
        iconRes = Res.drawable.ic_warning,
        subtype = MapSubtype.SeaSubtype.SEA_WARNINGS
    ),
    SEA_OBSERVATIONS(
        iconRes = Res.drawable.ic_sea_observations,
        subtype = MapSubtype.SeaSubtype.SEA_OBSERVATIONS
    ),
    SEA_MODELS(
        iconRes = Res.drawable.ic_map_models,
        subtype = MapSubtype.SeaSubtype.SEA_MODELS
    )
}
