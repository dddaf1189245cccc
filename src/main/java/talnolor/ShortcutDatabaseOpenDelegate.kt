package talnolor

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

import de.talnolor.data.AppDatabase_Impl

import java.util.LinkedHashMap
import java.util.LinkedHashSet

internal class ShortcutDatabaseOpenDelegate(
    private val database: AppDatabase_Impl
) : RoomOpenDelegate(1, "c340ca227bb0fccfedbe9ba9223069dc", "beee0f98c476068be48544648ee99849") {
    override fun createAllTables(connection: SQLiteConnection) {
        // systemId is the primary key; the unique index below also forbids two rows with the same
        // type and key.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `ShortcutCandidate` (`systemId` TEXT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `payload` TEXT, `registered` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lastUsage` INTEGER, PRIMARY KEY(`systemId`))"
        )
        connection.executeSql(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ShortcutCandidate_type_key` ON `ShortcutCandidate` (`type`, `key`)"
        )
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Row id 42 holds the identity hash; INSERT OR REPLACE keeps a single row whichever way
        // the table is created.
        connection.executeSql(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c340ca227bb0fccfedbe9ba9223069dc')"
        )
    }

    /**
     * Only the data table is dropped; room_master_table is kept.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.executeSql(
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
        // Runs once migration is over, before validation reads the schema.
        RoomDatabaseUtil.finishMigration(connection)
    }

    /**
     * Compares the live table with the expected schema; any difference in columns, nullability, or
     * indexes fails.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val map = LinkedHashMap<String, TableInfo.Column>()
        // Only systemId has primary key position 1; the other columns use 0.
        map.put("systemId", TableInfo.Column("systemId", 1, 1, "TEXT", null, true))
        map.put("type", TableInfo.Column("type", 0, 1, "TEXT", null, true))
        map.put("key", TableInfo.Column("key", 0, 1, "TEXT", null, true))
        // payload and lastUsage are the only nullable columns, matching the table definition.
        map.put("payload", TableInfo.Column("payload", 0, 1, "TEXT", null, false))
        map.put("registered", TableInfo.Column("registered", 0, 1, "INTEGER", null, true))
        map.put("priority", TableInfo.Column("priority", 0, 1, "INTEGER", null, true))
        // Adds the last column and yields the (empty) foreign key set
        val foreignKeys =
            ColumnMaps.putAndNewSet(map, "lastUsage", TableInfo.Column("lastUsage", 0, 1, "INTEGER", null, false))
        val set = LinkedHashSet<TableInfo.Index>()
        // Must match the index created above: unique, on type then key, both ascending.
        set += TableInfo.Index(
            "index_ShortcutCandidate_type_key",
            true,
            listOf("type", "key"),
            listOf("ASC", "ASC")
        )
        val expected =
            TableInfo("ShortcutCandidate", map, foreignKeys, set)
        val found = TableInfo.TableInfoReader.read(connection, "ShortcutCandidate")
        if (expected != found) {
            return ValidationResult(
                false,
                MessageFormatter.format("ShortcutCandidate(de.talnolor.shortcuts.ShortcutCandidate).\n Expected:\n", expected, "\n Found:\n", found)
            )
        }
        return ValidationResult(true, null)
    }
}
