package com.caltenia.ixvizo.ui.map

import androidx.compose.runtime.Composer
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.ui.SwitchOption

/**
 * Stores every argument of MapChipsScroller so it can be called again later with the same values
 * and a fresh Composer. The three stored Ints are passed through as the flag words.
 */
class ElementsChipsGroupLambda(
    private val items: List<MapElement>,
    private val selected: MapElement?,
    private val onSelected: (MapElement?) -> Unit,
    private val isEnabled: Boolean,
    private val onReportClick: OnSpecialReportClickListener,
    private val showReport: Boolean,
    private val label: String,
    private val description: String,
    private val option: SwitchOption?,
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
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed argument is ignored. The first stored flag word always gets its lowest bit
        // set (0 becomes 1, 4 becomes 5), and the other two pass through as they are.
        MapChipsScroller(items, selected, onSelected, isEnabled, onReportClick, showReport, label, description, option, onClick, onLongClick, roundedCornerShape, backgroundSize, iconSize, spacerWidth, lineSpacerWidth, iconPadding, composer, `$changed`or 1, `$changed1`, `$changed2`
        )
    }

}
