/*
 * Pairs each of four CAP data sets (warning bar, moving bar, active alert messages, alert types)
 * with a suspending update getter and a non-suspending cached getter.
 */
package com.caltenia.ixvizo.domain.repository

import com.caltenia.ixvizo.domain.model.ActiveWarningModel
import com.caltenia.ixvizo.domain.model.CapAlertModel
import com.caltenia.ixvizo.domain.model.MovingWarningModel

interface CapRepository {
    suspend fun getUpdatedWarningBar(): List<ActiveWarningModel>
    fun getCachedWarningBar(): List<ActiveWarningModel>

    suspend fun getUpdatedMovingBar(): List<MovingWarningModel>
    fun getCachedMovingBar(): List<MovingWarningModel>

    /**
     * CheckHasActiveWarningsUseCase calls this update getter on every collection and filters the
     * result by code.
     */
    suspend fun getUpdatedActiveCapAlertMessages(): List<CapAlertModel>
    fun getCachedActiveCapAlertMessages(): List<CapAlertModel>

    suspend fun getUpdatedCapAlertTypes(): List<String>
    fun getCachedCapAlertTypes(): List<String>
}
