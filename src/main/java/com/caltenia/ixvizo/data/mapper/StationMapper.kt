/*
 * Converts an API station into a domain station, or null when id, name, latitude or longitude is
 * missing, so callers can drop it with mapNotNull.
 */
package com.caltenia.ixvizo.data.mapper

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.data.api.model.Station
import com.caltenia.ixvizo.domain.model.StationModel

class StationMapper {
    /**
     * The forecast flag is not read from the station; each caller says which list the station
     * belongs to.
     */
    fun toDomainModel(station: Station, isForecastStation: Boolean): StationModel? {
        // Check if any required field is null, if so skip this station
        if (station.id == null ||
            station.name == null ||
            station.latitude == null ||
            station.longitude == null
        ) {
            Logger.i { "Invalid station with null value(s) skipped" }
            return null
        }

        // A missing local name falls back to the main name.
        return StationModel(
            id = station.id,
            name = station.name,
            localName = station.localName ?: station.name,
            latitude = station.latitude,
            longitude = station.longitude,
            mapZoom = station.mapZoom,
            coupledVirtualStationId = station.coupledVirtualStation,
            isForecastStation = isForecastStation
        )
    }
}
