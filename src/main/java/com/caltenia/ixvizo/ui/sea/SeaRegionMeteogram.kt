/*
 * Renders the sea-region forecast sheet from the state flow of SeaRegionViewModel. The sheet is a
 * lazy column that holds a header row, the tables/graphs switch, the meteogram and a bottom gap.
 * Whether the column is at its top is passed to the scroll listener.
 */
package com.caltenia.ixvizo.ui.sea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel

import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.ui.settings.CloseButton
import com.caltenia.ixvizo.ui.station.OnBottomSheetScrollStateChangeListener
import com.caltenia.ixvizo.ui.station.ReportScrolledToTop
import com.caltenia.ixvizo.ui.station.TablesGraphsSwitch
import com.caltenia.ixvizo.viewmodel.SeaRegionViewModel


/**
 * Content of the sea-region meteogram sheet: header with close button, the tables/graphs switch
 * and the meteogram card. Tells the listener whether the list is scrolled to its top.
 */
@Composable
fun SeaRegionMeteogram(
    scrollListener: OnBottomSheetScrollStateChangeListener,
    dismissListener: OnDismissListener
) {
    val translations = LocalTranslations.current
    // koinViewModel resolves the view model through Koin for the current view model store owner,
    // so the same instance survives recomposition.
    val vm = koinViewModel<SeaRegionViewModel>()
    // collectAsState recomposes this sheet whenever the view model emits a new state.
    val state by vm.state.collectAsState()

    val listState = rememberLazyListState()
    // This shares its list state with the column below; without that, the reported top status
    // would not follow the user's scrolling.
    ReportScrolledToTop(listState, scrollListener)

    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 gives the header all the width that the spacer and close button leave,
                // so the button keeps its place however long the region name is.
                Box(Modifier.weight(1f)) {
                    SeaRegionMeteogramHeader(state.regionName)
                }
                Spacer(Modifier.width(16.dp))
                CloseButton(translations) { dismissListener.onDismiss() }
            }
        }
        item {
            // The switch writes back through the view model, and the next emitted state moves the
            // selection.
            TablesGraphsSwitch(translations, state.graphsTablesSwitch, vm::setGraphsTablesSwitch)
        }
        item {
            // Receives the whole state and the view model rather than single fields.
            MeteogramTablesAndGraphs(state, vm)
        }
        // Adds a trailing 40 dp gap so the last content does not sit flush with the bottom of the
        // list.
        item { Spacer(Modifier.height(40.dp)) }
    }
}
