package talnolor

import de.talnolor.model.Journey2

/**
 * Bundles a journey with its following entry for one station table row.
 */
data class StationTableEntryPresenter(
    val stationTableEntry: Journey2,
    val followUpStationTableEntry: Journey2?,
    val isDeparture: Boolean,
    val timeZone: TimeZoneSource
)
