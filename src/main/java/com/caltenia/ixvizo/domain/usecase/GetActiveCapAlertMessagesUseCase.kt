/*
 * Exposes alert data from CapRepository as flows and as flattened area and point lists. Each flow
 * emits the cached list first and, only when forceReload is true, a second list fetched from the
 * updated source, so collectors see one or two emissions in that order. The conversion helpers
 * walk info, area and polygon lists and treat any null list as empty.
 */
package com.caltenia.ixvizo.domain.usecase

import com.caltenia.ixvizo.domain.model.AreaModel
import com.caltenia.ixvizo.domain.model.CapAlertModel
import com.caltenia.ixvizo.domain.model.PointModel
import com.caltenia.ixvizo.domain.model.PolygonModel
import com.caltenia.ixvizo.domain.repository.CapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetActiveCapAlertMessagesUseCase(
    private val capRepository: CapRepository
) {

    fun execute(
        forceReload: Boolean
    ): Flow<List<CapAlertModel>> = flow {

        // Load cache first
        val cachedCapAlertModels = capRepository.getCachedActiveCapAlertMessages()
        // The cached list is emitted unconditionally, even when empty, so collectors get a first
        // value before any reload.
        emit(cachedCapAlertModels)

        // force reload optional
        if (!forceReload) return@flow

        // Load updated data
        emit(capRepository.getUpdatedActiveCapAlertMessages())
    }

    fun executeAreaModel(
        forceReload: Boolean
    ): Flow<List<AreaModel>> = flow {

        // Load cache first
        val cachedCapAlertModels = capRepository.getCachedActiveCapAlertMessages().flatMap {
            convertToAreaModel(it)
        }
        emit(cachedCapAlertModels)

        // force reload optional
        if (!forceReload) return@flow

        // Load updated data
        emit(capRepository.getUpdatedActiveCapAlertMessages().flatMap {
            convertToAreaModel(it)
        })
    }

    /**
     * An alert with null info, or infos with null areas, contributes nothing, so the result can be
     * empty.
     */
    fun convertToAreaModel(capAlertModel: CapAlertModel): List<AreaModel> {
        val info = capAlertModel.info ?: emptyList()
        return info.flatMap { it.area ?: emptyList() }
    }

    /**
     * Each polygon becomes its own inner list; for example, one info with two areas holding one
     * polygon each gives two inner lists.
     */
    fun convertToPointList(capAlertModel: CapAlertModel): List<List<PointModel>> {
        val infoList = capAlertModel.info ?: emptyList()
        return infoList.flatMap { info ->
            val areaList = info.area ?: emptyList()
            areaList.flatMap { area ->
                val polygonList = area.polygon ?: emptyList()
                polygonList.map { polygon ->
                    convertPolygon(polygon)
                }
            }
        }
    }

    /**
     * Copies each point's latitude and longitude into a new PointModel; a polygon with null points
     * gives an empty list.
     */
    private fun convertPolygon(polygon: PolygonModel): List<PointModel> {
        return polygon.points?.map { points ->
            PointModel(
                latitude = points.latitude,
                longitude = points.longitude
            )
        } ?: emptyList()
    }

}
