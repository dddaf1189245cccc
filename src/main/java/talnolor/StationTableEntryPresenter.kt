/*
 * Holds a station table entry, its optional follow-up entry, the direction flag and the time zone.
 */
package talnolor

import de.talnolor.model.StationTableEntry
import kotlinx.datetime.TimeZone

data class StationTableEntryPresenter(
    val stationTableEntry: StationTableEntry,
    val followUpStationTableEntry: StationTableEntry?,
    val isDeparture: Boolean,
    val timeZone: TimeZone
)
