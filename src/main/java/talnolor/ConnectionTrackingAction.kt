/*
 * Each call inserts the same tracking event through the DAO's insertion adapter, using the
 * connection passed to that call.
 */
package talnolor

import de.talnolor.data.tracking.TrackingEvent

internal class ConnectionTrackingAction(
    private val service: TrackingEventDao,
    private val tracker: TrackingEvent
) : UnaryFunction<SqlConnection, Unit> {
    override fun invoke(connection: SqlConnection) {
        service.insertionAdapter.insert(connection, tracker)
    }

}
