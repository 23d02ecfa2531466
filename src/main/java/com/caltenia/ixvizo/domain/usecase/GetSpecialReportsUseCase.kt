/*
 * Emits one list of special reports in a single emission. The list comes from the repository's
 * updated source when a reload is forced or the last fetch is older than the two-minute interval,
 * and from its cache otherwise.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.common.DataRefreshPolicy
import com.caltenia.ixvizo.domain.model.SpecialReportModel
import com.caltenia.ixvizo.domain.repository.SpecialReportRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSpecialReportsUseCase(
    private val specialReportRepository: SpecialReportRepository,
) {
    private val refreshIntervalMinutes: Long = 2

    fun execute(forceReload: Boolean, languageCode: String): Flow<List<SpecialReportModel>> =
        flow {
            // Check if we need fresh data based on refresh interval
            val needsFreshData = forceReload || DataRefreshPolicy.needsRefreshAfterMinutes(
                createdAt = specialReportRepository.lastFetchedAt(),
                minutes = refreshIntervalMinutes
            )
            val data = if (needsFreshData) {
                specialReportRepository.getUpdatedSpecialReports()
            } else {
                specialReportRepository.getCachedSpecialReports()
            }
            // Uses a substring match, so a report is kept whenever its language code contains the
            // requested code anywhere within it.
            emit(data.filter { it.languageCode.contains(languageCode) })
        }
}
