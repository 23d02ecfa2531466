/*
 * Draws the station search screen from StationSearchViewModel. The search field sends each edit to
 * the view model, and the view model supplies the filtered stations shown below a fixed header.
 * Its state is read straight from the view model rather than collected from a flow. Tapping a row
 * hands four values to the click listener: the station id, whether it is a forecast station, the
 * id whose forecast should open and the display name. The two text styles at the end are shared by
 * the header and the rows.
 */
package com.caltenia.ixvizo.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

import com.caltenia.ixvizo.domain.model.getDisplayNameForCurrentTranslation
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.roundedCornerFullShapeRadius
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.SearchBarIconColor
import com.caltenia.ixvizo.ui.theme.searchBarBackground
import com.caltenia.ixvizo.ui.theme.searchBarBorder
import com.caltenia.ixvizo.ui.theme.settingsBackgroundColor
import com.caltenia.ixvizo.ui.theme.stationSearchResultHeaderBackgroundColor
import com.caltenia.ixvizo.ui.theme.stationSearchResultHeaderTextColor
import com.caltenia.ixvizo.ui.theme.stationSearchResultItemTextColor
import com.caltenia.ixvizo.ui.theme.topBarBackground
import com.caltenia.ixvizo.viewmodel.StationSearchViewModel

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_search_station
import ixvizo.composeapp.generated.resources.ic_search_station_header
import ixvizo.composeapp.generated.resources.ic_search_virtual_station

/**
 * Full-screen station search: a search field with a back arrow, then the stations whose name
 * starts with the typed text. A picked station goes to the listener, the back arrow to onDismiss.
 */
@Composable
fun StationSearch(
    onDismiss: () -> Unit,
    onSearchStationClickListener: OnSearchStationClickListener
) {
    // Read from the composition local, so labels follow whichever translations the enclosing
    // screen provides.
    val translations = LocalTranslations.current
    val viewModel = koinViewModel<StationSearchViewModel>()
    val state = viewModel.state

    // Column order fixes the layout: the search bar first, then the header, then the scrolling
    // list.
    Column(Modifier.fillMaxSize().background(settingsBackgroundColor)) {
        // Search bar
        Row(
            Modifier.fillMaxWidth().background(topBarBackground).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back arrow calls onDismiss and nothing else; emptying the field is left to the
            // clear button.
            IconButton(onClick = onDismiss, content = stationSearchBackIcon)
            // The field is controlled: it displays state.searchText, so a keystroke appears only
            // after onSearchTextChanged has updated that value.
            OutlinedTextField(
                value = state.searchText,
                onValueChange = { viewModel.onSearchTextChanged(it) },
                modifier = Modifier.weight(1f),
                placeholder = { Text(translations.label_startTyping) },
                trailingIcon = {
                    // The clear button shows only while there is text to clear.
                    if (state.searchText.isNotEmpty()) {
                        // Once the view model's searchText is empty, this button disappears on the
                        // next recomposition.
                        IconButton(onClick = { viewModel.clearSearchText() }) {
                            Icon(
                                imageVector = Icons.Filled.Clear,
                                contentDescription = translations.label_clear,
                                tint = SearchBarIconColor
                            )
                        }
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(roundedCornerFullShapeRadius),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = searchBarBackground,
                    unfocusedContainerColor = searchBarBackground,
                    focusedBorderColor = searchBarBorder,
                    unfocusedBorderColor = searchBarBorder
                )
            )
        }

        // Header: all locations on the start side, the station type on the end side
        Row(
            Modifier.fillMaxWidth().padding(16.dp)
                .background(
                    color = stationSearchResultHeaderBackgroundColor,
                    shape = RoundedCornerShape(roundedCornerFullShapeRadius)
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header icon is tinted with the same colour as the header text.
            Icon(
                painter = painterResource(Res.drawable.ic_search_station_header),
                contentDescription = translations.label_allLocations,
                tint = stationSearchResultHeaderTextColor
            )
            Spacer(Modifier.width(8.dp))
            // Weight 1 pushes the station-type label to the end of the row, above the type icons
            // of the rows below.
            Text(
                translations.label_allLocations,
                style = headerTextStyle(),
                modifier = Modifier.weight(1f)
            )
            Text(translations.label_stationType, style = headerTextStyle())
        }

        // Only this list scrolls; the bar and header above stay fixed.
        LazyColumn(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // With nothing typed an empty list means no stations were loaded at all.
            if (state.filteredItems.isEmpty()) {
                // For example, with searchText "Mus" and no match, the message is the no-station
                // label followed by "Mus" in quotes.
                item {
                    Text(
                        text = if (state.searchText.isEmpty()) translations.label_noStationsFound
                        else "${translations.label_noStationFoundWith} \"${state.searchText}\"",
                        style = itemTextStyle(),
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
            // No key is given, so rows are tracked by position as the filtered list changes.
            items(state.filteredItems) { station ->
                val name = station.getDisplayNameForCurrentTranslation()
                // The whole row is the tap target, and clickable comes before padding so the
                // padded area responds too.
                Row(
                    Modifier.fillMaxWidth()
                        .clickable {
                            // A forecast station has no coupled station: its own forecast is used,
                            // as on its temporary pin.
                            onSearchStationClickListener.onClick(
                                station.id,
                                station.isForecastStation,
                                station.coupledVirtualStationId ?: station.id,
                                name
                            )
                        }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 with a single line and an ellipsis keeps a long name from pushing
                    // the type icon out of the row.
                    Text(
                        name,
                        style = itemTextStyle(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.weight(1f)
                    )
                    // Forecast stations are the virtual ones.
                    Icon(
                        painter = painterResource(
                            if (station.isForecastStation) Res.drawable.ic_search_virtual_station
                            else Res.drawable.ic_search_station
                        ),
                        contentDescription = translations.label_stationType,
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}

/**
 * Bold 16 sp header text in the header text colour, with the font family picked by AppFontFamily
 * from the current translations.
 */
@Composable
private fun headerTextStyle() = TextStyle(
    color = stationSearchResultHeaderTextColor,
    fontSize = 16.sp,
    fontWeight = FontWeight.W700,
    fontFamily = AppFontFamily(LocalTranslations.current),
    lineHeight = 24.sp
)

/**
 * Bold 14 sp row text; the line height equals the font size, so single-line rows stay compact.
 */
@Composable
private fun itemTextStyle() = TextStyle(
    color = stationSearchResultItemTextColor,
    fontSize = 14.sp,
    fontWeight = FontWeight.W700,
    fontFamily = AppFontFamily(LocalTranslations.current),
    lineHeight = 14.sp
)
