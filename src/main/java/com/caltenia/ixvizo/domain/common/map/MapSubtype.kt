/*
 * Models map subtypes as a sealed hierarchy: weather and sea each group several singleton
 * subtypes, while cyclones, seismic and warnings are single objects with no further subtypes. Each
 * grouped family keeps its members in a lazily built private list and exposes only the first
 * entry.
 */
package com.caltenia.ixvizo.domain.common.map

sealed class MapSubtype {

    sealed class WeatherMapSubtype : MapSubtype() {
        /**
         * Data Objects
         */
        data object STATIONS : WeatherMapSubtype()
        data object MODELS : WeatherMapSubtype()
        data object RADAR : WeatherMapSubtype()
        data object SATELLITES : WeatherMapSubtype()

        companion object {
            private val allSubtypes by lazy {
                listOf(STATIONS, MODELS, RADAR, SATELLITES)
            }

            /**
             * Resolves to STATIONS, so reordering the list above changes this value.
             */
            val firstSubtype by lazy { allSubtypes.first() }
        }
    }

    sealed class SeaSubtype : MapSubtype() {
        /**
         * Data Objects
         */
        data object SEA_WARNINGS : SeaSubtype()
        data object SEA_OBSERVATIONS : SeaSubtype()
        data object SEA_MODELS : SeaSubtype()

        companion object {
            private val allSubtypes by lazy {
                listOf(SEA_WARNINGS, SEA_OBSERVATIONS, SEA_MODELS)
            }

            /**
             * Resolves to SEA_WARNINGS, the head of the list above.
             */
            val firstSubtype by lazy { allSubtypes.first() }
        }
    }

    data object CyclonesNoSubtype : MapSubtype()

    data object SeismicNoSubtype : MapSubtype()

    data object WarningsNoSubtype : MapSubtype()
}
