package talnolor

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The estimated arrival of a trip: its destination's real-time arrival where the journey server
 * gives one, else the planned one ("yyyy-MM-dd" and "HH:mm" in the device's time zone).
 */
class EstimatedTimeOfArrivalChecker(private val clock: () -> Long = System::currentTimeMillis) {

    fun estimate(trip: RouteDetails): EstimatedTimeOfArrival {
        val destination = trip.destination
        val time = destination.realTimeTime ?: destination.time
        val date = destination.realTimeDate ?: destination.date
        val arrival = runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse("$date $time")?.time
        }.getOrNull()
        return EstimatedTimeOfArrival(time, arrival?.let { it - clock() })
    }

    /** Whether the arrival lies in the past; unknown when its time is missing. */
    fun isPast(arrival: EstimatedTimeOfArrival): Boolean = (arrival.durationInMillis ?: 0L) < 0L
}
