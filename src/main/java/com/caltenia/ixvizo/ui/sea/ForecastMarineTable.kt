/*
 * Draws a marine forecast as a table that scrolls sideways: a column of row titles followed by one
 * column per time slot. ForecastMarineHourlyTable is the entry point. It builds modifiers for all
 * cells, then fills a LazyRow with the title column and the data columns. Short vertical dividers
 * sit between data columns. Row alignment depends on shared heights: the first row uses
 * firstElementHeight, every later row uses otherElementsHeight, and rows are separated by dividers
 * of dividerHeight. Cell backgrounds alternate by column index unless a column is highlighted.
 */
package com.caltenia.ixvizo.ui.sea

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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

import com.caltenia.ixvizo.domain.common.TableColumn
import com.caltenia.ixvizo.domain.common.TableData
import com.caltenia.ixvizo.ui.HorizontalLegend
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.ForecastTableBackgroundPrimary
import com.caltenia.ixvizo.ui.theme.ForecastTableBackgroundSecondary
import com.caltenia.ixvizo.ui.theme.ForecastTableBackgroundTertiary
import com.caltenia.ixvizo.ui.theme.ForecastTableDivider
import com.caltenia.ixvizo.ui.theme.ForecastTableFont

val forecastMarineHourlyTableColumnDividerModifier =
    Modifier
        .padding(top = 20.dp)
        .width(1.dp)
        .height(11.dp)

@Composable
fun ForecastMarineHourlyTableRowTitleColumn(
    columnTitles: List<String>,
    firstElementHeight: Dp = 52.dp,
    otherElementsHeight: Dp = 32.dp,
    dividerHeight: Dp = 1.dp,
    fontSize: TextUnit = 16.sp,
    backgroundColor: Color = ForecastTableBackgroundPrimary,
) {
    // Read once here so that every title's font family follows the current translations.
    val translation = LocalTranslations.current
    // The column background is always ForecastTableBackgroundPrimary; the backgroundColor
    // parameter only colours each title's own text cell.
    Column(
        modifier = Modifier.background(ForecastTableBackgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Dividers go only between titles. N titles therefore give N-1 dividers, which matches a
        // data column with N-1 values: one time cell plus N-1 value cells, each value preceded by
        // a divider. For example, 4 titles line up with a column of 3 values.
        columnTitles.forEachIndexed { index, columnTitle ->
            if (index > 0) {
                HorizontalDivider(
                    modifier =
                        Modifier
                            .height(dividerHeight)
                            .width(70.dp),
                    color = ForecastTableDivider,
                )
            }

            // The first title takes the taller firstElementHeight so that it lines up with the
            // time cell of each data column.
            Text(
                text = columnTitle,
                modifier =
                    Modifier
                        .background(backgroundColor)
                        .height(if (index == 0) firstElementHeight else otherElementsHeight)
                        .wrapContentHeight(align = Alignment.CenterVertically),
                style =
                    TextStyle(
                        color = ForecastTableFont,
                        fontSize = fontSize,
                        fontWeight = FontWeight.W500,
                        fontFamily = AppFontFamily(translation),
                        textAlign = TextAlign.Center,
                    ),
            )
        }
    }
}

@Composable
fun ForecastMarineHourlyTableDataColumn(
    data: TableColumn,
    columnWidth: Dp = 70.dp,
    fontSize: TextUnit = 16.sp,
    horizontalDividerModifier: Modifier,
    timeTextModifier: Modifier,
    dataTextModifier: Modifier,
) {
    Column(
        modifier = Modifier.width(columnWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // All cells in one column share this style, including the translation-dependent font
        // family.
        val columnDataTextStyle =
            TextStyle(
                color = ForecastTableFont,
                fontSize = fontSize,
                fontWeight = FontWeight.W500,
                fontFamily = AppFontFamily(LocalTranslations.current),
                textAlign = TextAlign.Center,
            )

        // The time cell's height and background come entirely from timeTextModifier supplied by
        // the caller.
        Text(
            text = data.datetime,
            modifier = timeTextModifier,
            style = columnDataTextStyle,
        )
        // A divider comes before every value, including the first, so a column with 3 values
        // stacks time, divider, value, divider, value, divider, value.
        data.values.forEach { value ->
            HorizontalDivider(
                modifier = horizontalDividerModifier,
                color = ForecastTableDivider,
            )

            Text(
                text = value,
                modifier = dataTextModifier,
                style = columnDataTextStyle,
            )
        }
    }
}

@Composable
fun ForecastMarineHourlyTableColumnDivider() {
    VerticalDivider(
        modifier = forecastMarineHourlyTableColumnDividerModifier,
        color = ForecastTableDivider,
    )
}

@Composable
fun ForecastMarineHourlyTable(
    data: TableData?,
    columnWidth: Dp = 70.dp,
    firstElementHeight: Dp = 52.dp,
    otherElementsHeight: Dp = 32.dp,
    dividerHeight: Dp = 1.dp,
    fontSize: TextUnit = 16.sp,
) {
    // A null table or one with no columns renders nothing at all, not even the legend.
    if (data == null || data.data.isEmpty()) return

    val horizontalDividerModifier = Modifier.height(dividerHeight)

    val timeTextModifier =
        Modifier
            .background(ForecastTableBackgroundPrimary)
            .height(firstElementHeight)
            .width(columnWidth)
            .wrapContentHeight(align = Alignment.CenterVertically)

    // Primary background for value cells; used for even-indexed columns that are not highlighted.
    val nightDataTextModifier =
        Modifier
            .background(ForecastTableBackgroundPrimary)
            .height(otherElementsHeight)
            .width(columnWidth)
            .wrapContentHeight(align = Alignment.CenterVertically)

    // Secondary background for value cells; used for odd-indexed columns that are not highlighted.
    val dayDataTextModifier =
        Modifier
            .background(ForecastTableBackgroundSecondary)
            .height(otherElementsHeight)
            .width(columnWidth)
            .wrapContentHeight(align = Alignment.CenterVertically)

    // Tertiary background; it applies to any column whose isTimeHighlighted is set, whatever its
    // index.
    val highlightDataTextModifier =
        Modifier
            .background(ForecastTableBackgroundTertiary)
            .height(otherElementsHeight)
            .width(columnWidth)
            .wrapContentHeight(align = Alignment.CenterVertically)

    Column {
        HorizontalLegend(data.tableTitle)

        // Kept across recompositions so that the horizontal scroll position survives updates.
        val listScrollState = rememberLazyListState()

        // The list content is cached and rebuilt only when the data or one of the size or modifier
        // inputs passed as keys changes.
        val tableContent: LazyListScope.() -> Unit =
            remember(
                data,
                firstElementHeight,
                otherElementsHeight,
                dividerHeight,
                fontSize,
                timeTextModifier,
                nightDataTextModifier,
                dayDataTextModifier,
                highlightDataTextModifier,
                horizontalDividerModifier,
            ) {
                {
                    // The title column is an ordinary first item, so it scrolls away together with
                    // the data.
                    item {
                        ForecastMarineHourlyTableRowTitleColumn(
                            columnTitles = data.columnTitles,
                            firstElementHeight = firstElementHeight,
                            otherElementsHeight = otherElementsHeight,
                            dividerHeight = dividerHeight,
                            fontSize = fontSize,
                        )
                    }

                    // Columns are keyed by their datetime text, so every column in data.data needs
                    // a distinct datetime; LazyRow rejects duplicate keys.
                    itemsIndexed(
                        items = data.data,
                        key = { _, item ->
                            item.datetime
                        },
                    ) { index, column ->
                        if (index > 0) {
                            // Index 0 gets no divider, so the title column and the first data
                            // column meet without one.
                            ForecastMarineHourlyTableColumnDivider()
                        }

                        ForecastMarineHourlyTableDataColumn(
                            data = column,
                            fontSize = fontSize,
                            horizontalDividerModifier = horizontalDividerModifier,
                            timeTextModifier = timeTextModifier,
                            dataTextModifier =
                                if (column.isTimeHighlighted) {
                                    highlightDataTextModifier
                                } else {
                                    // Example: index 0 gets the primary background and index 1 the
                                    // secondary, so neighbouring unhighlighted columns always
                                    // differ.
                                    if (index % 2 == 0) nightDataTextModifier else dayDataTextModifier
                                },
                        )
                    }
                }
            }
        // The cached lambda is passed directly as the LazyRow content.
        LazyRow(
            state = listScrollState,
            content = tableContent,
        )
    }
}
