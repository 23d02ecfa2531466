/*
 * Captures the full argument list of ElementsChipsGroup in one object, so the composable can be
 * passed around and rendered later by calling the instance like a function. Construction only
 * stores the values, and nothing renders until invoke runs inside a composition. Each call reuses
 * the same stored values.
 */
package com.caltenia.ixvizo.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.ui.SwitchOption

/**
 * Stores every argument of ElementsChipsGroup so it can be called again later with the same values.
 */
class ElementsChipsGroupLambda(
    private val elements: List<MapElement>,
    private val selected: MapElement,
    private val onSelected: (MapElement?) -> Unit,
    private val showSpecialReportsButton: Boolean,
    private val onSpecialReportClick: OnSpecialReportClickListener,
    private val showRegionPolygonsVisibilitySwitch: Boolean,
    private val leftRegionVisibilitySwitchOptionLabel: String,
    private val rightRegionVisibilitySwitchOptionLabel: String,
    private val selectedRegionVisibilitySwitchOption: SwitchOption,
    private val onLeftRegionVisibilitySwitchOptionSelected: () -> Unit,
    private val onRightRegionVisibilitySwitchOptionSelected: () -> Unit,
    private val initialBumpDistance: Float,
    private val initialBumpDurationMs: Int,
    private val scrollToEndDurationMs: Int,
    private val slideOutDurationMs: Int,
    private val slideInDurationMs: Int,
    private val overshootDampingRatio: Float,
    private val `$changed`: Int,
    private val `$changed1`: Int,
    private val `$changed2`: Int
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match the parameter order of
        // ElementsChipsGroup.
        ElementsChipsGroup(elements, selected, onSelected, showSpecialReportsButton, onSpecialReportClick, showRegionPolygonsVisibilitySwitch, leftRegionVisibilitySwitchOptionLabel, rightRegionVisibilitySwitchOptionLabel, selectedRegionVisibilitySwitchOption, onLeftRegionVisibilitySwitchOptionSelected, onRightRegionVisibilitySwitchOptionSelected, initialBumpDistance.dp, initialBumpDurationMs, scrollToEndDurationMs, slideOutDurationMs, slideInDurationMs, overshootDampingRatio
        )
    }

}
