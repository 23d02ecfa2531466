/*
 * Keeps UI state for weather warnings fetched by identifier, plus the day the caller selected.
 * setWarningIdentifiers decides whether to load, records the day and passes the identifiers to
 * loadWarningDetails. That method starts a coroutine that collects the use case's flow and
 * replaces the whole warning set on each emission. The coroutine is stored in
 * loadWarningDetailsJob, so a newer request or onCleared cancels an older one.
 */
package com.caltenia.ixvizo.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caltenia.ixvizo.domain.usecase.GetWarningsByIdentifiersUseCase

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn

class WarningListContainerViewModel(
    private val getWarningsByIdentifiersUseCase: GetWarningsByIdentifiersUseCase
) : ViewModel() {

    /**
     * Holds one warning's text fields, time strings and map styling. The loading and error flags
     * are kept per entry. Set membership uses data-class equality, so two entries whose fields are
     * all equal collapse into one.
     */
    @Stable
    data class WarningDetailsState(
        val identifier: String = "",
        val event: String? = null,
        val headline: String? = null,
        val description: String? = null,
        val instruction: String? = null,
        val onset: String? = null,
        val expires: String? = null,
        val effective: String? = null,
        val severity: String? = null,
        val urgency: String? = null,
        val certainty: String? = null,
        val contact: String? = null,
        val web: String? = null,
        val isLoading: Boolean = false,
        val error: String? = null,

        val onsetFormatted: String? = null,
        val expiresFormatted: String? = null,
        val effectiveFormatted: String? = null,

        val fillColor: String = "#1E90FF",
        val fillOpacity: Float = 0.5f,

        val lineColor: String = "#0000FF",
        val lineWidth: Float = 2f,

        val areas: String = ""
    )

    /**
     * Wraps the selected day index. It defaults to 0, and null is allowed because callers can pass
     * it.
     */
    @Stable
    data class DaySelectedState(
        val daySelected: Int? = 0
    )

    /**
     * Starts with a single default entry, so the loading flag set in loadWarningDetails has
     * something to mark before the first emission arrives.
     */
    private val _state = MutableStateFlow<Set<WarningDetailsState>>(setOf(WarningDetailsState()))

    val state: StateFlow<Set<WarningDetailsState>> = _state

    private val _daySelectedState = MutableStateFlow(DaySelectedState())
    val daySelectedState: StateFlow<DaySelectedState> = _daySelectedState

    /**
     * Holds the running load so a later call can cancel it before starting another.
     */
    private var loadWarningDetailsJob: Job? = null


    // When identifier is passed
    fun setWarningIdentifiers(identifiers: Set<String>, forceReload: Boolean = true, daySelected: Int?) {
        // Skip reloading warnings that are already shown unless a reload is forced
        val hasChanged =
            _state.value.any { it.identifier in identifiers }
        // Example: the state holds "A" and the call passes {"A","B"} with forceReload false. The
        // method returns here, so "B" is not loaded and the selected day is left unchanged.
        if (hasChanged && !forceReload) return

        // The day is recorded only when a load goes ahead.
        _daySelectedState.value = _daySelectedState.value.copy(daySelected = daySelected)

        loadWarningDetails(identifiers, forceReload)
    }

    private fun loadWarningDetails(identifiers: Set<String>, forceReload: Boolean) {
        // Cancelling first stops an older collection from overwriting the newer request's results.
        loadWarningDetailsJob?.cancel()
        loadWarningDetailsJob = viewModelScope.launch {
            // The flags set in this step apply to whatever entries exist now, not to the requested
            // identifiers.
            try {
                // Emit loading state immediately
                _state.value = _state.value.map { it.copy(isLoading = true, error = null) }.toSet()

                // Each emission replaces the set completely. The *Formatted fields receive the raw
                // strings unchanged.
                getWarningsByIdentifiersUseCase.execute(identifiers, forceReload)
                    .flowOn(Dispatchers.IO)
                    .collect { warnings ->
                        _state.value = warnings.map { warning ->
                            WarningDetailsState(
                                identifier = warning.identifier,
                                event = warning.event,
                                headline = warning.headline,
                                description = warning.description,
                                instruction = warning.instruction,
                                onset = warning.onset,
                                onsetFormatted = warning.onset,
                                expires = warning.expires,
                                expiresFormatted = warning.expires,
                                effective = warning.effective,
                                effectiveFormatted = warning.effective,
                                severity = warning.severity,
                                urgency = warning.urgency,
                                certainty = warning.certainty,
                                contact = warning.contact,
                                web = warning.web,
                                isLoading = false,
                                error = null,
                                fillColor = warning.fillColor,
                                fillOpacity = warning.fillOpacity,
                                lineColor = warning.lineColor,
                                lineWidth = warning.lineWidth,
                                areas = warning.areas
                            )
                        }.toSet()
                    }
            } catch (e: CancellationException) {
                // Coroutine was cancelled, don't update state
            } catch (e: Exception) {
                // On failure, every current entry gets the message, or a fallback text when the
                // exception has none.
                _state.value = _state.value.map {
                    it.copy(
                        isLoading = false,
                        error = (e.message ?: "Unknown error occurred")
                    )
                }.toSet()
            }
        }
    }

    /**
     * Stops any load still collecting before the ViewModel is torn down.
     */
    override fun onCleared() {
        loadWarningDetailsJob?.cancel()
        super.onCleared()
    }
}
