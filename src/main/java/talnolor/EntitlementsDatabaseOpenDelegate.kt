/*
 * Describes to Room the schema of a version 2 database with two tables, entitlementMeta and
 * entitlementContent, and hooks into each stage of opening it. createAllTables builds both tables
 * and stores the identity hash in room_master_table, dropAllTables removes the two entity tables,
 * and onOpen starts invalidation tracking on the database. onValidateSchema rebuilds the expected
 * layout of each table and compares it with what the connection actually holds, reporting the
 * first difference. The first hash passed to the constructor is the same string createAllTables
 * writes, so the schema and the stored hash must be changed together.
 */
package talnolor

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import de.talnolor.data.ticketing.EntitlementsDatabase_Impl

internal class EntitlementsDatabaseOpenDelegate(
    private val database: EntitlementsDatabase_Impl
) : RoomOpenDelegate(
    version = 2,
    "b029b244b96e4c61bddf0af1314a1dae",
    "fe65eb2c76436acecd0777375f34d465"
) {

    /**
     * IF NOT EXISTS makes this a no-op for tables already present, so it never alters the columns
     * of an existing table.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `entitlementMeta` (`id` TEXT NOT NULL, `sortingIndex` INTEGER NOT NULL, `name` TEXT, `info` TEXT, `price` TEXT, `providerIconUrl` TEXT, `loadURL` TEXT, `errorURL` TEXT, `entitlementObjectType` TEXT, `loadingState` TEXT, `httpStatus` INTEGER NOT NULL, `purchasedAt` INTEGER NOT NULL, `validFrom` INTEGER NOT NULL, `validUntil` INTEGER NOT NULL, `entitlementStatus` TEXT, `bookingId` TEXT, `entitlementOptions` TEXT NOT NULL, `displayState` TEXT, `bookeeType` TEXT, PRIMARY KEY(`id`))")
        // Keyed on entitlementId, so each entitlement holds at most one content row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `entitlementContent` (`entitlementId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`entitlementId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwriting any earlier hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b029b244b96e4c61bddf0af1314a1dae')")
    }

    /**
     * Only the two entity tables are dropped; room_master_table stays in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `entitlementMeta`")
        connection.execSQL("DROP TABLE IF EXISTS `entitlementContent`")
    }

    /**
     * No extra setup is done after the tables are first created.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on every open, giving the database's invalidation tracker the live connection.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * Nothing is done before migrations run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        // Drops the FTS sync triggers left by a migration; neither table is an FTS table.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Returns valid only if both tables match column by column; entitlementContent is checked only
     * after entitlementMeta passes, so at most one mismatch is reported.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsEntitlementMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument marks NOT NULL; the fourth is the position in the primary key, 1 for
        // the key column and 0 for the rest; the last one is TableInfo.CREATED_FROM_ENTITY.
        _columnsEntitlementMeta.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsEntitlementMeta.put("sortingIndex", TableInfo.Column("sortingIndex", "INTEGER", true, 0, null, 1))
        _columnsEntitlementMeta.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("info", TableInfo.Column("info", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("price", TableInfo.Column("price", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("providerIconUrl", TableInfo.Column("providerIconUrl", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("loadURL", TableInfo.Column("loadURL", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("errorURL", TableInfo.Column("errorURL", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("entitlementObjectType", TableInfo.Column("entitlementObjectType", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("loadingState", TableInfo.Column("loadingState", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("httpStatus", TableInfo.Column("httpStatus", "INTEGER", true, 0, null, 1))
        _columnsEntitlementMeta.put("purchasedAt", TableInfo.Column("purchasedAt", "INTEGER", true, 0, null, 1))
        _columnsEntitlementMeta.put("validFrom", TableInfo.Column("validFrom", "INTEGER", true, 0, null, 1))
        _columnsEntitlementMeta.put("validUntil", TableInfo.Column("validUntil", "INTEGER", true, 0, null, 1))
        _columnsEntitlementMeta.put("entitlementStatus", TableInfo.Column("entitlementStatus", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("bookingId", TableInfo.Column("bookingId", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("entitlementOptions", TableInfo.Column("entitlementOptions", "TEXT", true, 0, null, 1))
        _columnsEntitlementMeta.put("displayState", TableInfo.Column("displayState", "TEXT", false, 0, null, 1))
        _columnsEntitlementMeta.put("bookeeType", TableInfo.Column("bookeeType", "TEXT", false, 0, null, 1))
        // No foreign keys or indices are expected on this table.
        val _foreignKeysEntitlementMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEntitlementMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEntitlementMeta: TableInfo = TableInfo("entitlementMeta", _columnsEntitlementMeta, _foreignKeysEntitlementMeta, _indicesEntitlementMeta)
        // Reads the table's actual columns, keys and indices from the open connection.
        val _existingEntitlementMeta: TableInfo = TableInfo.Companion.read(connection, "entitlementMeta")
        if (!_infoEntitlementMeta.equals(_existingEntitlementMeta)) {
            // The message lists the expected layout and then the found one, for the failing table
            // only.
            return ValidationResult(false, "entitlementMeta(de.talnolor.data.ticketing.EntitlementMeta).\n" + " Expected:\n" + _infoEntitlementMeta + "\n" + " Found:\n" + _existingEntitlementMeta)
        }
        val _columnsEntitlementContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Both columns are NOT NULL; entitlementId is the sole key column.
        _columnsEntitlementContent.put("entitlementId", TableInfo.Column("entitlementId", "TEXT", true, 1, null, 1))
        _columnsEntitlementContent.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysEntitlementContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEntitlementContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEntitlementContent: TableInfo = TableInfo("entitlementContent", _columnsEntitlementContent, _foreignKeysEntitlementContent, _indicesEntitlementContent)
        val _existingEntitlementContent: TableInfo = TableInfo.Companion.read(connection, "entitlementContent")
        if (!_infoEntitlementContent.equals(_existingEntitlementContent)) {
            return ValidationResult(false, "entitlementContent(de.talnolor.data.ticketing.EntitlementContent).\n" + " Expected:\n" + _infoEntitlementContent + "\n" + " Found:\n" + _existingEntitlementContent)
        }
        // Reached only when both tables matched.
        return ValidationResult(true, null)
    }
}
