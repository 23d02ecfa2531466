package com.caltenia.ixvizo.domain.common.map

/**
 * Exhaustive when: adding a MapType fails compilation until its starting subtype is mapped here.
 */
fun MapType.firstSubtype(): MapSubtype {
    return when (this) {
        MapType.WEATHER -> MapSubtype.WeatherMapSubtype.firstSubtype
        MapType.WARNINGS -> MapSubtype.WarningsNoSubtype
        MapType.SEA -> MapSubtype.SeaSubtype.firstSubtype
        MapType.CYCLONES -> MapSubtype.CyclonesNoSubtype
        MapType.SEISMIC -> MapSubtype.SeismicNoSubtype
    }
}

/**
 * Subtypes without elements map straight to their single no-element value.
 */
fun MapSubtype.firstElement(): MapElement {
    return when (this) {
        is MapSubtype.WeatherMapSubtype -> MapElement.StationElement.firstElement
        is MapSubtype.WarningsNoSubtype -> MapElement.WarningElement.firstElement
        is MapSubtype.SeaSubtype -> MapElement.SeaWarningElement.firstElement
        is MapSubtype.CyclonesNoSubtype -> MapElement.CyclonesNoElement
        is MapSubtype.SeismicNoSubtype -> MapElement.SeismicNoElement
    }
}
