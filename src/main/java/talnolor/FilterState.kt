package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Journey

/**
 * The live map's journey or connection filter: the live map then shows only the trains of the
 * [journey] or of the [connection] that the user opened it from. While the filter is being set
 * up ([isBusy]) or after it has ended ([isDone]), it restricts nothing.
 */
data class FilterState(
    val journey: Journey? = null,
    val connection: Connection? = null,
    val isBusy: Boolean = false,
    val isDone: Boolean = false,
) {
    /** Whether the journey filter restricts the live map now. */
    val isJourneyActive: Boolean
        get() = journey != null && !isBusy && !isDone

    /** Whether the connection filter restricts the live map now. */
    val isConnectionActive: Boolean
        get() = connection != null && !isBusy && !isDone
}
