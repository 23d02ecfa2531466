/*
 * Defines the closed set of map layers, grouped into families, where each leaf is a singleton that
 * builds its display title from whatever Translations object is passed in. Most families keep a
 * lazily built, ordered list of their members in a companion object, along with a default element
 * taken from that list. Where a family has no list to draw from, its default is set directly to a
 * placeholder object. Placeholder leaves such as the various NoElement objects give an empty
 * title, except the warning placeholder.
 */
package com.caltenia.ixvizo.domain.common.map

import com.caltenia.ixvizo.domain.common.Translations

/**
 * Because the hierarchy is sealed, an exhaustive when over MapElement must name every direct leaf
 * and family, so adding a family or leaf makes those whens fail to compile until they handle it.
 */
sealed class MapElement {
    /**
     * Translations is passed on each call instead of being stored, so the same singleton gives its
     * title in whichever language the caller supplies.
     */
    abstract fun title(translations: Translations): String


    /**
     * Leaves in different families may share a name, as with TEMPERATURE here and in
     * StationElement, but they are distinct types and never equal each other.
     */
    sealed class ModelElement: MapElement() {
        /**
         * As a data object, this leaf's toString is its plain name, and equality depends only on
         * its type.
         */
        data object TEMPERATURE: ModelElement() {
            override fun title(translations: Translations) = translations.label_temperature
        }

        data object HUMIDITY: ModelElement() {
            override fun title(translations: Translations) = translations.label_humidity
        }

        data object WIND_SPEED: ModelElement() {
            override fun title(translations: Translations) = translations.label_windSpeed
        }

        data object WIND_GUST: ModelElement() {
            override fun title(translations: Translations) = translations.label_windGust
        }

        data object PRECIPITATION: ModelElement() {
            /**
             * This title comes from the hourly precipitation label, while the PRECIPITATION leaves
             * of the observation and station families use label_precipitation.
             */
            override fun title(translations: Translations) = translations.label_hourly_precipitation
        }

        data object ACCUMULATED_PRECIPITATION_24_HOURS: ModelElement() {
            override fun title(translations: Translations) = translations.label_accumulated_precipitation_24_hours
        }

        data object TOTAL_CLOUD_COVER: ModelElement() {
            override fun title(translations: Translations) = translations.label_model_total_cloud_cover
        }

        data object PRESSURE: ModelElement() {
            override fun title(translations: Translations) = translations.label_pressure
        }


        companion object {
            /**
             * The order of this list, not the order of declaration, sets firstElement. The default
             * lazy delegate builds the list once, on first access, with synchronized
             * initialisation.
             */
            val allElements by lazy {
                listOf(
                    TEMPERATURE,
                    HUMIDITY,
                    WIND_SPEED,
                    WIND_GUST,
                    PRECIPITATION,
                    ACCUMULATED_PRECIPITATION_24_HOURS,
                    TOTAL_CLOUD_COVER,
                    PRESSURE,
                )
            }

            /**
             * This resolves to TEMPERATURE. first() would throw NoSuchElementException on an empty
             * list, but this list is fixed and holds eight entries.
             */
            val firstElement by lazy { allElements.first() }
        }
    }

    sealed class RadarElement: MapElement() {

        data object COLUMN_MAX: RadarElement() {
            override fun title(translations: Translations) = translations.label_radar_column_max
        }

        data object RAIN_RATE: RadarElement() {
            override fun title(translations: Translations) = translations.label_radar_rain_rate
        }

        data object NOWCASTING: RadarElement() {
            override fun title(translations: Translations) = translations.label_radar_nowcasting
        }

        companion object {
            /**
             * This order differs from the declaration order: NOWCASTING comes second and RAIN_RATE
             * last, so firstElement resolves to COLUMN_MAX.
             */
            val allElements by lazy {
                listOf(
                    COLUMN_MAX,
                    NOWCASTING,
                    RAIN_RATE,
                )
            }

            val firstElement by lazy { allElements.first() }
        }
    }

    sealed class SatelliteElement: MapElement() {

        data object NATURAL_COLOUR: SatelliteElement() {
            override fun title(translations: Translations) = translations.label_satellite_natural_colour
        }

        data object DUST: SatelliteElement() {
            override fun title(translations: Translations) = translations.label_satellite_dust
        }

        data object IR_10_8: SatelliteElement() {
            override fun title(translations: Translations) = translations.label_satellite_ir_10_8
        }

        data object TROPICAL_AIR_MASS: SatelliteElement() {
            override fun title(translations: Translations) = translations.label_satellite_tropical_air_mass
        }

        companion object {
            /**
             * The list follows declaration order, so firstElement resolves to NATURAL_COLOUR.
             */
            val allElements by lazy {
                listOf(
                    NATURAL_COLOUR,
                    DUST,
                    IR_10_8,
                    TROPICAL_AIR_MASS,
                )
            }

            val firstElement by lazy { allElements.first() }
        }
    }

    /**
     * This is a direct leaf with no companion, so it has no list or default, and its title is
     * always the empty string.
     */
    data object EmptyNoElement: MapElement() {
        override fun title(translations: Translations) = ""
    }

    /**
     * Like EmptyNoElement, this is a bare leaf whose title is always empty.
     */
    data object CyclonesNoElement: MapElement() {
        override fun title(translations: Translations) = ""
    }

    /**
     * This family's only leaf is the placeholder WarningNoElement, and its companion keeps an
     * empty list.
     */
    sealed class WarningElement: MapElement() {
        data object WarningNoElement: WarningElement() {
            /**
             * Unlike the other placeholders, this one returns a translated, non-empty title.
             */
            override fun title(translations: Translations) = translations.label_roads_hidden
        }

        companion object {
            val allElements by lazy {
                // The list has no entries, so any code that iterates allElements for this family
                // finds nothing to show.
                listOf<SeaWarningElement>()
            }

            /**
             * The default is set directly to the placeholder because first() on the empty list
             * above would throw.
             */
            val firstElement by lazy { WarningNoElement }
        }
    }

    /**
     * This family follows the same pattern as WarningElement: one placeholder leaf, an empty list
     * and a hard-wired default.
     */
    sealed class SeaWarningElement: MapElement() {
        data object SeaWarningNoElement: SeaWarningElement() {
            override fun title(translations: Translations) = ""
        }

        companion object {
            val allElements by lazy {
                listOf<SeaWarningElement>()
            }

            /**
             * The default is always SeaWarningNoElement, whose title is empty.
             */
            val firstElement by lazy { SeaWarningNoElement }
        }
    }

    /**
     * This is a bare leaf with an empty title and no companion list.
     */
    data object SeismicNoElement: MapElement() {
        override fun title(translations: Translations) = ""
    }

    sealed class SeaObservationElement: MapElement() {
        data object SEA_TEMPERATURE: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_seaTemperature
        }

        data object SEA_LEVEL: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_seaLevel
        }

        data object WIND_SPEED: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_windSpeed
        }

        data object WIND_GUST: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_windGust
        }

        data object TEMPERATURE: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_temperature
        }

        data object HUMIDITY: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_humidity
        }

        data object PRECIPITATION: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_precipitation
        }

        data object PRESSURE: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_pressure
        }

        data object SOLAR_RADIATION: SeaObservationElement() {
            override fun title(translations: Translations) = translations.label_solarRadiation
        }

        companion object {
            /**
             * In this list, SEA_TEMPERATURE and SEA_LEVEL come first, then TEMPERATURE and
             * HUMIDITY move ahead of WIND_SPEED compared with the declaration order, so
             * firstElement resolves to SEA_TEMPERATURE.
             */
            val allElements by lazy {
                listOf(
                    SEA_TEMPERATURE,
                    SEA_LEVEL,
                    TEMPERATURE,
                    HUMIDITY,
                    WIND_SPEED,
                    WIND_GUST,
                    PRECIPITATION,
                    PRESSURE,
                    SOLAR_RADIATION,
                )
            }

            val firstElement by lazy { allElements.first() }
        }
    }

    /**
     * These titles use sea-model keys for most leaves, but WIND_WAVES_PERIOD reads the general
     * label_windWavesPeriod key.
     */
    sealed class SeaModelElement: MapElement() {
        data object SEA_SURFACE_WIND: SeaModelElement() {
            override fun title(translations: Translations) = translations.label_seaSurfaceWind
        }

        data object TOTAL_WAVES: SeaModelElement() {
            override fun title(translations: Translations) = translations.label_sea_model_total_waves
        }

        data object WIND_WAVES_HEIGHT: SeaModelElement() {
            override fun title(translations: Translations) = translations.label_sea_model_wind_waves_height
        }

        data object WIND_WAVES_PERIOD: SeaModelElement() {
            override fun title(translations: Translations) = translations.label_windWavesPeriod
        }

        data object SWELL_HEIGHT: SeaModelElement() {
            override fun title(translations: Translations) = translations.label_sea_model_swell_height
        }

        data object SWELL_PERIOD: SeaModelElement() {
            override fun title(translations: Translations) = translations.label_sea_model_swell_period
        }

        companion object {
            /**
             * TOTAL_WAVES is placed ahead of SEA_SURFACE_WIND, which is declared first, so
             * firstElement resolves to TOTAL_WAVES.
             */
            val allElements by lazy {
                listOf(
                    TOTAL_WAVES,
                    SEA_SURFACE_WIND,
                    WIND_WAVES_HEIGHT,
                    WIND_WAVES_PERIOD,
                    SWELL_HEIGHT,
                    SWELL_PERIOD,
                )
            }

            val firstElement by lazy { allElements.first() }
        }
    }

    /**
     * This family has the same seven names and the same labels as SeaObservationElement without
     * its two sea-only leaves. It is still a separate type, so a StationElement never matches a
     * SeaObservationElement in a when or an equality check.
     */
    sealed class StationElement: MapElement() {
        data object TEMPERATURE: StationElement() {
            override fun title(translations: Translations) = translations.label_temperature
        }

        data object HUMIDITY: StationElement() {
            override fun title(translations: Translations) = translations.label_humidity
        }

        data object WIND_SPEED: StationElement() {
            override fun title(translations: Translations) = translations.label_windSpeed
        }

        data object WIND_GUST: StationElement() {
            override fun title(translations: Translations) = translations.label_windGust
        }

        data object PRECIPITATION: StationElement() {
            override fun title(translations: Translations) = translations.label_precipitation
        }

        data object PRESSURE: StationElement() {
            override fun title(translations: Translations) = translations.label_pressure
        }

        data object SOLAR_RADIATION: StationElement() {
            override fun title(translations: Translations) = translations.label_solarRadiation
        }

        companion object {
            val allElements by lazy {
                // The list follows declaration order, so firstElement resolves to TEMPERATURE.
                listOf(
                    TEMPERATURE,
                    HUMIDITY,
                    WIND_SPEED,
                    WIND_GUST,
                    PRECIPITATION,
                    PRESSURE,
                    SOLAR_RADIATION,
                )
            }

            val firstElement by lazy { allElements.first() }
        }
    }

    /**
     * The names here resemble those of SeaModelElement, but these leaves use their own meteogram
     * label keys and are a separate type.
     */
    sealed class SeaMeteogramElement: MapElement() {

        data object TOTAL_WAVES: SeaMeteogramElement() {
            override fun title(translations: Translations) = translations.label_sea_meteogram_total_waves
        }

        data object SURFACE_WIND: SeaMeteogramElement() {
            override fun title(translations: Translations) = translations.label_sea_meteogram_surface_wind
        }

        data object WIND_WAVES_HEIGHT: SeaMeteogramElement() {
            override fun title(translations: Translations) = translations.label_sea_meteogram_wind_waves_height
        }

        data object WIND_WAVES_PERIOD: SeaMeteogramElement() {
            override fun title(translations: Translations) = translations.label_sea_meteogram_wind_waves_period
        }

        data object SWELLS_HEIGHT: SeaMeteogramElement() {
            override fun title(translations: Translations) = translations.label_sea_meteogram_swells_height
        }

        data object SWELLS_PERIOD: SeaMeteogramElement() {
            override fun title(translations: Translations) = translations.label_sea_meteogram_swells_period
        }

        companion object {
            /**
             * The list follows declaration order, so firstElement resolves to TOTAL_WAVES.
             */
            val allElements by lazy {
                listOf(
                    TOTAL_WAVES,
                    SURFACE_WIND,
                    WIND_WAVES_HEIGHT,
                    WIND_WAVES_PERIOD,
                    SWELLS_HEIGHT,
                    SWELLS_PERIOD,
                )
            }

            val firstElement by lazy { allElements.first() }
        }
    }
}
