package talnolor

import de.talnolor.model.Stop

/**
 * Builds a stop between the first and the last of a journey: it carries both its arrival and its
 * departure.
 */
object MiddleStopFactory {
    fun create(stop: JourneyStop, common: CommonBlock, approxDelay: Boolean): Stop =
        StopBuilder(stop, common, approxDelay).build()
}
