/*
 * Draws a one-line legend: a row 24 dp tall holding a single text label. The nullable GraphData
 * and MultiCurveGraphData overloads pass their title to the DataLabelKey overload. That overload
 * reads LocalTranslations.current to get both the label text and the font family.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.domain.common.DataLabelKey
import com.caltenia.ixvizo.domain.common.GraphData
import com.caltenia.ixvizo.domain.common.MultiCurveGraphData
import com.caltenia.ixvizo.domain.common.toText
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.forecastTableFont

@Composable
fun HorizontalLegend(data: GraphData?) {
    // A null graph emits nothing, so no legend row is drawn and no height is reserved for it.
    if (data == null) return
    HorizontalLegend(data.title)
}

@Composable
fun HorizontalLegend(data: MultiCurveGraphData?) {
    if (data == null) return
    // Only the title is used, so a multi-curve graph gets one label rather than one label per
    // curve.
    HorizontalLegend(data.title)
}

@Composable
fun HorizontalLegend(labelKey: DataLabelKey) {
    // The row holds a single Text, so spacedBy(4.dp) adds no visible gap unless more children are
    // added.
    Row(
        modifier = Modifier
            .height(24.dp)
            .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,

        content = {
            Text(
                text = labelKey.toText(LocalTranslations.current),
                style = TextStyle(
                    color = forecastTableFont,
                    fontSize = 14.sp,
                    fontFamily = LocalTranslations.current.AppFontFamily(),
                    fontWeight = FontWeight(500),
                    letterSpacing = 0.1.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        })
}
