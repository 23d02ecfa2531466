/*
 * Shows a tab's translated title as one bold 12sp centred line in the fixed NavBarLabel colour,
 * ending with an ellipsis instead of wrapping when it is too long.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.theme.NavBarLabel

/**
 * يعرض نص التبويب في شريط التنقل بخط غامق صغير بلون محدد مسبقاً.
 *
 * @param tab التبويب
 */
@Composable
fun BottomNavTabLabel(
    tab: BottomNavTab
) {
    val translations = LocalTranslations.current

    // The title comes from the tab's own lookup with the current translations, the same lookup the
    // tab icon uses for its content description, so label and spoken text match.
    val title = tab.getTitle(
        translations = translations
    )

    Text(
        text = title,
        color = NavBarLabel,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        )
    )
}
