/*
 * Draws a horizontally scrolling row of daily weather cards where one card is highlighted and the
 * rest are dimmed. WeatherCardsRow holds the selected index in remembered state, starting from
 * initialIndex. For each item it picks the selected or dimmed card. A click stores that item's
 * index and then passes it to the listener. Both card variants render the same WeatherCardContent
 * and differ only in the base modifier they start from.
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.domain.common.WeatherCardData
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.bottomSheetDimmedCardModifier
import com.caltenia.ixvizo.ui.bottomSheetSelectedCardModifier
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.bottomSheetContent
import com.caltenia.ixvizo.ui.theme.bottomSheetDivider

/**
 * Builds the highlighted card by adding the click handler to bottomSheetSelectedCardModifier. The
 * default onClick does nothing, so the card can be shown without wiring a handler.
 */
@Composable
fun SelectedWeatherCard(
    weatherCardData: WeatherCardData,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = bottomSheetSelectedCardModifier
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        WeatherCardContent(weatherCardData)
    }
}

/**
 * Dimmed counterpart of SelectedWeatherCard; it starts from bottomSheetDimmedCardModifier and is
 * otherwise the same.
 */
@Composable
fun UnselectedWeatherCard(
    weatherCardData: WeatherCardData,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = bottomSheetDimmedCardModifier
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        WeatherCardContent(weatherCardData)
    }
}

@Composable
fun WeatherCardContent(weatherCardData: WeatherCardData) {
    // Stacks, top to bottom: the date, the weather icon, the max/min temperatures, a short
    // divider, the feels-like label and the apparent max/min temperatures.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 10.dp)
    ) {
        Text(
            text = weatherCardData.date,
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = AppFontFamily(LocalTranslations.current),
                fontWeight = FontWeight.Bold,
                color = bottomSheetContent,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentHeight(Alignment.CenterVertically)
        )
        // Color.Unspecified turns off Icon's default tint, so the painter from WeatherImageMapper
        // is drawn in its own colours.
        Icon(
            painter = WeatherImageMapper.getImagePainter(weatherCardData.weatherStatus),
            contentDescription = LocalTranslations.current.label_weatherIcon,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(52.dp),
            tint = Color.Unspecified
        )
        // Places the maximum before the minimum, each inserted as-is with a degree sign. For
        // example, max 21 and min 12 give "21°/12°".
        Text(text = "${weatherCardData.maxTemperature}°/${weatherCardData.minTemperature}°",
            style = TextStyle(
                fontSize = 20.sp,
                fontFamily = AppFontFamily(LocalTranslations.current),
                fontWeight = FontWeight.Bold,
                color = bottomSheetContent,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentHeight(Alignment.CenterVertically))
        Spacer(modifier = Modifier.height(4.dp))
        // A 24dp wide, 2dp high centred rule separates the actual temperatures from the apparent
        // ones, with 4dp of space above and below.
        HorizontalDivider(
            color = bottomSheetDivider,
            modifier = Modifier
                .width(24.dp)
                .height(2.dp)
                .align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.height(4.dp))
        // This label has no align modifier, so the column's CenterHorizontally alignment centres
        // it.
        Text(
            text = LocalTranslations.current.label_feelsLike,
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 10.sp,
                fontFamily = AppFontFamily(LocalTranslations.current),
                fontWeight = FontWeight(500),
                color = bottomSheetContent,
                letterSpacing = 0.1.sp,
                textAlign = TextAlign.Center,
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Uses the same max-then-min format as the temperature line above, but in a smaller 14sp
        // weight-500 style.
        Text(text = "${weatherCardData.maxApparentTemperature}°/${weatherCardData.minApparentTemperature}°",
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = AppFontFamily(LocalTranslations.current),
                fontWeight = FontWeight.W500,
                color = bottomSheetContent,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentHeight(Alignment.CenterVertically)
        )
    }
}

@Composable
fun WeatherCardsRow(
    weatherCardDataList: List<WeatherCardData>,
    initialIndex: Int,
    onWeatherCardClickListener: OnWeatherCardClickListener
) {
    // remember has no key, so initialIndex only seeds the first composition. A later initialIndex
    // does not move the selection. If the list shrinks below the stored index, no card is
    // highlighted.
    var selectedIndex by remember { mutableIntStateOf(initialIndex) }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items are keyed by position, so index is both the comparison value for highlighting and
        // the value reported on click.
        itemsIndexed(items = weatherCardDataList) { index, item ->
            if (selectedIndex == index) {
                SelectedWeatherCard(item) {
                    // The state is written before the listener runs, so the row recomposes with
                    // this card highlighted. Clicking the card that is already selected still
                    // calls the listener with the same index.
                    selectedIndex = index
                    onWeatherCardClickListener.onClick(selectedIndex)
                }
            } else {
                UnselectedWeatherCard(item) {
                    // Selecting a dimmed card moves the highlight here. On the next composition
                    // the previously selected card falls into this dimmed branch.
                    selectedIndex = index
                    onWeatherCardClickListener.onClick(selectedIndex)
                }
            }
        }
    }
}
