/*
 * Helpers for a station board of departures or arrivals. buildConnectionPairs filters and sorts a
 * table's entries and wraps the first ones in StationTableEntryPresenter, each paired with a later
 * entry of the same line. getStopTime supplies the time used for the past-time filter, the pairing
 * test and the presenter input. formatDisplayTime and the two bounds helpers stand alone.
 */
package talnolor

import de.talnolor.model.StationTable
import de.talnolor.model.StationTableEntry
import de.talnolor.utils.ResolvableStopTimeDisplayData
import de.talnolor.utils.defaultClock
import de.talnolor.utils.defaultTimeZone
import de.talnolor.utils.formatCountdown
import de.talnolor.utils.formatTime
import de.talnolor.utils.minutesUntil
import kotlin.math.min

/**
 * Picks departure or arrival times by isDeparture and shows a countdown against clock only when
 * that same side is not canceled; a canceled side falls back to formatTime on the same times.
 */
fun formatDisplayTime(entry: StationTableEntry, isDeparture: Boolean, clock: lsh, timeZone: cxh): ResolvableStopTimeDisplayData {
    val stop = entry.stop
    val times = (if (isDeparture) stop.departureTimes() else stop.arrivalTimes())
    return if (if (isDeparture) !entry.stop.isDepartureCanceled else !entry.stop.isArrivalCanceled) formatCountdown(times, entry.date, timeZone, 0, clock) else formatTime(times)
}

/**
 * Number of items available from offset, capped at maxCount and never negative; e.g. offset 8,
 * maxCount 5, size 10 gives min(2, 5) = 2, and offset 12 gives 0.
 */
fun clampCount(offset: Int, maxCount: Int, size: Int): Int {
    return min(maxOf(0, size - offset), maxCount)
}

/**
 * Checks run in order: count, both offsets, then that each range ends within its size; e.g. offset
 * 3, count 4, size 6 gives 7 > 6 and fails the fourth check.
 */
fun checkSubListBounds(offset: Int, otherSize: Int, otherOffset: Int, count: Int, size: Int) {
    sp4.c(count >= 0, "count (%d) ! >= 0", count)
    sp4.c(offset >= 0, "offset (%d) ! >= 0", offset)
    sp4.c(otherOffset >= 0, "otherOffset (%d) ! >= 0", otherOffset)
    sp4.c(offset + count <= size, "offset (%d) + count (%d) ! <= %d", offset, count, size)
    sp4.c(otherOffset + count <= otherSize, "otherOffset (%d) + count (%d) ! <= %d", otherOffset, count, otherSize)
}

fun buildConnectionPairs(table: StationTable, flags: Int): ArrayList<Any?> {
    // Bit 1 of flags lifts the cap of 3 shown entries.
    val limit = (if ((flags and 1) != 0) Int.MAX_VALUE else 3)
    val timeZone = defaultTimeZone
    // Bit 8 of flags sets filterMode to 0, which keeps only entries whose stop time is not before
    // now; without it every entry is kept.
    val filterMode = (if ((flags and 8) != 0) 0 else 1)
    // Read once so every entry is filtered against the same instant.
    val now = defaultClock.now()
    // Sorting happens after filtering, so the limit below keeps the first entries in comparator
    // order, while partner lookup searches the whole filtered list, including entries past the
    // limit.
    val connections = table.entries.filter {
        (filterMode != 0) || minutesUntil(
            now,
            getStopTime(it, timeZone, table.isDepartureTable)
        ) >= 0
    }.sortedWith(ConnectionOrderComparator(timeZone, table))

    // Each shown entry is paired with the next entry of the same line at the same stop, if any.
    return connections.asSequence().take(limit)
        .map { Pair(it, getStopTime(it, timeZone, table.isDepartureTable)) }.let { sequence ->
            ArrayList<Any?>().also { result ->
                sequence.forEach { (connection, stopTime1) ->
                    result.add(
                        StationTableEntryPresenter(
                            connection,
                            connections.find {
                                // A partner must be a different object with equal line id,
                                // direction, product name and platform and a stop time not earlier
                                // than this one; find returns the first match in sorted order, or
                                // null, and two entries with equal times can pair with each other.
                                it !== connection && it.journey.lineId == connection.journey.lineId && it.journey
                                    .direction == connection.journey.direction && it.journey.product.name == connection.journey
                                    .product.name && it.stop.platform == connection.stop.platform && stopTime1 <= getStopTime(
                                    it,
                                    timeZone,
                                    table.isDepartureTable
                                )
                            },
                            table.isDepartureTable, timeZone
                        )
                    )
                }
            }
        }

}

/**
 * Uses the effective departure time for departure tables and the effective arrival time otherwise,
 * combined with the entry's date and resolved with timeZone.
 */
fun getStopTime(entry: StationTableEntry, timeZone: cxh, isDeparture: Boolean): gm8 {
    val date = entry.date
    val stop = entry.stop
    return exh.b(ife.b(date, if (isDeparture) stop.effectiveDepartureTime else stop.effectiveArrivalTime), timeZone)
}
