package com.caltenia.ixvizo.ui.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.theme.SearchBarIconColor

// Back arrow icon shown in the station search bar.
internal val stationSearchBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = LocalTranslations.current.label_back,
        modifier = Modifier.size(24.dp),
        tint = SearchBarIconColor,
    )
}
