package com.caltenia.ixvizo.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.ui.SwitchOption

/**
 * Stores every argument of ElementsChipsGroup so it can be called again later with the same values.
 */
class ElementsChipsGroupLambda(
    private val items: List<MapElement>,
    private val selected: MapElement,
    private val onSelected: (MapElement?) -> Unit,
    private val isEnabled: Boolean,
    private val onReportClick: OnSpecialReportClickListener,
    private val showReport: Boolean,
    private val label: String,
    private val description: String,
    private val option: SwitchOption,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val roundedCornerShape: Float,
    private val backgroundSize: Int,
    private val iconSize: Int,
    private val spacerWidth: Int,
    private val lineSpacerWidth: Int,
    private val iconPadding: Float,
    private val `$changed`: Int,
    private val `$changed1`: Int,
    private val `$changed2`: Int
) {
    @Composable
    operator fun invoke() {
        ElementsChipsGroup(items, selected, onSelected, isEnabled, onReportClick, showReport, label, description, option, onClick, onLongClick, roundedCornerShape.dp, backgroundSize, iconSize, spacerWidth, lineSpacerWidth, iconPadding
        )
    }

}
