/*
 * Room DAO for the tracking_event table that stores events and reads them back ordered by
 * trackingKey. The init block builds an insert adapter whose bind maps TrackingEvent fields onto
 * the INSERT placeholders, with TypeConverters turning the timestamp Instant into a Long; loadAll
 * reverses that mapping. Both methods run through performBlocking on the shared RoomDatabase.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import de.talnolor.data.tracking.TrackingEvent

public class TrackingEventDao(
    private val __db: RoomDatabase,
) : TrackingDao {
    private val __insertAdapterOfTrackingEvent: EntityInsertAdapter<TrackingEvent>

    private val __timestampConverter: TypeConverters

    init {
        this.__timestampConverter = TypeConverters()
        this.__insertAdapterOfTrackingEvent = object : EntityInsertAdapter<TrackingEvent>() {
            // nullif sends NULL for an id of 0 so the table can generate one; a nonzero id such as
            // 7 is written as is, and OR REPLACE replaces any conflicting row instead of failing.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `tracking_event` (`trackingKey`,`parameter`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))"

            protected override fun bind(statement: SQLiteStatement, entity: TrackingEvent) {
                statement.bindText(1, entity.trackingKey)
                statement.bindText(2, entity.parameter)
                // A null from the converter is stored as SQL NULL.
                val _tmp: Long? = __timestampConverter.instantToTimestamp(entity.timestamp)
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp)
                }
                // Placeholder 4 feeds the nullif call, so 0 here becomes NULL.
                statement.bindLong(4, entity.id.toLong())
            }
        }
    }

    public override fun insert(trackingEvent: TrackingEvent) {
        // Writable connection (isReadOnly false) inside a transaction (inTransaction true).
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfTrackingEvent.insert(_connection, trackingEvent)
        }
    }

    public override fun loadAll(): List<TrackingEvent> {
        val _sql: String = "SELECT * FROM tracking_event ORDER BY trackingKey"
        // Read-only connection without a transaction.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are resolved by name once before the loop; a missing column throws.
                val _columnIndexOfTrackingKey: Int = getColumnIndexOrThrow(_stmt, "trackingKey")
                val _columnIndexOfParameter: Int = getColumnIndexOrThrow(_stmt, "parameter")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<TrackingEvent> = mutableListOf<TrackingEvent>()
                while (_stmt.step()) {
                    val _item: TrackingEvent
                    val _tmpTrackingKey: String
                    _tmpTrackingKey = _stmt.getText(_columnIndexOfTrackingKey)
                    val _tmpParameter: String
                    _tmpParameter = _stmt.getText(_columnIndexOfParameter)
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfTimestamp)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfTimestamp)
                    }
                    // A NULL timestamp, or one the converter maps to null, fails here with
                    // IllegalStateException instead of producing an event.
                    val _tmpTimestamp = checkNotNull(__timestampConverter.instantFromTimestamp(_tmp)) {
                        "Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL."
                    }
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    _item = TrackingEvent(_tmpTrackingKey, _tmpParameter, _tmpTimestamp)
                    // id is not a constructor argument, so it is set after construction.
                    _item.id = _tmpId
                    _result.add(_item)
                }
                _result
            } finally {
                // Runs even when a column lookup or conversion throws, so the statement is always
                // closed.
                _stmt.close()
            }
        }
    }
}
