package talnolor

import de.talnolor.model.Connection

/**
 * Maps a connection to a Duration2 built from its duration.
 */
class ItemToIdMapper : (Connection) -> Duration2 {
    override fun invoke(connection: Connection) = Duration2(connection.duration)
}
