/*
 * Renders an hourly forecast table as a card: a title bar, then a bordered row holding a fixed
 * icon column and a horizontally scrolling list whose first item is a column of translated row
 * labels, followed by one data column per hourly entry. Each column draws nine cells in the same
 * order (time, temperature, humidity, wind direction, wind speed, wind gust, pressure, cloud
 * cover, precipitation), with dividers between them and a taller first cell. Rows line up only by
 * position, so every column must keep that order and receive the same height parameters, which
 * ForecastHourlyTable passes down to each one. Data columns are shaded by index parity, and
 * entries whose datetime text contains "00:00" get a third shade.
 */
package com.caltenia.ixvizo.ui.station

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.domain.common.ForecastHourlyTableData
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.TitleBar
import com.caltenia.ixvizo.ui.bottomSheetCardModifier
import com.caltenia.ixvizo.ui.roundedCornerShapeRadius
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.forecastTableBackgroundPrimary
import com.caltenia.ixvizo.ui.theme.forecastTableBackgroundSecondary
import com.caltenia.ixvizo.ui.theme.forecastTableBackgroundTertiary
import com.caltenia.ixvizo.ui.theme.forecastTableDivider
import com.caltenia.ixvizo.ui.theme.forecastTableFont

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_chip_precipitation
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_datetime
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_pressure
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_relative_humidity
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_table
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_temperature
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_total_cloud_cover
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_wind_direction
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_wind_gust
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_wind_speed
import org.jetbrains.compose.resources.painterResource

/**
 * Draws the leftmost icon column, one icon per table row; with the defaults it is 52 + 8 × (1 +
 * 32) = 316 dp tall, the same as the label and data columns given equal parameters. Icons carry no
 * content description.
 */
@Composable
fun ForecastHourlyTableIconColumn(
    firstElementHeight: Dp = 52.dp,
    otherElementsHeight: Dp = 32.dp,
    dividerHeight: Dp = 1.dp,
    iconSize: Dp = 24.dp,
) {
    //Forecasts Table Icon Column
    Column(
        modifier = Modifier.background(forecastTableBackgroundPrimary),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Order must match labelList and dataList in the other columns, because rows align by
        // index only.
        val iconList = listOf(
            Res.drawable.ic_forecast_hourly_table_icon_column_datetime,
            Res.drawable.ic_forecast_hourly_table_icon_column_temperature,
            Res.drawable.ic_forecast_hourly_table_icon_column_relative_humidity,
            Res.drawable.ic_forecast_hourly_table_icon_column_wind_direction,
            Res.drawable.ic_forecast_hourly_table_icon_column_wind_speed,
            Res.drawable.ic_forecast_hourly_table_icon_column_wind_gust,
            Res.drawable.ic_forecast_hourly_table_icon_column_pressure,
            Res.drawable.ic_forecast_hourly_table_icon_column_total_cloud_cover,
            Res.drawable.ic_chip_precipitation,
        )
        iconList.forEachIndexed { index, iconDrawable ->
            if (index > 0)
                // A spacer rather than a visible line: it has zero width and the background
                // colour, and adds dividerHeight before every cell but the first, so nine icons
                // get eight gaps matching the data column's visible dividers.
                HorizontalDivider(
                    color = forecastTableBackgroundPrimary,
                    modifier = Modifier
                        .height(dividerHeight)
                        .width(0.dp)
                )
            // Index 0 is the header row holding the time, taller than the body rows.
            val verticalArrangement =
                if (index == 0) {
                    firstElementHeight
                } else {
                    otherElementsHeight
                }
            // height fixes the cell to the row height, wrapContentHeight lets the smaller icon
            // measure freely and centres it vertically, and size then draws it at iconSize.
            Icon(
                painter = painterResource(iconDrawable),
                contentDescription = null,
                modifier = Modifier
                    .height(verticalArrangement)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .size(iconSize),
                tint = forecastTableFont
            )
        }
    }
}

/**
 * Draws the translated row labels in the same order as the icons; backgroundColor tints the label
 * cells and spacers, while the Column itself always uses forecastTableBackgroundPrimary.
 */
@Composable
fun ForecastHourlyTableRowTitleColumn(
    firstElementHeight: Dp = 52.dp,
    otherElementsHeight: Dp = 32.dp,
    dividerHeight: Dp = 1.dp,
    fontSize: TextUnit = 16.sp,
    backgroundColor: Color = forecastTableBackgroundPrimary,
) {
    //     Forecasts Table Row Column
    Column(
        modifier = Modifier.background(forecastTableBackgroundPrimary),
        horizontalAlignment = Alignment.Start
    ) {
        val translations = LocalTranslations.current
        // Order must match iconList and dataList, since each label sits beside the data in the
        // same position.
        val labelList = listOf(
            translations.label_time,
            translations.label_temperature,
            translations.label_humidity,
            translations.label_windDirection,
            translations.label_windSpeed,
            translations.label_windGust,
            translations.label_pressureSeaLevel,
            translations.label_totalClouds,
            translations.label_precipitation,
        )
        labelList.forEachIndexed { index, label ->
            if (index > 0)
                // Invisible zero-width spacer of dividerHeight, keeping each label at the same
                // vertical offset as the matching data cell.
                HorizontalDivider(
                    color = backgroundColor,
                    modifier = Modifier
                        .height(dividerHeight)
                        .width(0.dp)
                )
            val verticalArrangement =
                if (index == 0) {
                    firstElementHeight
                } else {
                    otherElementsHeight
                }
            // No width is set, so the column is as wide as its longest translated label; the font
            // family is also chosen from the translations.
            Text(
                text = label,
                modifier = Modifier
                    .background(backgroundColor)
                    .height(verticalArrangement)
                    .wrapContentHeight(Alignment.CenterVertically),
                style = TextStyle(
                    color = forecastTableFont,
                    fontSize = fontSize,
                    fontWeight = FontWeight.W500,
                    fontFamily = AppFontFamily(translations),
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}


/**
 * Draws one hourly entry as a fixed-width column (70 dp by default), showing each field of
 * ForecastHourlyTableData as the text it already holds, with no formatting done here.
 */
@Composable
fun ForecastHourlyTableDataColumn(
    forecastHourlyTableData: ForecastHourlyTableData,
    width: Dp = 70.dp,
    firstElementHeight: Dp = 52.dp,
    otherElementsHeight: Dp = 32.dp,
    dividerHeight: Dp = 1.dp,
    fontSize: TextUnit = 16.sp,
    firstElementBackground: Color = forecastTableBackgroundPrimary,
    otherElementsBackground: Color = forecastTableBackgroundPrimary,
) {
    // Forecasts Table Data Column
    Column(
        modifier = Modifier.width(width),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val translations = LocalTranslations.current
        // Order must match iconList and labelList; changing it would put values beside the wrong
        // labels.
        val dataList = listOf(
            forecastHourlyTableData.datetime,
            forecastHourlyTableData.temperature,
            forecastHourlyTableData.relativeHumidity,
            forecastHourlyTableData.windDirection,
            forecastHourlyTableData.windSpeed,
            forecastHourlyTableData.windGust,
            forecastHourlyTableData.pressure,
            forecastHourlyTableData.totalCloudCover,
            forecastHourlyTableData.precipitation,
        )
        dataList.forEachIndexed { index, data ->
            if (index > 0)
                // Unlike the spacers in the icon and label columns, this divider is visible in
                // forecastTableDivider and spans the column width, yet it has the same
                // dividerHeight, so rows stay aligned.
                HorizontalDivider(
                    color = forecastTableDivider,
                    modifier = Modifier.height(dividerHeight)
                )
            val verticalArrangement = when (index) {
                0 -> firstElementHeight
                else -> otherElementsHeight
            }
            // The header cell takes firstElementBackground and all body cells take
            // otherElementsBackground, so shading passed by the caller reaches every row except
            // the time.
            val backgroundColor = when (index) {
                0 -> firstElementBackground
                else -> otherElementsBackground
            }


            Text(
                text = data,
                modifier = Modifier
                    .background(backgroundColor)
                    .height(verticalArrangement)
                    .width(width)
                    .wrapContentHeight(Alignment.CenterVertically),
                style = TextStyle(
                    color = forecastTableFont,
                    fontSize = fontSize,
                    fontWeight = FontWeight.W500,
                    fontFamily = AppFontFamily(translations),
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}


/**
 * Short vertical tick between adjacent data columns: 20 dp of top padding plus 11 dp of height
 * makes 31 dp, which keeps it inside the default 52 dp header row.
 */
@Composable
fun ForecastHourlyTableColumnDivider() {
    VerticalDivider(
        color = forecastTableDivider,
        modifier = Modifier
            .padding(top = 20.dp)
            .width(1.dp)
            .height(11.dp),
    )
}

/**
 * Assembles the full table card; the height, divider, icon and font sizes given here are forwarded
 * unchanged to every column, keeping their rows aligned.
 */
@Composable
fun ForecastHourlyTable(
    forecastHourlyTableDataList: List<ForecastHourlyTableData>,
    firstElementHeight: Dp = 52.dp,
    otherElementsHeight: Dp = 32.dp,
    dividerHeight: Dp = 1.dp,
    iconSize: Dp = 24.dp,
    fontSize: TextUnit = 16.sp,
) {

    Column(
        modifier = bottomSheetCardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        TitleBar(
            icon = Res.drawable.ic_forecast_hourly_table_icon_column_table,
            title = LocalTranslations.current.label_tables
        )

        // Transparent 2 dp spacer between the title bar and the table body.
        HorizontalDivider(
            modifier = Modifier
                .height(2.dp)
                .width(0.dp)
                .background(Color.Transparent)
        )

        // Scroll position of the data list, remembered across recompositions. The Row below draws
        // an 8 dp primary-colour border with only the bottom corners rounded, then insets its
        // content by another 8 dp.
        val lazyListState = rememberLazyListState()
        // main container of the forecasts table
        Row(
            modifier = Modifier
                .border(
                    width = 8.dp,
                    color = forecastTableBackgroundPrimary,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = roundedCornerShapeRadius,
                        bottomEnd = roundedCornerShapeRadius
                    )
                )
                .padding(8.dp)
                .background(forecastTableBackgroundPrimary),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // Placed outside the LazyRow, so the icons stay in place while labels and data scroll
            // horizontally.
            ForecastHourlyTableIconColumn(
                firstElementHeight = firstElementHeight,
                otherElementsHeight = otherElementsHeight,
                dividerHeight = dividerHeight,
                iconSize = iconSize
            )

            LazyRow(
                modifier = Modifier.padding(start = 15.dp),
                state = lazyListState,
            ) {
                // The label column is the first lazy item, so it scrolls out of view together with
                // the data columns.
                item {
                    ForecastHourlyTableRowTitleColumn(
                        firstElementHeight = firstElementHeight,
                        otherElementsHeight = otherElementsHeight,
                        dividerHeight = dividerHeight,
                        fontSize = fontSize,
                    )
                }
                // Entries are keyed by their datetime text, which must therefore be unique within
                // the list, as Compose lazy lists require distinct keys.
                itemsIndexed(
                    forecastHourlyTableDataList,
                    key = { _, item -> item.datetime }
                ) { index, _ ->
                    if (index > 0)
                        // Drawn before every entry except the first, so n entries get n − 1 ticks.
                        ForecastHourlyTableColumnDivider()
                    // The midnight check wins over parity. For example, index 3 with a datetime
                    // containing "00:00" gets tertiary, index 4 without it gets primary (even),
                    // and index 5 gets secondary (odd).
                    val backgroundColor =
                        if (forecastHourlyTableDataList[index].datetime.contains("00:00"))
                            forecastTableBackgroundTertiary
                        else if (index % 2 == 0)
                            forecastTableBackgroundPrimary
                        else forecastTableBackgroundSecondary

                    // The header cell is always forecastTableBackgroundPrimary; only the body rows
                    // take the shade chosen above.
                    ForecastHourlyTableDataColumn(
                        forecastHourlyTableData = forecastHourlyTableDataList[index],
                        firstElementHeight = firstElementHeight,
                        otherElementsHeight = otherElementsHeight,
                        dividerHeight = dividerHeight,
                        fontSize = fontSize,
                        firstElementBackground = forecastTableBackgroundPrimary,
                        otherElementsBackground = backgroundColor
                    )
                }
            }
        }
    }
}
