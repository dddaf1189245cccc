/*
 * Helpers over a Connection's sections: a date-time built from the departure date and the arrival
 * time, the index of the first cancelled section, and the minutes from that date-time to a
 * timestamp.
 */
package talnolor

import de.talnolor.model.Connection
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.DurationUnit

object ConnectionUtils {
    @JvmStatic
    fun Connection.toTimeInterval(): LocalDateTime? {
        // An empty sections list gives a null last element, so the result is null.
        if (sections.getOrNull(sections.lastIndex) == null) return null
        return departureDate.withSlot(getArrivalLocation().arrivalTime)
    }

    @JvmStatic
    fun indexOfFirstMarked(connection: Connection): Int {
        for (i in connection.sections.indices) {
            if (connection.sections[i].isCancelled) return i
        }
        // Returned when no section is cancelled, including an empty list.
        return -1
    }

    @JvmStatic
    fun minutesUntil(connection: Connection, timestamp: Instant): Int {
        // With no date-time the result is 0; otherwise it is positive when the timestamp is later
        // and negative when earlier.
        val start = connection.toTimeInterval() ?: return 0
        return timestamp.minus(start.toInstant(TimeZone.currentSystemDefault()))
            .toLong(DurationUnit.MINUTES).toInt()
    }
}
