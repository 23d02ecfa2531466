/*
 * Defines five navigation tabs, each pairing two drawable resources from the generated Res
 * catalog: one for when the tab is selected, one for when it is not.
 */
package com.caltenia.ixvizo.ui.main

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.nav_cyclones
import ixvizo.composeapp.generated.resources.nav_cyclones_selected
import ixvizo.composeapp.generated.resources.nav_map
import ixvizo.composeapp.generated.resources.nav_map_selected
import ixvizo.composeapp.generated.resources.nav_sea
import ixvizo.composeapp.generated.resources.nav_sea_selected
import ixvizo.composeapp.generated.resources.nav_seismic
import ixvizo.composeapp.generated.resources.nav_seismic_selected
import ixvizo.composeapp.generated.resources.nav_warnings
import ixvizo.composeapp.generated.resources.nav_warnings_selected
import org.jetbrains.compose.resources.DrawableResource

/**
 * Icons live on the constants themselves, so no lookup table is needed; entries and values()
 * return the tabs in declaration order, MAP first and SEISMIC last.
 */
enum class BottomNavTab(
    val selectedIcon: DrawableResource,
    val unselectedIcon: DrawableResource,
) {
    /**
     * Each selected icon reuses the plain icon's resource name plus a _selected suffix, so a new
     * tab needs both drawables in the resource set for these Res references to compile.
     */
    MAP(
        selectedIcon = Res.drawable.nav_map_selected,
        unselectedIcon = Res.drawable.nav_map,
    ),
    WARNINGS(
        selectedIcon = Res.drawable.nav_warnings_selected,
        unselectedIcon = Res.drawable.nav_warnings,
    ),
    SEA(
        selectedIcon = Res.drawable.nav_sea_selected,
        unselectedIcon = Res.drawable.nav_sea,
    ),
    CYCLONES(
        selectedIcon = Res.drawable.nav_cyclones_selected,
        unselectedIcon = Res.drawable.nav_cyclones,
    ),
    SEISMIC(
        selectedIcon = Res.drawable.nav_seismic_selected,
        unselectedIcon = Res.drawable.nav_seismic,
    ),
}
