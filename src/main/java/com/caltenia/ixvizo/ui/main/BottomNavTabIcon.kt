package com.caltenia.ixvizo.ui.main

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.caltenia.ixvizo.ui.LocalTranslations

import org.jetbrains.compose.resources.painterResource

/**
 * يعرض أيقونة التبويب في شريط التنقل.
 *
 * @param tab التبويب
 * @param isSelected هل التبويب محدد
 * @param hasWarnings هل توجد إنذارات
 * @param warningHighlightColor لون خلفية إبراز الإنذارات
 * @param warningHighlightBorderColor لون حدود إبراز الإنذارات
 */
@Composable
fun BottomNavTabIcon(
    tab: BottomNavTab,
    isSelected: Boolean,
    hasWarnings: Boolean,
    warningHighlightColor: Color,
    warningHighlightBorderColor: Color
) {
    // اختيار الأيقونة المناسبة: الأيقونة غير المحددة إلا إذا كان محدداً أو يوجد إنذارات
    val icon = if (!isSelected && !hasWarnings) tab.unselectedIcon else tab.selectedIcon
    val translations = LocalTranslations.current
    // The translated tab title also serves as the content description, so screen readers announce
    // the same text as the label.
    val title = tab.getTitle(translations)
    // The border stroke is centred on the rectangle's edge, so half of its 2 dp width lies outside
    // the filled background.
    Icon(
        painter = painterResource(icon),
        contentDescription = title,
        modifier = Modifier
            .size(24.dp)
            .drawBehind {
                // رسم إبراز خلف الأيقونة إذا وُجدت إنذارات والتبويب غير محدد
                if (hasWarnings && !isSelected) {
                    val highlightWidth = 54.dp.toPx()
                    val highlightHeight = 30.dp.toPx()
                    val strokeWidthPx = 2.dp.toPx()
                    // The highlight is centred on the 24 dp icon and is larger than it, so it
                    // reaches past the icon's bounds. For example, x = (24 - 54) / 2 = -15 dp and
                    // y = (24 - 30) / 2 = -3 dp.
                    val xPosition = (size.width - highlightWidth) / 2f
                    val yPosition = (size.height - highlightHeight) / 2f
                    // Half the height as the corner radius fully rounds both short ends into a
                    // pill shape, so 30 dp tall gives a 15 dp radius.
                    val cornerRadiusValue = highlightHeight / 2f

                    // رسم الخلفية
                    drawRoundRect(
                        color = warningHighlightColor,
                        topLeft = Offset(x = xPosition, y = yPosition),
                        size = Size(width = highlightWidth, height = highlightHeight),
                        cornerRadius = CornerRadius(x = cornerRadiusValue, y = cornerRadiusValue)
                    )

                    // رسم الإطار الخارجي
                    drawRoundRect(
                        color = warningHighlightBorderColor,
                        topLeft = Offset(x = xPosition, y = yPosition),
                        size = Size(width = highlightWidth, height = highlightHeight),
                        cornerRadius = CornerRadius(x = cornerRadiusValue, y = cornerRadiusValue),
                        style = Stroke(width = strokeWidthPx)
                    )
                }
            }
    )
}
