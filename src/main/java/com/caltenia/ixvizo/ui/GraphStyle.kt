/*
 * Holds the spacing, padding, stroke width, text and colour settings for a graph as Compose Dp,
 * TextUnit and Color values, each with a default.
 */
package com.caltenia.ixvizo.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Because every field has a default, GraphStyle() gives the whole default set, and copy() or named
 * arguments override only the values passed.
 */
data class GraphStyle(
    val stepX: Dp = 92.dp,
    val stepY: Dp = 15.dp,

    val paddingTop: Dp = 36.dp,
    val paddingBottom: Dp = 10.dp,
    val paddingLeft: Dp = 0.dp,
    val paddingRight: Dp = 30.dp,

    val curveWidth:Dp = 2.dp,

    val boxPadding: Dp = 4.dp,
    val boxCornerRadius: Dp = 4.dp,


    val timeTextSpacing : Dp = 6.dp,
    val textSize: TextUnit = 16.sp,

    val yAxisSpacing: Dp = 6.dp,
    val gridLineColor: Color = Color(0xFFBCBCBC),

    val leftSideGradientColor : Color = Color(0xFFFFFFFF)
)
