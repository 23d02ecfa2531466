/*
 * Renders a two-line header for a sea-region bottom sheet, with a fixed translated title above the
 * region name. Both lines are bold, use the bottom-sheet content color and take their font family
 * from the current translations. The lines are stacked from the top-left inside the shared card
 * modifier.
 */
package com.caltenia.ixvizo.ui.sea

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
import com.caltenia.ixvizo.ui.theme.BottomSheetContent

@Composable
fun SeaRegionMeteogramHeader(
    regionName: String?,
) {
    Column(
        modifier = bottomSheetCardModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title text and font are read from LocalTranslations, so both follow the active
        // language whenever this recomposes.
        Text(
            text = LocalTranslations.current.label_seaModels,
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                fontFamily = AppFontFamily(LocalTranslations.current),
                fontWeight = FontWeight.W700,
                fontSize = 20.sp,
                lineHeight = 28.sp,
                color = BottomSheetContent,
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A null regionName becomes an empty string, so the second line still takes up its 20 sp
        // line height. A long name is cut to one line and ends with an ellipsis.
        Text(
            text = regionName.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontFamily = AppFontFamily(LocalTranslations.current),
                fontWeight = FontWeight.W700,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                color = BottomSheetContent,
            ),
        )
    }
}
