/*
 * Turns the repository's moving-bar warnings into one line of text in the chosen language and
 * emits it as a flow. The cached data is emitted first, and a second value built from updated data
 * follows when a reload is forced.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.domain.model.MovingWarningModel
import com.caltenia.ixvizo.domain.repository.CapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWarningMovingBarTextUseCase(
    private val capRepository: CapRepository
) {

    fun execute(forceReload: Boolean,
                language: String = Translations.get().languageCode()
    ): Flow<String> = flow {
        emit(filterByLanguage((capRepository.getCachedMovingBar()),language))
        // Without forceReload the flow completes after the cached text, so collectors receive
        // exactly one value.
        if (!forceReload) return@flow
        emit(filterByLanguage(capRepository.getUpdatedMovingBar(),language))
    }

    private fun filterByLanguage(
        warnings: List<MovingWarningModel>,
        preferredLanguage: String
    ): String {
        Logger.i{"warnings: $warnings"}
        val filteredWarnings = warnings
            .filter { warn ->
                warn.language?.contains(preferredLanguage) == true &&
                        !warn.warningText.isNullOrBlank()
            }
        Logger.i{"filteredWarning: $filteredWarnings"}
        // Language matching is by substring, so "en-US" passes for "en". Kept texts "A" and "B"
        // give "A B", and no match gives an empty string.
        return filteredWarnings.joinToString(" ") { it.warningText.orEmpty() }
    }
}
