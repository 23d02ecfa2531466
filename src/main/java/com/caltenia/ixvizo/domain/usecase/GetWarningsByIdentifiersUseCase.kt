/*
 * Looks up CAP alerts whose identifiers are in a given set and turns each of their info entries in
 * the requested language into a display-ready Warning. execute emits a list built from cached
 * alerts and, if forceReload is set, a second list built from updated alerts. An empty identifier
 * set yields one empty list and makes no repository calls. filterAndConvertToWarnings does the
 * filtering and mapping, and formatInstant renders the onset, expires and effective times as text
 * in the configured time zone.
 */
package com.caltenia.ixvizo.domain.usecase

import co.touchlab.kermit.Logger
import com.caltenia.ixvizo.domain.common.TimeZoneConfig
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.Warning
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.domain.model.CapAlertModel
import com.caltenia.ixvizo.domain.repository.CapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
import kotlinx.datetime.toLocalDateTime

class GetWarningsByIdentifiersUseCase(
    private val capRepository: CapRepository
) {
    /**
     * Get warnings filtered by specific identifiers
     * @param identifiers Set of warning IDs to filter
     * @param forceReload Whether to force reload from remote
     * @param language Language code for filtering (empty = all languages)
     * @return Flow emitting list of Warning objects
     */
    fun execute(
        identifiers: Set<String>,
        forceReload: Boolean = false,
        language: String = Translations.get().languageCode(),
    ): Flow<List<Warning>> = flow {
        // If no identifiers provided, emit empty list
        if (identifiers.isEmpty()) {
            Logger.d { "No identifiers provided, returning empty list" }
            emit(emptyList())
            return@flow
        }

        // First emit cached data
        val cachedAlerts = capRepository.getCachedActiveCapAlertMessages()
        val filteredCachedWarnings = filterAndConvertToWarnings(
            alerts = cachedAlerts,
            identifierSet = identifiers,
            language = language,
        )
        // The cached result goes out before the updated alerts are requested; with forceReload
        // false this is the only emission.
        emit(filteredCachedWarnings)

        // If force reload, fetch updated data
        if (forceReload) {
            // Each emission is a complete list filtered again from scratch, so a collector
            // receives two independent lists rather than a merged one.
            val updatedAlerts = capRepository.getUpdatedActiveCapAlertMessages()
            val filteredUpdatedWarnings = filterAndConvertToWarnings(
                alerts = updatedAlerts,
                identifierSet = identifiers,
                language = language,
            )
            emit(filteredUpdatedWarnings)
        }
    }

    /**
     * Filter CAP alerts by identifiers and convert to Warning objects
     */
    private fun filterAndConvertToWarnings(
        alerts: List<CapAlertModel>,
        identifierSet: Set<String>,
        language: String,
    ): List<Warning> {
        // One alert can yield several Warnings, one for each info entry whose language contains
        // the requested code ignoring case. An alert with infos in "de-DE" and "en-US" therefore
        // gives one Warning for "en". Alerts whose identifier is outside the set give none.
        val warnings = alerts.asSequence()
            // Filter by identifier
            .filter { alert ->
                alert.identifier in identifierSet
            }
            // Flatten and convert to Warning
            .flatMap { alert ->
                alert.info.asSequence()
                    .filter { info ->
                        // Filter by selected language
                        info.language.contains(language,true)
                    }
                    .map { info ->
                        Logger.i { "Converting alert to warning: ${alert.identifier}, ${info.event}" }
                        // fillColor and severityColor both take info.severityColor. Null times
                        // stay null instead of being formatted. areas joins each areaDesc with ",
                        // " and no trailing separator, so the areas "North" and "Coast" give
                        // "North, Coast".
                        Warning(
                            identifier = alert.identifier,
                            event = info.event,
                            headline = info.headline,
                            description = info.description,
                            instruction = info.instruction,
                            onset = info.onset?.formatInstant(),
                            expires = info.expires?.formatInstant(),
                            effective = info.effective?.formatInstant(),
                            severity = info.severity,
                            severityColor = info.severityColor,
                            urgency = info.urgency,
                            certainty = info.certainty,
                            fillColor = info.severityColor,
                            contact = info.contact,
                            web = info.web,
                            areas = info.area.mapIndexed { index, area ->
                                buildString {append(area.areaDesc); if (index != info.area.lastIndex) append(", ")}
                            }.joinToString ("")
                        )
                    }
            }
            .toList()

        Logger.i { "Filtered to ${warnings.size} warnings from ${identifierSet.size} identifiers" }
        if (warnings.isNotEmpty()) {
            Logger.d { "Warnings: $warnings" }
        }

        return warnings
    }

    /**
     * Format Instant to readable string
     */
    private fun Instant.formatInstant(): String {
        // The instant becomes wall-clock time in TimeZoneConfig.defaultTimeZone(), so the same
        // instant renders differently under a different configured zone.
        val dateTime = this.toLocalDateTime(TimeZoneConfig.defaultTimeZone())
        val month = when (dateTime.monthNumber) {
            1 -> "Jan"
            2 -> "Feb"
            3 -> "Mar"
            4 -> "Apr"
            5 -> "May"
            6 -> "Jun"
            7 -> "Jul"
            8 -> "Aug"
            9 -> "Sep"
            10 -> "Oct"
            11 -> "Nov"
            12 -> "Dec"
            else -> ""
        }

        // Hours 0 to 11 are AM and 12 to 23 are PM. The next line maps 0 to 12 and 13 to 23 onto 1
        // to 11, and it leaves 12 as it is. So 00:05 becomes 12:05 AM, 12:30 becomes 12:30 PM and
        // 18:09 becomes 6:09 PM.
        val amPm = if (dateTime.hour < 12) "AM" else "PM"
        val hour = if (dateTime.hour == 0) 12 else if (dateTime.hour > 12) dateTime.hour - 12 else dateTime.hour
        val minute = dateTime.minute.toString().padStart(2, '0')

        // The result holds the month abbreviation, the unpadded day of month, the full year, then
        // the 12-hour time with a two-digit minute and the AM/PM marker.
        return "$month ${dateTime.dayOfMonth}, ${dateTime.year}, $hour:$minute $amPm"
    }

    /**
     * Enum for filtering warnings by code type
     */
    enum class WarningCodeFilter {
        NONE,
        SEA
    }
}
