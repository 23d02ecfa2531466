/*
 * Wraps the repository's URL builder in a cold flow that emits exactly one string, computed again
 * on each collection.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.repository.SpecialReportRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GenerateSpecialReportFileUrlUseCase(
    private val specialReportRepository: SpecialReportRepository
) {

    fun execute(
        id: Int
    ): Flow<String> = flow {
        emit(specialReportRepository.generateSpecialReportFileUrl(id))
    }
}
