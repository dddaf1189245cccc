/*
 * Room open delegate for a version-1 database with a single tracking_event table. Its columns are
 * non-null trackingKey and parameter text, a non-null integer timestamp, and an auto-incrementing
 * integer id as the primary key. Room runs createAllTables on a new file and onValidateSchema to
 * check the stored table against this shape. It runs onOpen once the connection is ready. The
 * constructor's identityHash must equal the hash that createAllTables writes into
 * room_master_table.
 */
package talnolor

import de.talnolor.data.tracking.TrackingDatabase_Impl

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class TrackingDatabaseOpenDelegate(
    val database: TrackingDatabase_Impl
) : RoomOpenDelegate(
    version = 1,
    identityHash = "b961d8a1d6d8db14d99effe72fda2fd0",
    legacyIdentityHash = "ee8ccc01c6d5b720be965e4e764ce2fc"
) {
    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        // Runs on each open, registering this connection with the database's invalidation tracker.
        database.initInvalidationTracker(connection)
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before migrations, removing full-text-search sync triggers first.
        dropFtsSyncTriggers(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columnsTrackingEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the primary-key position: 0 for trackingKey, parameter and
        // timestamp, and 1 for id, the only key column. The true flag means NOT NULL.
        columnsTrackingEvent.put("trackingKey", TableInfo.Column("trackingKey", "TEXT", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        columnsTrackingEvent.put("parameter", TableInfo.Column("parameter", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        columnsTrackingEvent.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        columnsTrackingEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysTrackingEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val indicesTrackingEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val infoTrackingEvent: TableInfo = TableInfo("tracking_event", columnsTrackingEvent,
                foreignKeysTrackingEvent, indicesTrackingEvent)
        // The live table is read and compared in full, covering columns, foreign keys and indices.
        // For example, a nullable timestamp fails validation, and the message lists the expected
        // and found shapes.
        val existingTrackingEvent: TableInfo = read(connection, "tracking_event")
        if (!infoTrackingEvent.equals(existingTrackingEvent)) {
            return ValidationResult(false,
                    "tracking_event(de.talnolor.data.tracking.TrackingEvent).\n Expected:\n${infoTrackingEvent}\n Found:\n${existingTrackingEvent}")
        }
        return ValidationResult(true, null)
    }

    public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT makes SQLite assign id when a row is inserted, and ids are never reused
        // after deletion.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tracking_event` (`trackingKey` TEXT NOT NULL, `parameter` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row in room_master_table holds the identity hash, which must stay identical to
        // the constructor's identityHash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b961d8a1d6d8db14d99effe72fda2fd0')")
    }

    public override fun dropAllTables(connection: SQLiteConnection) {
        // Only tracking_event is dropped; room_master_table is kept.
        connection.execSQL("DROP TABLE IF EXISTS `tracking_event`")
    }
}
