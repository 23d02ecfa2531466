/*
 * Draws the sea meteogram card: a title bar, a row of category chips, and then either an hourly
 * table or a set of graphs for the chosen category. Whether tables or graphs appear depends on
 * state.graphsTablesSwitch, with LEFT for tables and RIGHT for graphs. Which data set appears
 * depends on state.graphsTablesCategory. A chip tap goes back through vm.setGraphsTablesCategory,
 * so the view model holds the selection and a new state redraws this card.
 */
package com.caltenia.ixvizo.ui.sea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.caltenia.ixvizo.domain.common.map.MapElement
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.SwitchOption
import com.caltenia.ixvizo.ui.TitleBar
import com.caltenia.ixvizo.ui.bottomSheetCardModifier
import com.caltenia.ixvizo.viewmodel.SeaRegionViewModel

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_forecast_hourly_table_icon_column_table
import ixvizo.composeapp.generated.resources.ic_graphs

@Composable
fun MeteogramTablesAndGraphs(
    state: SeaRegionViewModel.SeaStateState,
    vm: SeaRegionViewModel
) {
    val translations = LocalTranslations.current
    Column(modifier = bottomSheetCardModifier, Arrangement.Top, Alignment.Start) {
        // The title follows the same switch as the body below. LEFT gets the tables icon and
        // label, and every other value gets the graphs ones.
        if (state.graphsTablesSwitch == SwitchOption.LEFT) {
            TitleBar(Res.drawable.ic_forecast_hourly_table_icon_column_table, translations.label_tables)
        } else {
            TitleBar(Res.drawable.ic_graphs, translations.label_graphs)
        }
        val graphsTablesCategory = state.graphsTablesCategory
        // The chips get the current category, and the lambda hands a newly chosen one to the view
        // model instead of keeping local state. The selection therefore lives only in
        // SeaStateState.
        MeteogramCategoryChips(
            graphsTablesCategory,
            { vm.setGraphsTablesCategory(it) }
        )
        when (state.graphsTablesSwitch) {
            SwitchOption.LEFT -> { // tables
                // Each category maps to its own ready-made table field in the state, and nothing
                // is computed here.
                when (state.graphsTablesCategory) {
                    MapElement.SeaMeteogramElement.TOTAL_WAVES -> {
                        ForecastMarineHourlyTable(state.totalWavesTableData)
                    }
                    MapElement.SeaMeteogramElement.SURFACE_WIND -> {
                        ForecastMarineHourlyTable(state.seaSurfaceWindTableData)
                    }
                    MapElement.SeaMeteogramElement.WIND_WAVES_HEIGHT -> {
                        ForecastMarineHourlyTable(state.windWaveHeightAndDirectionTableData)
                    }
                    MapElement.SeaMeteogramElement.WIND_WAVES_PERIOD -> {
                        ForecastMarineHourlyTable(state.windWavePeriodTableData)
                    }
                    MapElement.SeaMeteogramElement.SWELLS_HEIGHT -> {
                        ForecastMarineHourlyTable(state.swellHeightAndDirectionTableData)
                    }
                    MapElement.SeaMeteogramElement.SWELLS_PERIOD -> {
                        ForecastMarineHourlyTable(state.swellPeriodTableData)
                    }
                }
            }
            SwitchOption.RIGHT -> { // graphs
                when (state.graphsTablesCategory) {
                    MapElement.SeaMeteogramElement.TOTAL_WAVES -> {
                        // listOfNotNull turns missing graph data into an empty list, so
                        // ForecastMarineGraphs always gets zero or one graph, never null. For
                        // example, a null totalWavesGraphData gives emptyList().
                        ForecastMarineGraphs(listOfNotNull(state.totalWavesGraphData))
                    }
                    MapElement.SeaMeteogramElement.SURFACE_WIND -> {
                        ForecastMarineGraphs(listOfNotNull(state.seaSurfaceWindGraphData))
                    }

                    MapElement.SeaMeteogramElement.WIND_WAVES_HEIGHT -> {
                        ForecastMarineGraphs(listOfNotNull(state.windWaveHeightAndDirectionGraphData))
                    }
                    MapElement.SeaMeteogramElement.WIND_WAVES_PERIOD -> {
                        ForecastMarineGraphs(listOfNotNull(state.windWavePeriodGraphData))
                    }

                    MapElement.SeaMeteogramElement.SWELLS_HEIGHT -> {
                        ForecastMarineGraphs(listOfNotNull(state.swellHeightAndDirectionGraphData))
                    }
                    MapElement.SeaMeteogramElement.SWELLS_PERIOD -> {
                        // Swell period follows the same rule, so a null graph gives an empty list.
                        ForecastMarineGraphs(listOfNotNull(state.swellPeriodGraphData))
                    }
                }
            }
        }
    }
}
