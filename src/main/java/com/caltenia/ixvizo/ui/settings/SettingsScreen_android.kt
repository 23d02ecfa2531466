/*
 * Opens a URL by sending an ACTION_VIEW intent through the composition's current context, letting
 * another app display it.
 */
package com.caltenia.ixvizo.ui.settings

import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Suppress("ktlint:standard:function-naming")
@Composable
fun OpenExternalUrl(url: String) {
    val context = LocalContext.current
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
