/*
 * Renders one entry of a lazy row of map elements as a filter chip with an icon and a translated
 * title, followed by a fixed gap. The chip counts as selected when its element equals the passed
 * selection. That one flag drives the checked state, the icon variant and the border colour, so
 * the chip's look always follows the parent's selection.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.ui.theme.chipSelectedStrokeColor
import com.caltenia.ixvizo.ui.theme.chipStrokeColor

@Composable
fun LazyItemScope.ElementsChipsGroupItem(
    index: Int,
    items: List<MapElement>,
    selected: MapElement?,
    onSelected: (MapElement?) -> Unit,
    translations: Translations
) {
    // index must lie in 0 until items.size, because an index outside that range throws when the
    // item is composed.
    val item = items[index]
    // Compares with equals, so a null selection marks no chip, and equal elements in the list
    // would all show as selected.
    val isItemSelected = item == selected

    val chipColors = mapChipColors()
    val strokeColor = if (isItemSelected) chipSelectedStrokeColor else chipStrokeColor
    FilterChip(
        selected = isItemSelected,
        onClick = {
            // Clicking the already selected chip does nothing
            if(!isItemSelected) onSelected(item)
        },
        label = {
            Text(
                text = item.title(translations),
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 20.sp,
            )
        },
        leadingIcon = {
            MapElementChipIcon(
                element = item,
                selected = isItemSelected,
            )
        },
        shape = CircleShape,
        border = BorderStroke(
            width = 1.5.dp,
            color = strokeColor,
        ),
        colors = chipColors
    )
    // The 4 dp gap follows every chip, including the last one in the row.
    Spacer(modifier = Modifier.width(4.dp))
}
