package talnolor

import de.talnolor.model.Connection
import de.talnolor.utils.getArrivalInstant
import kotlinx.datetime.Instant

/**
 * Maps a connection to the instant of its arrival, the measure of the earliest-arrival label.
 */
class EarliestArrivalMeasure : (Connection) -> Instant {
    override fun invoke(connection: Connection): Instant = connection.getArrivalInstant()
}
