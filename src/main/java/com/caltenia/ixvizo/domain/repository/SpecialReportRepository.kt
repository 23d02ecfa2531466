/*
 * Serves special report lists by suspending update or cached getter, builds a report's file URL
 * from its id, and gives the last fetch time as an Instant.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.SpecialReportModel
import kotlinx.datetime.Instant

interface SpecialReportRepository {
    suspend fun getUpdatedSpecialReports(): List<SpecialReportModel>
    fun getCachedSpecialReports(): List<SpecialReportModel>
    fun generateSpecialReportFileUrl(id: Int): String
    fun lastFetchedAt(): Instant
}
