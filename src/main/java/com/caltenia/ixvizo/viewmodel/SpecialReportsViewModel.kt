/*
 * Holds the special reports list as Compose state and reloads it from the use case at creation and
 * whenever the language changes, each emitted list replacing the previous one.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.domain.model.SpecialReportModel
import com.caltenia.ixvizo.domain.usecase.GetSpecialReportsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SpecialReportsViewModel(
    private val getSpecialReportsUseCase: GetSpecialReportsUseCase
) : ViewModel() {

    var state by mutableStateOf(State())

    data class State(
        val reports: List<SpecialReportModel> = emptyList()
    )

    init {
        fetchSpecialReports()
    }

    fun onLanguageChanged() {
        fetchSpecialReports()
    }

    private fun fetchSpecialReports() {
        // Any exception ends collection and is ignored, so state keeps the last list delivered, or
        // the empty default.
        viewModelScope.launch {
            try {
                // The language code is read when the load starts, so a reload after a language
                // change requests the new language.
                getSpecialReportsUseCase.execute(forceReload = true, languageCode = Translations.get().languageCode())
                    .flowOn(Dispatchers.IO)
                    .collect { reports ->
                        state = state.copy(reports = reports)
                    }
            } catch (_: Exception) {}
        }
    }
}
