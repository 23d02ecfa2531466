/*
 * Shows the warnings sheet's content by reading two view model flows, the warning list and the
 * selected day. Under a fixed header row it chooses one of three bodies: a spinner, a single
 * message, or one expandable card per warning. Each new emission of either flow recomposes the
 * list. The close button only calls the given dismiss listener and leaves hiding the sheet to it.
 */
package com.caltenia.ixvizo.ui.warning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.compose.viewmodel.koinViewModel

import com.caltenia.ixvizo.domain.common.DateUtils
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.OnDismissListener
import com.caltenia.ixvizo.ui.settings.CloseButton
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.bottomSheetContent
import com.caltenia.ixvizo.viewmodel.WarningListContainerViewModel

/**
 * Content of the warnings sheet: the header titled with the selected day, a close button and one
 * expandable card per warning of the tapped area.
 */
@Composable
fun WarningListContainer(onDismissListener: OnDismissListener) {
    val translations = LocalTranslations.current
    // koinViewModel resolves the view model from Koin, scoped to the current ViewModelStoreOwner,
    // so the same instance survives recomposition.
    val viewModel = koinViewModel<WarningListContainerViewModel>()
    val warnings by viewModel.state.collectAsState()
    val daySelectedState by viewModel.daySelectedState.collectAsState()

    // A null day leaves the header's second line empty.
    val title = daySelectedState.daySelected?.let {
        // The day name is formatted with the current translations and their language code, so it
        // follows a change of language.
        DateUtils.getDayOfWeekString(translations, it, translations.languageCode())
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the header the width left after the spacer and close button, so a
                // long title wraps instead of pushing the button off.
                Box(Modifier.weight(1f)) {
                    WarningListContainerHeader(title)
                }
                Spacer(Modifier.width(16.dp))
                CloseButton(translations) { onDismissListener.onDismiss() }
            }
        }
        when {
            // The view model flags every shown entry while it loads.
            warnings.any { it.isLoading } -> item {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            // This is checked only after loading, so a list that is loading shows the spinner even
            // when an entry carries an error. An empty list reads as no warnings available; a
            // non-empty list with any error reads as no data and drops the entries that did load.
            warnings.isEmpty() || warnings.any { it.error != null } -> item {
                // Uses the font family for the current language, so Arabic text renders in Cairo.
                Text(
                    text = if (warnings.isEmpty()) translations.label_noWarningsAvailable else translations.label_noData,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = bottomSheetContent,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = AppFontFamily(translations)
                    )
                )
            }

            else -> items(warnings.toList()) { warning ->
                WarningItemExpandable(
                    title = warning.event ?: warning.headline,
                    onset = warning.onsetFormatted,
                    expires = warning.expiresFormatted,
                    areas = warning.areas,
                    details = warning.description,
                    severity = warning.severity,
                    urgency = warning.urgency,
                    certainty = warning.certainty,
                    instruction = warning.instruction,
                    color = warning.fillColor
                )
            }
        }
        // Adds 40 dp after the last item so the list can scroll its last card above the bottom
        // edge.
        item { Spacer(Modifier.height(40.dp)) }
    }
}
