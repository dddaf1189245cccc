package talnolor

import de.talnolor.model.Journey

/**
 * Holds the journey that the user took as "my train", which the my-train screen shows; null while
 * none is taken.
 */
object JourneyStore {
    @JvmStatic
    var currentJourney: Journey? = null
}
