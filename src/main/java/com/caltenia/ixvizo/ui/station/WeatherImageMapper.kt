/*
 * Turns a weather status string into a Compose painter for its icon. getImagePainter is the only
 * public entry point. It runs the private String extension, which looks the status up in a fixed
 * table of drawable resources, and then loads the match with painterResource. A status that is
 * null or not in the table yields EmptyPainter, so callers always get a Painter and need no null
 * check of their own. The lookup keeps no state, so calls need no particular order, but
 * getImagePainter must run inside composition because painterResource is composable.
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_clouds
import ixvizo.composeapp.generated.resources.ic_clouds_night
import ixvizo.composeapp.generated.resources.ic_clouds_sun
import ixvizo.composeapp.generated.resources.ic_drizzle
import ixvizo.composeapp.generated.resources.ic_fog
import ixvizo.composeapp.generated.resources.ic_freezing_rain
import ixvizo.composeapp.generated.resources.ic_frozen
import ixvizo.composeapp.generated.resources.ic_hail
import ixvizo.composeapp.generated.resources.ic_heavy_rain
import ixvizo.composeapp.generated.resources.ic_heavy_showers_night
import ixvizo.composeapp.generated.resources.ic_heavy_showers_sun
import ixvizo.composeapp.generated.resources.ic_heavy_snow
import ixvizo.composeapp.generated.resources.ic_heavy_snow_showers_night
import ixvizo.composeapp.generated.resources.ic_heavy_snow_showers_sun
import ixvizo.composeapp.generated.resources.ic_icy_drizzle
import ixvizo.composeapp.generated.resources.ic_icy_fog
import ixvizo.composeapp.generated.resources.ic_light_rain
import ixvizo.composeapp.generated.resources.ic_light_rain_clouds
import ixvizo.composeapp.generated.resources.ic_light_rain_snow
import ixvizo.composeapp.generated.resources.ic_light_showers_night
import ixvizo.composeapp.generated.resources.ic_light_showers_sun
import ixvizo.composeapp.generated.resources.ic_light_snow
import ixvizo.composeapp.generated.resources.ic_medium_snow
import ixvizo.composeapp.generated.resources.ic_night_moon
import ixvizo.composeapp.generated.resources.ic_overcast
import ixvizo.composeapp.generated.resources.ic_rain
import ixvizo.composeapp.generated.resources.ic_rain_clouds
import ixvizo.composeapp.generated.resources.ic_rain_clouds_night
import ixvizo.composeapp.generated.resources.ic_rain_clouds_sun
import ixvizo.composeapp.generated.resources.ic_rain_snow
import ixvizo.composeapp.generated.resources.ic_rain_wind
import ixvizo.composeapp.generated.resources.ic_showers_night
import ixvizo.composeapp.generated.resources.ic_showers_sun
import ixvizo.composeapp.generated.resources.ic_snow_clouds_night
import ixvizo.composeapp.generated.resources.ic_snow_clouds_sun
import ixvizo.composeapp.generated.resources.ic_snow_wind
import ixvizo.composeapp.generated.resources.ic_sun
import ixvizo.composeapp.generated.resources.ic_thunder
import ixvizo.composeapp.generated.resources.ic_thunder_rain
import ixvizo.composeapp.generated.resources.ic_wind
import ixvizo.composeapp.generated.resources.ic_wind_clouds
import ixvizo.composeapp.generated.resources.ic_wind_clouds_night
import ixvizo.composeapp.generated.resources.ic_wind_clouds_sun

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Singleton with no fields, since the whole mapping lives in the when expression below. Adding an
 * icon means importing its generated resource and adding one branch.
 */
object WeatherImageMapper {
    /**
     * Must be composable because it calls the composable painterResource, so it cannot be called
     * from ordinary non-composable code.
     */
    @Composable
    fun getImagePainter(status: String?): Painter {
        // A null status skips the lookup, and an unknown status makes getImageResource return null
        // so let is skipped; both then fall through the elvis to EmptyPainter. For example, "sun"
        // yields the loaded ic_sun painter, while "Sun" or "sunny" yields EmptyPainter.
        return status?.getImageResource()?.let { painterResource(it) } ?: EmptyPainter
    }

    /**
     * Returns the resource handle rather than a painter, so this plain function stays
     * non-composable and loading happens only in the composable caller.
     */
    private fun String.getImageResource(): DrawableResource? {
        // Matches the whole string exactly, with no trimming or case folding, so " sun" or "SUN"
        // reach else. Branch order does not matter because every key is distinct, and each key
        // maps to the drawable named ic_ followed by the key. The else branch returns null instead
        // of a default icon so the caller picks the fallback.
        return when (this) {
            "sun" -> Res.drawable.ic_sun
            "showers_sun" -> Res.drawable.ic_showers_sun
            "light_showers_sun" -> Res.drawable.ic_light_showers_sun
            "heavy_showers_sun" -> Res.drawable.ic_heavy_showers_sun
            "rain_clouds_sun" -> Res.drawable.ic_rain_clouds_sun
            "wind_clouds_sun" -> Res.drawable.ic_wind_clouds_sun
            "clouds_sun" -> Res.drawable.ic_clouds_sun
            "light_rain_clouds" -> Res.drawable.ic_light_rain_clouds
            "rain_clouds" -> Res.drawable.ic_rain_clouds
            "rain_wind" -> Res.drawable.ic_rain_wind
            "wind_clouds" -> Res.drawable.ic_wind_clouds
            "clouds" -> Res.drawable.ic_clouds
            "wind" -> Res.drawable.ic_wind
            "heavy_snow_showers_sun" -> Res.drawable.ic_heavy_snow_showers_sun
            "light_rain_snow" -> Res.drawable.ic_light_rain_snow
            "rain_snow" -> Res.drawable.ic_rain_snow
            "snow_clouds_sun" -> Res.drawable.ic_snow_clouds_sun
            "snow_wind" -> Res.drawable.ic_snow_wind
            "light_snow" -> Res.drawable.ic_light_snow
            "heavy_snow" -> Res.drawable.ic_heavy_snow
            "medium_snow" -> Res.drawable.ic_medium_snow
            "hail" -> Res.drawable.ic_hail
            "frozen" -> Res.drawable.ic_frozen
            "freezing_rain" -> Res.drawable.ic_freezing_rain
            "heavy_rain" -> Res.drawable.ic_heavy_rain
            "light_rain" -> Res.drawable.ic_light_rain
            "drizzle" -> Res.drawable.ic_drizzle
            "thunder_rain" -> Res.drawable.ic_thunder_rain
            "thunder" -> Res.drawable.ic_thunder
            "rain" -> Res.drawable.ic_rain
            "overcast" -> Res.drawable.ic_overcast
            "fog" -> Res.drawable.ic_fog
            "icy_drizzle" -> Res.drawable.ic_icy_drizzle
            "icy_fog" -> Res.drawable.ic_icy_fog
            "night_moon" -> Res.drawable.ic_night_moon
            "light_showers_night" -> Res.drawable.ic_light_showers_night
            "showers_night" -> Res.drawable.ic_showers_night
            "heavy_showers_night" -> Res.drawable.ic_heavy_showers_night
            "rain_clouds_night" -> Res.drawable.ic_rain_clouds_night
            "wind_clouds_night" -> Res.drawable.ic_wind_clouds_night
            "clouds_night" -> Res.drawable.ic_clouds_night
            "heavy_snow_showers_night" -> Res.drawable.ic_heavy_snow_showers_night
            "snow_clouds_night" -> Res.drawable.ic_snow_clouds_night
            else -> null
        }
    }
}
