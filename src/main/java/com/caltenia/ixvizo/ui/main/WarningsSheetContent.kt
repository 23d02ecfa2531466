/*
 * Fills a column-scoped container with the warning list and passes the dismiss listener through
 * unchanged.
 */
package com.caltenia.ixvizo.ui.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.ui.warning.WarningListContainer

/**
 * Callable only inside a column's content.
 */
@Composable
fun ColumnScope.WarningsSheetContent(
    dismissWarningsDetailsListener: OnDismissListener
) {
    WarningListContainer(
        onDismissListener = dismissWarningsDetailsListener
    )
}
