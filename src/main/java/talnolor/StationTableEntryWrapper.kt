/*
 * Bundles a station-table row's icon, time, key, optional journey and messages.
 */
package talnolor

import de.talnolor.model.Journey

data class StationTableEntryWrapper (
    val signet: JourneyIconInfo,
    val time: TimeData,
    val key : String,
    val journey : Journey?,
    val messages : ArrayList<*>
)
