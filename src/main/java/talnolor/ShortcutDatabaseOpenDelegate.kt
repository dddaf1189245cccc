/*
 * Room open delegate for schema version 1, which has a single table named ShortcutCandidate. It
 * creates that table, a unique index on (type, key), and Room's master table holding the identity
 * hash. Opening the database is forwarded to the database object, and validation compares the live
 * table with a hand-built expected TableInfo. Any change to the CREATE statements must be mirrored
 * in onValidateSchema, or validation will fail.
 */
package talnolor

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import de.talnolor.data.AppDatabase_Impl

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class ShortcutDatabaseOpenDelegate(
    private val database: AppDatabase_Impl
) : RoomOpenDelegate(1, "c340ca227bb0fccfedbe9ba9223069dc", "befd879acbf2b32dafc72d7c272c035b") {
    override fun createAllTables(connection: SQLiteConnection) {
        // systemId is the primary key. payload and lastUsage are the only columns that allow null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `ShortcutCandidate` (`systemId` TEXT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `payload` TEXT, `registered` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lastUsage` INTEGER, PRIMARY KEY(`systemId`))"
        )
        // The unique index makes an insert fail when another row already has the same type and
        // key.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ShortcutCandidate_type_key` ON `ShortcutCandidate` (`type`, `key`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The master table always holds one row, id 42, storing the same hash that is passed as
        // the first hash to the superclass.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c340ca227bb0fccfedbe9ba9223069dc')"
        )
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Only the ShortcutCandidate table is dropped; the master table remains.
        connection.execSQL(
            "DROP TABLE IF EXISTS `ShortcutCandidate`"
        )
    }

    override fun onCreate(connection: SQLiteConnection) {

    }

    override fun onOpen(connection: SQLiteConnection) {
        database.onDatabaseOpened(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {

    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val map = LinkedHashMap<String, TableInfo.Column>()
        // The Column arguments are name, type, not-null flag, primary-key position, default value
        // and origin. Only systemId has position 1, which makes it the sole key column.
        map.put("systemId", TableInfo.Column("systemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        map.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        map.put("key", TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        map.put("payload", TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        map.put("registered", TableInfo.Column("registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        map.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        map.put("lastUsage", TableInfo.Column("lastUsage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected schema has no foreign keys, so any foreign key in the live table causes a
        // mismatch.
        val foreignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val set = LinkedHashSet<TableInfo.Index>()
        // The expected index is unique, on type then key, both ascending, matching the CREATE
        // UNIQUE INDEX statement.
        set += TableInfo.Index(
            "index_ShortcutCandidate_type_key",
            true,
            listOf("type", "key"),
            listOf("ASC", "ASC")
        )
        val expected =
            TableInfo("ShortcutCandidate", map, foreignKeys, set)
        val found = TableInfo.read(connection, "ShortcutCandidate")
        // A mismatch returns an invalid result whose message contains both the expected and the
        // found table descriptions.
        if (expected != found) {
            return ValidationResult(
                false,
                "ShortcutCandidate(de.talnolor.shortcuts.ShortcutCandidate).\n Expected:\n$expected\n Found:\n$found"
            )
        }
        return ValidationResult(true, null)
    }
}
