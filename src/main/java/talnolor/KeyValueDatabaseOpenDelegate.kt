/*
 * Room open delegate for a version-1 database with a single KeyValuePair table of three non-null
 * text columns: key, which is the primary key, plus scope and value. Room runs createAllTables on
 * a new file and onValidateSchema to compare the stored table with the expected shape. It runs
 * onOpen once the connection is usable. The identityHash given to the constructor has to match the
 * hash that createAllTables writes into room_master_table.
 */
package talnolor

import de.talnolor.app.dataflow.objectcache.KeyValueDatabase_Impl

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class KeyValueDatabaseOpenDelegate(
    val database: KeyValueDatabase_Impl
) : RoomOpenDelegate(
    version = 1,
    identityHash = "16402fd8a64d896242cde51d3ccce605",
    legacyIdentityHash = "5f72a3c62dfe316ac545e1b6e5879802"
) {
    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        // Runs on each open, registering this connection with the database's invalidation tracker.
        database.initInvalidationTracker(connection)
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before migrations and removes full-text-search sync triggers first.
        dropFtsSyncTriggers(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columnsKeyValuePair: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the column's position in the primary key: 1 for key, and 0 for
        // scope and value, which are outside it. The true flag marks the column NOT NULL.
        columnsKeyValuePair.put("key", TableInfo.Column("key", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        columnsKeyValuePair.put("scope", TableInfo.Column("scope", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        columnsKeyValuePair.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysKeyValuePair: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val indicesKeyValuePair: MutableSet<TableInfo.Index> = mutableSetOf()
        val infoKeyValuePair: TableInfo = TableInfo("KeyValuePair", columnsKeyValuePair,
                foreignKeysKeyValuePair, indicesKeyValuePair)
        // The stored table is read back and compared as a whole, covering columns, foreign keys
        // and indices. Any difference, such as value becoming nullable, fails validation with both
        // shapes printed.
        val existingKeyValuePair: TableInfo = read(connection, "KeyValuePair")
        if (!infoKeyValuePair.equals(existingKeyValuePair)) {
            return ValidationResult(false,
                    "KeyValuePair(de.talnolor.app.dataflow.objectcache.KeyValuePair).\n Expected:\n${infoKeyValuePair}\n Found:\n${existingKeyValuePair}")
        }
        return ValidationResult(true, null)
    }

    public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `KeyValuePair` (`key` TEXT NOT NULL, `scope` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // The fixed row in room_master_table stores the identity hash. A schema change means
        // updating this literal and the constructor's hash together.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16402fd8a64d896242cde51d3ccce605')")
    }

    public override fun dropAllTables(connection: SQLiteConnection) {
        // Only KeyValuePair is dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `KeyValuePair`")
    }
}
