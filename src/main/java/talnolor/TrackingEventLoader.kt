/*
 * Reads every tracking_event row on the given SQLite connection, newest timestamp first, and maps
 * each row to a TrackingEvent. Column positions are looked up once by name and then reused for
 * every row. The statement is closed in a finally block, so it is released even when a read or
 * conversion throws.
 */
package talnolor

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection

import de.talnolor.data.tracking.TrackingEvent
import kotlinx.datetime.Instant

class TrackingEventLoader(
    private val dao: TrackingEventDao,
) : UnaryFunction<SQLiteConnection, List<TrackingEvent>> {
    override fun invoke(_connection: SQLiteConnection): List<TrackingEvent> {
        val _stmt = _connection.prepare("SELECT * FROM tracking_event ORDER BY timestamp DESC")
        try {
            val _columnIndexOfTrackingKey = getColumnIndex(_stmt, "trackingKey")
            val _columnIndexOfTrackEvent = getColumnIndex(_stmt, "parameter")
            val _columnIndexOfTimestamp = getColumnIndex(_stmt, "timestamp")
            val _columnIndexOfId = getColumnIndex(_stmt, "id")
            val _result = mutableListOf<TrackingEvent>()
            while (_stmt.step()) {
                val _item: TrackingEvent
                val _tmpTrackingKey: String
                _tmpTrackingKey = _stmt.getText(_columnIndexOfTrackingKey)
                val _tmpTrackEvent: String
                _tmpTrackEvent = _stmt.getText(_columnIndexOfTrackEvent)
                val _tmpTimestamp: Instant
                val _tmp: Long?
                if (_stmt.isNull(_columnIndexOfTimestamp)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfTimestamp)
                }
                // A NULL timestamp column reaches the DAO's converter as null. If the converter
                // returns null, checkNotNull throws IllegalStateException and the whole load
                // fails.
                _tmpTimestamp = checkNotNull(dao.__timestampConverter.instantFromTimestamp(_tmp)) { "Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL." }
                _item = TrackingEvent(_tmpTrackingKey, _tmpTrackEvent, _tmpTimestamp)
                val _tmpId: Int
                // The id is not passed to the constructor, so it is set afterwards, with the
                // stored long narrowed to Int.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                _item.setId(_tmpId)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
