package talnolor

import de.talnolor.model.Connection

/**
 * Maps a connection to its number of transfers, the measure of the fewer-transfers label.
 */
class EventValueExtractor : (Connection) -> Int {
    override fun invoke(connection: Connection): Int = connection.transferCount
}
