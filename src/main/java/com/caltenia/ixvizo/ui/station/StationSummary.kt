/*
 * Renders the station detail card as a vertical list of icon, label and value rows, separated by
 * thin dividers. StationSummary receives display-ready strings and picks which rows, labels and
 * icons to show based on two flags, showSeaDetails and isForecast. It turns every null value into
 * an empty string or zero before passing it on. Each row goes through WeatherDetailsRow, except
 * wind direction, which uses WeatherDetailsRowWindDirection to add the degree text, cardinal text
 * and a rotated arrow. All rows read the font family from LocalTranslations, so text styling
 * follows the active translations.
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.bottomSheetCardModifier
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.bottomSheetContent
import com.caltenia.ixvizo.ui.theme.divider

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_chip_precipitation
import ixvizo.composeapp.generated.resources.ic_sea_element
import ixvizo.composeapp.generated.resources.ic_weather_details_humidity
import ixvizo.composeapp.generated.resources.ic_weather_details_pressure_sea_lvl
import ixvizo.composeapp.generated.resources.ic_weather_details_pressure_station_lvl
import ixvizo.composeapp.generated.resources.ic_weather_details_solar_radiation
import ixvizo.composeapp.generated.resources.ic_weather_details_temperature
import ixvizo.composeapp.generated.resources.ic_weather_details_total_clouds
import ixvizo.composeapp.generated.resources.ic_weather_details_visibility
import ixvizo.composeapp.generated.resources.ic_weather_details_wind_direction
import ixvizo.composeapp.generated.resources.ic_weather_details_wind_direction_arrow
import ixvizo.composeapp.generated.resources.ic_weather_details_wind_gust
import ixvizo.composeapp.generated.resources.ic_weather_details_wind_speed

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Builds the card from pre-formatted values; nothing is parsed or converted here. isForecast
 * switches several labels to their aggregate wording (max, avg, prev) and hides the station-only
 * rows, while showSeaDetails only matters for observations.
 */
@Composable
fun StationSummary(
    temperature: String?,
    temperatureMax: String?,
    temperatureMin: String?,
    humidity: String?,
    solarRadiation: String?,
    precipitation: String?,
    windSpeed: String?,
    windGust: String?,
    windDirectionDegrees: Int?,
    windDirectionCardinal: String?,
    pressureSeaLevel: String?,
    pressureStationLevel: String?,
    visibility: String?,
    totalClouds: String?,
    seaLevel: String?,
    seaTemperature: String?,
    showSeaDetails: Boolean,
    isForecast: Boolean,
) {
    // Read once here and shared by every row label below, so all labels come from the same
    // translation set in one composition.
    val translations = LocalTranslations.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = bottomSheetCardModifier
    ) {
        // Sea rows need both flags: with isForecast true they are skipped even when showSeaDetails
        // is true. Each sea row is followed by its own divider, because the temperature row always
        // comes next.
        if (showSeaDetails && !isForecast) {
            WeatherDetailsRow(
                Res.drawable.ic_sea_element,
                translations.label_seaTemperature,
                seaTemperature ?: ""
            )
            WeatherDetailsDivider()
            WeatherDetailsRow(
                Res.drawable.ic_sea_element,
                translations.label_seaLevel,
                seaLevel ?: ""
            )
            WeatherDetailsDivider()
        }
        // Forecasts show a range, for example min "3°" and max "9°" give "3°/9°". If both are null
        // the row shows just "/", whereas a null observed temperature gives an empty value.
        WeatherDetailsRow(
            Res.drawable.ic_weather_details_temperature,
            translations.label_temperature,
            if (isForecast) "${temperatureMin ?: ""}/${temperatureMax ?: ""}" else temperature ?: ""
        )
        WeatherDetailsDivider()
        // Only the label changes with isForecast; the same humidity string is displayed in both
        // modes.
        WeatherDetailsRow(
            Res.drawable.ic_weather_details_humidity,
            if (isForecast) translations.label_humidityMax else translations.label_humidity,
            humidity ?: ""
        )
        WeatherDetailsDivider()
        // Icon, label and value all switch together, so this slot shows total clouds for forecasts
        // and solar radiation for observations, never a mix of the two.
        WeatherDetailsRow(
            if (isForecast) Res.drawable.ic_weather_details_total_clouds else Res.drawable.ic_weather_details_solar_radiation,
            if (isForecast) translations.label_totalClouds else translations.label_solarRadiation,
            if (isForecast) totalClouds ?: "" else solarRadiation ?: ""
        )
        WeatherDetailsDivider()
        WeatherDetailsRow(
            Res.drawable.ic_chip_precipitation,
            translations.label_precipitation,
            precipitation ?: ""
        )
        WeatherDetailsDivider()
        WeatherDetailsRow(
            Res.drawable.ic_weather_details_wind_speed,
            if (isForecast) translations.label_windSpeedAvg else translations.label_windSpeed,
            windSpeed ?: ""
        )
        WeatherDetailsDivider()
        WeatherDetailsRow(
            Res.drawable.ic_weather_details_wind_gust,
            if (isForecast) translations.label_windGustMax else translations.label_windGust,
            windGust ?: ""
        )
        WeatherDetailsDivider()
        // A null direction becomes 0, so the row shows "0°" and the arrow stays unrotated rather
        // than disappearing. A null cardinal becomes empty text.
        WeatherDetailsRowWindDirection(
            Res.drawable.ic_weather_details_wind_direction,
            if (isForecast) translations.label_windDirectionPrev else translations.label_windDirection,
            windDirectionDegrees ?: 0,
            windDirectionCardinal ?: ""
        )
        WeatherDetailsDivider()
        // Sea-level pressure is the last row shown in both modes, so a forecast card ends here
        // with no trailing divider.
        WeatherDetailsRow(
            Res.drawable.ic_weather_details_pressure_sea_lvl,
            translations.label_pressureSeaLevel,
            pressureSeaLevel ?: ""
        )
        // The divider sits inside the condition and comes before its row, so a divider only
        // appears when another row follows. This keeps the card from ending on a divider.
        if (!isForecast) {
            WeatherDetailsDivider()
            WeatherDetailsRow(
                Res.drawable.ic_weather_details_pressure_station_lvl,
                translations.label_pressureStationLevel,
                pressureStationLevel ?: ""
            )
        }
        // Same pattern as the station pressure block; in observation mode visibility is the final
        // row.
        if (!isForecast) {
            WeatherDetailsDivider()
            WeatherDetailsRow(
                Res.drawable.ic_weather_details_visibility,
                translations.label_visibility,
                visibility ?: ""
            )
        }
    }
}

/**
 * Generic detail row: icon and title on the left, value on the right, spread apart across the full
 * width.
 */
@Composable
fun WeatherDetailsRow(icon: DrawableResource, title: String, value: String) {
    // The minimum height keeps rows aligned even when the text is shorter than 40dp, and
    // SpaceBetween pushes the value group to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the icon and title only the width left after the value is measured. A
        // long title is therefore cut with an ellipsis instead of crowding out the value.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(icon),
                "",
                modifier = Modifier
                    .size(24.dp),
                tint = bottomSheetContent
            )
            // Single line with no wrapping, so the ellipsis applies when the weighted width runs
            // out. fillMaxWidth fills only the space the parent Row granted.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = bottomSheetContent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFontFamily(LocalTranslations.current)
                ),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
        // The value has no line limit or overflow setting and is laid out before the weighted
        // title, so it always keeps its full width.
        Text(
            text = value, style = TextStyle(
                color = bottomSheetContent,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = AppFontFamily(LocalTranslations.current)
            )
        )
    }
}

/**
 * Same layout as WeatherDetailsRow, but the right side combines the numeric angle, the cardinal
 * text and an arrow turned by the same angle.
 */
@Composable
fun WeatherDetailsRowWindDirection(
    icon: DrawableResource,
    title: String,
    degrees: Int,
    windDirectionCardinal: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(icon),
                "",
                modifier = Modifier
                    .size(24.dp),
                tint = bottomSheetContent
            )
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = bottomSheetContent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFontFamily(LocalTranslations.current)
                ),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
        // The 2dp spacing keeps the angle, cardinal text and arrow close together as a single
        // value group on the right.
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start), verticalAlignment = Alignment.CenterVertically) {
            // The integer is shown unchanged with a degree sign, for example 225 gives "225°".
            // Values outside 0..359 are not normalized.
            Text(
                text = "${degrees}°", style = TextStyle(
                    color = bottomSheetContent,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = AppFontFamily(LocalTranslations.current)
                )
            )
            Text(
                text = windDirectionCardinal, style = TextStyle(
                    color = bottomSheetContent,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = AppFontFamily(LocalTranslations.current)
                )
            )
            // rotate turns the drawn arrow clockwise by the given degrees; for example 90 gives a
            // quarter turn from the drawable's own orientation. It only changes drawing, not
            // layout, so the 20dp slot stays the same size at any angle.
            Icon(painterResource(Res.drawable.ic_weather_details_wind_direction_arrow),
                "",
                modifier = Modifier
                    .size(20.dp).rotate(degrees.toFloat()),
                tint = bottomSheetContent
            )
        }
    }
}

@Composable
fun WeatherDetailsDivider() {
    // A 6dp height minus 2dp vertical padding on each side leaves 2dp of content, which matches
    // the 2dp thickness, so the line sits centered with 2dp of space above and below.
    HorizontalDivider(
        modifier = Modifier
            .height(6.dp)
            .padding(vertical = 2.dp),
        thickness = 2.dp, color = divider
    )
}
