package talnolor

import de.talnolor.model.Connection
import de.talnolor.utils.getArrivalInstant

/**
 * Maps a connection to the instant of its arrival, the measure of the earliest-arrival label.
 */
class EarliestArrivalMeasure : (Connection) -> CalculationTime {
    override fun invoke(connection: Connection): CalculationTime = connection.getArrivalInstant()
}
