/*
 * Shows a horizontally scrolling row of filter chips, one for each sea meteogram element, with the
 * current one highlighted. The caller owns the selection: the row only draws it and reports a new
 * pick through the callback.
 */
package com.caltenia.ixvizo.ui.sea

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caltenia.ixvizo.domain.common.map.MapElement.SeaMeteogramElement
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.map.MapElementChipIcon
import com.caltenia.ixvizo.ui.map.mapChipColors
import com.caltenia.ixvizo.ui.theme.chipSelectedStrokeColor
import com.caltenia.ixvizo.ui.theme.chipStrokeColor

@Composable
fun MeteogramCategoryChips(
    selected: SeaMeteogramElement,
    onSelected: (SeaMeteogramElement) -> Unit,
) {
    val translations = LocalTranslations.current
    // Remembering the list state keeps the scroll position across recompositions, for example when
    // a new selection redraws the chips.
    val listState = rememberLazyListState()
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Chips appear in the same order as allElements. Each chip compares its element with the
        // selected one to decide its highlight, its icon state and its border color.
        items(
            SeaMeteogramElement.allElements,
        ) { elem ->
            val isSelected = elem == selected
            FilterChip(
                selected = isSelected,
                onClick = {
                    if (!isSelected) {
                        // Tapping the chip that is already selected does nothing. The selection
                        // therefore can never be cleared, and onSelected fires only when the
                        // choice actually changes.
                        onSelected(elem)
                    }
                },
                label = {
                    Text(
                        text = elem.title(translations),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 20.sp
                    )
                },
                leadingIcon = {
                    MapElementChipIcon(
                        element = elem,
                        selected = isSelected,
                    )
                },
                shape = CircleShape,
                colors = mapChipColors(),
                border = BorderStroke(
                    width = 1.5.dp,
                    color = if (isSelected) chipSelectedStrokeColor else chipStrokeColor,
                ),
            )
            // This 4dp spacer adds to the row's 4dp spacedBy gap, so chips sit 8dp apart. The last
            // chip gets 4dp of trailing space before the 8dp content padding.
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
