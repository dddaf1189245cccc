package talnolor

import de.talnolor.model.Connection
import kotlin.time.Duration

/**
 * Maps a connection to its duration, the measure of the shortest-duration label.
 */
class ItemToIdMapper : (Connection) -> Duration {
    override fun invoke(connection: Connection): Duration = connection.duration
}
