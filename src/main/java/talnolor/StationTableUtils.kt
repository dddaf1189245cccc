package talnolor

import de.talnolor.model.StationTableEntry

/**
 * Helpers of the station board's grouped rows.
 */
object StationTableUtils {

    /**
     * One row of the station board: the journeys shown together in it, led by [journey].
     * Without a list of its own (a station name row) the row holds its leading journey alone.
     */
    class StationEntry(private val journey: StationTableEntry, journeys: List<StationTableEntry>?) {

        val journeys: List<StationTableEntry> = journeys ?: listOf(journey)

        /**
         * The journey that leads the row.
         */
        fun journey(): StationTableEntry = journey
    }
}
