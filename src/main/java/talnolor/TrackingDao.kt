package talnolor

import de.talnolor.data.tracking.TrackingEvent

/**
 * The tracking database's access to its "tracking_event" table (TrackingDatabase.trackingEventDao).
 * TrackingEventDao carries it out.
 */
interface TrackingDao {
    fun insert(trackingEvent: TrackingEvent)

    fun loadAll(): List<TrackingEvent>
}
