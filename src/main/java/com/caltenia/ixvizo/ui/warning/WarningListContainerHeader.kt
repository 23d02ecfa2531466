/*
 * Renders a two-line warnings header in the bottom sheet card style. A fixed translated heading
 * sits above a caller-supplied title, separated by a small gap. Both lines use the bottom sheet
 * content color and a font chosen from the current translations.
 */
package com.caltenia.ixvizo.ui.warning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.bottomSheetCardModifier
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.bottomSheetContent

@Composable
fun WarningListContainerHeader(title: String?) {
    // Read from a composition local, so both the heading text and the font family follow whichever
    // translation set is currently provided.
    val translations = LocalTranslations.current
    Column (
        modifier = bottomSheetCardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This 20sp heading has no line limit, so a long label wraps instead of being cut.
        Text(
            text = translations.label_warnings, modifier = Modifier.fillMaxWidth(), style = TextStyle(
                color = bottomSheetContent,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = AppFontFamily(translations),
                lineHeight = 28.sp
            )
        )
        // Fixed 8dp gap between the heading and the title.
        Spacer(modifier = Modifier.height(8.dp))
        // A null title becomes empty text rather than removing this Text. Long titles are cut to
        // one line with an ellipsis.
        Text(
            text = title ?: "", modifier = Modifier.fillMaxWidth(), style = TextStyle(
                color = bottomSheetContent,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = AppFontFamily(translations),
                lineHeight = 20.sp
            ), maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
    }
}
