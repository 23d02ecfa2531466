/*
 * Lays out the station details sheet from the state flow of StationDetailsViewModel. It also holds
 * two composables that the sea-region sheet uses: one reports whether a lazy list is at its top,
 * and the other is the tables/graphs switch. User choices go back to the view model, namely the
 * selected day and the switch option, and its next state redraws the sheet. The last content item
 * shows the hourly table or the graphs, depending on that switch.
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel

import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.ui.SwitchOption
import com.caltenia.ixvizo.ui.TwoOptionSwitch
import com.caltenia.ixvizo.ui.settings.CloseButton
import com.caltenia.ixvizo.viewmodel.StationDetailsViewModel

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_table
import ixvizo.composeapp.generated.resources.ic_graphs

/**
 * Content of the station details sheet: header with close button, day cards, the summary of the
 * selected day, and the hourly table or the graphs. Tells the listener whether the list is scrolled
 * to its top.
 */
@Composable
fun StationDetails(
    onBottomSheetScrollStateChangeListener: OnBottomSheetScrollStateChangeListener,
    onDismissListener: OnDismissListener
) {
    val translations = LocalTranslations.current
    val viewModel = koinViewModel<StationDetailsViewModel>()
    // collectAsState recomposes the sheet on each new state from the view model.
    val state by viewModel.state.collectAsState()

    val listState = rememberLazyListState()
    // This must get the same listState as the LazyColumn, or the reported top status would not
    // match the visible list.
    ReportScrolledToTop(listState, onBottomSheetScrollStateChangeListener)

    // The cards row brings its own 16dp padding, so the other items are padded one by one.
    LazyColumn(state = listState, modifier = Modifier.fillMaxWidth()) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 gives the header everything except the spacer and close button, so the
                // button stays at the end of the row.
                Box(Modifier.weight(1f)) {
                    StationDetailsHeader(
                        subtitle = state.headerDate,
                        title = state.headerStationName,
                        weatherIcon = state.headerWeatherStatus,
                        temperature = state.headerMaxTemperature,
                        secondaryTemperature = state.headerMinTemperature,
                        feelsLike = state.headerFeelsLikeTemperature
                    )
                }
                Spacer(Modifier.width(16.dp))
                CloseButton(translations) { onDismissListener.onDismiss() }
            }
        }
        item {
            // Passes the tapped card's value to setDaySelected; daySelected then drives the
            // summary below and its forecast flag.
            WeatherCardsRow(state.weatherCardData, state.daySelected) { viewModel.setDaySelected(it) }
        }
        item {
            // For example, daySelected 2 gives isForecast true, while daySelected 0 gives true
            // only when isVirtualStation is set. The sea fields show only when isSeaStation is
            // true.
            Box(Modifier.padding(horizontal = 16.dp)) {
                // Day 0 of a station with observations shows them; every other day is a forecast.
                StationSummary(
                    temperature = state.weatherDetailsTemperature,
                    temperatureMax = state.weatherDetailsTemperatureMax,
                    temperatureMin = state.weatherDetailsTemperatureMin,
                    humidity = state.weatherDetailsHumidity,
                    solarRadiation = state.weatherDetailsSolarRadiation,
                    precipitation = state.weatherDetailsPrecipitation,
                    windSpeed = state.weatherDetailsWindSpeed,
                    windGust = state.weatherDetailsWindGust,
                    windDirectionDegrees = state.weatherDetailsWindDirectionDegrees,
                    windDirectionCardinal = state.weatherDetailsWindDirectionCardinal,
                    pressureSeaLevel = state.weatherDetailsPressureSeaLvl,
                    pressureStationLevel = state.weatherDetailsPressureStationLvl,
                    visibility = state.weatherDetailsVisibility,
                    totalClouds = state.weatherDetailsTotalClouds,
                    seaLevel = state.weatherDetailsSeaLevel,
                    seaTemperature = state.weatherDetailsSeaTemperature,
                    showSeaDetails = state.isSeaStation,
                    isForecast = state.daySelected > 0 || state.isVirtualStation
                )
            }
        }
        item {
            Box(Modifier.padding(16.dp)) {
                // Uses the view model's setter as the selection callback, so the choice lives in
                // state rather than in this composable.
                TablesGraphsSwitch(translations, state.graphsTablesSwitch, viewModel::setGraphsTablesSwitch)
            }
        }
        item {
            Box(Modifier.padding(horizontal = 16.dp)) {
                // Taken into locals so the null checks below can smart-cast them to non-null for
                // ForecastGraphs.
                val temperatureData = state.temperatureGraphData
                val humidityData = state.humidityGraphData
                val windData = state.windGraphData
                // The when is exhaustive over the two switch options. On RIGHT, if any graph data
                // is still null, this item is an empty padded box.
                when (state.graphsTablesSwitch) {
                    SwitchOption.LEFT -> ForecastHourlyTable(state.forecastHourlyTableDataList)
                    // The graphs show once all three have loaded.
                    SwitchOption.RIGHT -> if (temperatureData != null && humidityData != null && windData != null) {
                        ForecastGraphs(temperatureData, humidityData, windData)
                    }
                }
            }
        }
        // Adds the shared 40 dp bottom gap, passed as the item's content lambda.
        item(content = StationDetailsItems.bottomSpacer)
    }
}

/**
 * Tells the listener whether the list is scrolled to its top, each time that changes.
 */
@Composable
fun ReportScrolledToTop(listState: LazyListState, listener: OnBottomSheetScrollStateChangeListener) {
    // derivedStateOf turns the two scroll reads into one boolean, so readers update only when the
    // at-top answer flips, not on every scrolled pixel.
    val isAtTop by remember {
        // At the top means the first item is visible with no offset; index 0 with offset 5 still
        // counts as scrolled.
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }
    // Keyed on isAtTop, the effect runs once with the starting value and then again only when the
    // value changes.
    LaunchedEffect(isAtTop) {
        listener.onChanged(isAtTop)
    }
}

/**
 * The switch between the hourly tables and the graphs of the two forecast sheets.
 */
@Composable
fun TablesGraphsSwitch(translations: Translations, selectedOption: SwitchOption, onSelected: (SwitchOption) -> Unit) {
    // The labels and icons are fixed for both sheets: LEFT is tables and RIGHT is graphs, matching
    // the when in StationDetails.
    TwoOptionSwitch(
        leftOptionLabel = translations.label_tables,
        rightOptionLabel = translations.label_graphs,
        leftOptionIcon = Res.drawable.ic_forecast_hourly_table_icon_column_table,
        rightOptionIcon = Res.drawable.ic_graphs,
        selectedOption = selectedOption,
        onLeftOptionSelected = { onSelected(SwitchOption.LEFT) },
        onRightOptionSelected = { onSelected(SwitchOption.RIGHT) },
        makeFullWidth = true
    )
}
