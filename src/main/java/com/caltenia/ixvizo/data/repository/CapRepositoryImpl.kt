/*
 * Serves four kinds of CAP data: the warning bar, the moving bar, alert types and active alert
 * messages. Each has a cached getter reading the database and an updated getter that fetches from
 * the API, replaces the stored copy, then maps the response. Three updated getters log failures
 * and return cached data instead; the moving bar getter logs and rethrows.
 */
package com.caltenia.ixvizo.data.repository

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.data.api.OmanApiService
import com.caltenia.ixvizo.data.db.OmanDatabase
import com.caltenia.ixvizo.data.mapper.CapMapper
import com.caltenia.ixvizo.domain.model.ActiveWarningModel
import com.caltenia.ixvizo.domain.model.CapAlertModel
import com.caltenia.ixvizo.domain.model.MovingWarningModel
import com.caltenia.ixvizo.domain.repository.CapRepository

class CapRepositoryImpl(
    private val database: OmanDatabase,
    private val api: OmanApiService,
    private val capMapper: CapMapper,
) : CapRepository {
    /**
     * Warnings come from the database already as domain models, so no mapper step is needed here.
     */
    override fun getCachedWarningBar(): List<ActiveWarningModel> {
        return database.getAllActiveWarnings()
    }

    override suspend fun getUpdatedWarningBar(): List<ActiveWarningModel> {
        try {
            val warnings = api.getAllWarningBar()
            database.clearAndInsertActiveWarnings(warnings)

            return capMapper.toActiveWarningDomainModel(warnings)

        } catch (e: Exception) {
            Logger.e("getUpdatedWarningBar error: ${e.message}")
            // Failures from the fetch, the database write or the mapper all end in cached data, so
            // this method does not pass the exception on.
            return getCachedWarningBar()
        }
    }

    override fun getCachedMovingBar(): List<MovingWarningModel> {
        return database.getAllMovingWarnings()
    }

    override suspend fun getUpdatedMovingBar(): List<MovingWarningModel> {
        try {
            val warnings = api.getAllMovingBar()
            database.clearAndInsertMovingWarnings(warnings)

            return capMapper.toMovingWarningDomainModel(warnings)

        } catch (e: Exception) {
            Logger.e("getUpdatedMovingBar error: ${e.message}")
            // Callers must handle this failure themselves, since no cached moving bar is returned
            // here.
            throw e
        }
    }

    override fun getCachedCapAlertTypes(): List<String> {
        return database.getAllCapAlertTypes()
    }

    override suspend fun getUpdatedCapAlertTypes(): List<String> {
        try {
            val response = api.getAllCapAlertTypes()
            database.clearAndInsertCapAlertTypes(response)

            return capMapper.toCapAlertTypesDomainModel(response)

        } catch (e: Exception) {
            Logger.e("getUpdatedCapAlertTypes error: ${e.message}")
            return getCachedCapAlertTypes()
        }
    }

    override fun getCachedActiveCapAlertMessages(): List<CapAlertModel> {
        // A null list from the database gives an empty result without calling the mapper.
        return database.getCapAlertList()?.let {
            capMapper.toCapAlertDomainModel(it)
        } ?: emptyList()
    }

    override suspend fun getUpdatedActiveCapAlertMessages(): List<CapAlertModel> {
        try {

            val response = api.getAllCapAlerts()
            database.clearAndInsertCapAlerts(response)

            return capMapper.toCapAlertDomainModel(response)
        } catch (e: Exception) {
            Logger.e("getUpdatedActiveCapAlertMessages error: ${e.message}")
            return getCachedActiveCapAlertMessages()
        }
    }
}
