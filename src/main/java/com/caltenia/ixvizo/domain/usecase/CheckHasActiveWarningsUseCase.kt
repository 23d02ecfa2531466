/*
 * Emits whether any active CAP alert matches a sea, surface or no-filter choice, by fetching fresh
 * alerts from CapRepository and filtering them by code.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.WarningsConverter
import com.caltenia.ixvizo.domain.repository.CapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckHasActiveWarningsUseCase(
    private val capRepository: CapRepository
) {
    fun execute(
        warningCodeFilter: WarningsConverter.WarningCodeFilter
    ): Flow<Boolean> =
        flow {
            // The flow is cold, so each collector triggers a new update call; nothing here reads
            // the cached alerts.
            val activeAlerts = capRepository.getUpdatedActiveCapAlertMessages()
            val filteredAlerts = activeAlerts.filter {
                // A null code becomes empty, which never contains "sea", so SURFACE keeps such an
                // alert and SEA drops it.
                val alertCodeName = it.code ?: ""
                when (warningCodeFilter) {
                    WarningsConverter.WarningCodeFilter.SEA -> alertCodeName.contains("sea", ignoreCase = true)
                    // SEA and SURFACE split alerts by the same case-insensitive test, so together
                    // they cover every alert.
                    WarningsConverter.WarningCodeFilter.SURFACE -> !alertCodeName.contains("sea", ignoreCase = true)
                    WarningsConverter.WarningCodeFilter.NONE -> true
                }
            }
            emit(filteredAlerts.isNotEmpty())
        }
}
