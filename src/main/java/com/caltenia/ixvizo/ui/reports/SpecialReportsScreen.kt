/*
 * Shows a scrollable list of special reports and asks the user to confirm before a report is
 * opened. SpecialReportsScreen reads the report list from a view model, shows a header, one card
 * per report and a snackbar when opening fails. Each card keeps its own dialog state and passes
 * the report id upward only after the user confirms. Errors come in from the caller and go back
 * out through the clear callback once the snackbar is done, so the caller owns the error state.
 */
package com.caltenia.ixvizo.ui.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.model.SpecialReportModel
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.roundedCornerShape
import com.caltenia.ixvizo.ui.settings.CloseButton
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.basicDialogBodyColor
import com.caltenia.ixvizo.ui.theme.basicDialogTitleColor
import com.caltenia.ixvizo.ui.theme.darkTitlesColor
import com.caltenia.ixvizo.ui.theme.settingsBackgroundColor
import com.caltenia.ixvizo.ui.theme.specialReportsListItemBackgroundColor
import com.caltenia.ixvizo.ui.theme.specialReportsListItemIconBackgroundColor
import com.caltenia.ixvizo.ui.theme.specialReportsListItemTextColor
import com.caltenia.ixvizo.ui.theme.topBarBackground
import com.caltenia.ixvizo.viewmodel.SpecialReportError
import com.caltenia.ixvizo.viewmodel.SpecialReportsViewModel
import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_open_pdf
import ixvizo.composeapp.generated.resources.ic_warning
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Errors and clicks are passed in and out as parameters, while the report list comes from the view
 * model, so opening a report and reporting its failure are handled by the caller.
 */
@Composable
fun SpecialReportsScreen(
    specialReportError: SpecialReportError?,
    onBackClick: () -> Unit,
    onSpecialReportClicked: (Int) -> Unit,
    clearSpecialReportError: () -> Unit
) {
    val translations = LocalTranslations.current

    // The view model is resolved through Koin inside the composable rather than passed in by the
    // caller.
    val viewModel = koinViewModel<SpecialReportsViewModel>()
    val uiState = viewModel.state

    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the error value, so the effect starts again whenever a different error is passed
    // in, and does nothing while the error is null.
    LaunchedEffect(specialReportError) {
        specialReportError?.let {
            // Show SnackBar here
            val message = when (it) {
                SpecialReportError.Timeout -> translations.error_openPdfDownloadTimeout
                SpecialReportError.Other -> translations.error_openPdfOther
            }
            // showSnackbar suspends until the snackbar is dismissed or its short duration ends, so
            // the clear call below runs only after the message has been shown.
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Short
            )
            // Clearing after display lets the same error kind show again later: the key goes to
            // null and then back to a value, which restarts the effect.
            clearSpecialReportError()
        }
    }

    // Runs on first composition and again each time the translations object changes, telling the
    // view model that the language changed.
    LaunchedEffect(translations) {
        viewModel.onLanguageChanged()
    }

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(settingsBackgroundColor)
        ) {
            // The header is the first list item, so it scrolls away with the reports instead of
            // staying pinned.
            item { SpecialReportsHeader(onBackClick, translations) }
            item { Spacer(modifier = Modifier.height(8.dp)) }
            // One card per report, in the order the state list holds them; with an empty list only
            // the header and the two spacers show.
            items(uiState.reports) { report ->
                SpecialReportListItem(report, onSpecialReportClicked)
            }
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }
    }
}

/**
 * A tap on the card only opens a confirmation dialog; the report id reaches the callback only from
 * the dialog's confirm button.
 */
@Composable
fun SpecialReportListItem(
    report: SpecialReportModel,
    onSpecialReportClicked: (Int) -> Unit
) {
    val translations = LocalTranslations.current
    // Dialog visibility is remembered per card, so opening the dialog on one card leaves the
    // others unchanged.
    var isConfirmationDialogVisible by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .shadow(4.dp, shape = roundedCornerShape)
            .background(
                specialReportsListItemBackgroundColor,
                shape = roundedCornerShape
            )
            .clip(roundedCornerShape)
            .clickable { isConfirmationDialogVisible = true }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(specialReportsListItemIconBackgroundColor, shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The tint is the card background colour, so the warning glyph looks cut out
                    // of the round icon badge.
                    Icon(
                        painter = painterResource(Res.drawable.ic_warning),
                        contentDescription = translations.label_warning,
                        tint = specialReportsListItemBackgroundColor,
                        modifier = Modifier.padding(4.dp)
                    )
                }
                // The weighted spacer takes the free width and pushes the label and the PDF icon
                // to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = translations.label_openPdf,
                    color = specialReportsListItemTextColor,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W700, lineHeight = 16.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(6.dp))
                Icon(
                    painter = painterResource(Res.drawable.ic_open_pdf),
                    contentDescription = translations.label_openPdf
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The title has no line limit, so long titles wrap in full, while the description
            // below is cut to two lines with an ellipsis.
            Text(
                text = report.title,
                color = specialReportsListItemTextColor,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W700, lineHeight = 16.sp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The 3dp divider reuses the icon badge colour to separate the title from the
            // description.
            HorizontalDivider(
                color = specialReportsListItemIconBackgroundColor,
                thickness = 3.dp
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = report.description,
                color = specialReportsListItemTextColor,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W500, lineHeight = 14.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }

    // The dialog is placed after the Box, not inside it, because AlertDialog shows in its own
    // window whatever its position in the tree.
    if (isConfirmationDialogVisible) {
        // Tapping outside, pressing back or pressing the dismiss button all just hide the dialog,
        // and no callback is invoked.
        AlertDialog(
            onDismissRequest = { isConfirmationDialogVisible = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        isConfirmationDialogVisible = false
                        onSpecialReportClicked(report.id)
                    }
                ) {
                    ConfirmButtonText(translations = translations)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { isConfirmationDialogVisible = false }
                ) {
                    DismissButtonText(translations = translations)
                }
            },
            title = {
                Text(
                    text = translations.title_openPdfDialog,
                    color = basicDialogTitleColor
                )
            },
            text = {
                Text(
                    text = translations.body_openPdfDialog,
                    color = basicDialogBodyColor
                )
            }
        )
    }
}

/**
 * Top bar of the special reports screen: the title on the start side and the round close button,
 * as in the settings screen, on the end side.
 */
@Composable
fun SpecialReportsHeader(onBackClick: () -> Unit, translations: Translations) {
    // The row is 100dp tall and aligns its children to the bottom, so the close button sits near
    // the lower edge.
    Row(
        Modifier.fillMaxWidth().height(100.dp).shadow(4.dp).background(topBarBackground),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Spacer(Modifier.width(16.dp))
        // The weighted box takes all width left after the spacers and the close button, so a long
        // title is cut with an ellipsis instead of pushing the button out. Because it fills the
        // full height, the title is centred over the whole 100dp.
        Box(Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
            Text(
                text = translations.label_specialForecasts,
                color = darkTitlesColor,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = AppFontFamily(translations),
                    lineHeight = 28.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp)
            )
        }
        Spacer(Modifier.width(16.dp))
        // The vertical padding sets how far the bottom-aligned close button sits above the bottom
        // edge of the bar.
        CloseButton(translations, Modifier.padding(horizontal = 0.dp, vertical = 18.dp), onBackClick)
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * Label of the dialog's confirm button, taken from the current translations.
 */
@Composable
fun ConfirmButtonText(translations: Translations) {
    Text(text = translations.label_openPdfDialogPositiveButton)
}

/**
 * Label of the dialog's dismiss button, taken from the current translations.
 */
@Composable
fun DismissButtonText(translations: Translations) {
    Text(text = translations.label_openPdfDialogNegativeButton)
}
