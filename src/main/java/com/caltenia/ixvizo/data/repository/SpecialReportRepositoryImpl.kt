/*
 * Provides special reports from a local cache or the network, and records the time of the last
 * network fetch in settings. A refresh calls the API, saves the current time, replaces the cached
 * reports and maps the network models. lastFetchedAt reads that time back.
 */
package com.caltenia.ixvizo.data.repository

import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.SpecialReportMapper
import com.caltenia.ixvizo.domain.common.ApiConfig
import com.caltenia.ixvizo.domain.model.SpecialReportModel
import com.caltenia.ixvizo.domain.repository.SpecialReportRepository
import com.russhwolf.settings.Settings
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class SpecialReportRepositoryImpl(
    private val database: OmanDatabase,
    private val mapper: SpecialReportMapper,
    private val api: OmanApiService,
    private val settings: Settings
) : SpecialReportRepository {

    companion object {
        /**
         * Settings key under which the last fetch time is stored, in epoch milliseconds.
         */
        private const val LAST_FETCH_KEY = "reports_last_fetch_time"
    }

    override fun lastFetchedAt(): Instant {
        // With no stored value this is 0 ms, so lastFetchedAt returns 1970-01-01T00:00:00Z.
        val millis = settings.getLongOrNull(LAST_FETCH_KEY) ?: 0L
        return Instant.fromEpochMilliseconds(millis)
    }

    override fun getCachedSpecialReports(): List<SpecialReportModel> {
        return database.getAllSpecialReports().map { mapper.toDomainModel(it) }
    }

    override suspend fun getUpdatedSpecialReports(): List<SpecialReportModel> {
        val networkModels = api.getSpecialReports()

        // This is written only after the API call returns, so a fetch that throws leaves the
        // earlier time in place.
        settings.putLong(LAST_FETCH_KEY, Clock.System.now().toEpochMilliseconds())
        database.clearAndInsertSpecialReports(networkModels)
        return networkModels.map { mapper.toDomainModel(it) }
    }

    override fun generateSpecialReportFileUrl(id: Int): String {
        // The link is built from the id alone, with no network or database access.
        return ApiConfig.getSpecialReportDownloadUrl(id)
    }
}
