package talnolor

import de.talnolor.data.ticketing.EntitlementsDatabase_Impl

/**
 * Version 2 schema; the first hash is the identity hash also written to room_master_table, and it
 * must be updated whenever the tables change.
 */
internal class EntitlementsDatabaseOpenDelegate(
    private val database: EntitlementsDatabase_Impl
) : RoomOpenDelegate(
    version = 2,
    "b029b244b96e4c61bddf0af1314a1dae",
    "fe65eb2c76436acecd0777375f34d465"
) {

    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `entitlementMeta` (`id` TEXT NOT NULL, `sortingIndex` INTEGER NOT NULL, `name` TEXT, `info` TEXT, `price` TEXT, `providerIconUrl` TEXT, `loadURL` TEXT, `errorURL` TEXT, `entitlementObjectType` TEXT, `loadingState` TEXT, `httpStatus` INTEGER NOT NULL, `purchasedAt` INTEGER NOT NULL, `validFrom` INTEGER NOT NULL, `validUntil` INTEGER NOT NULL, `entitlementStatus` TEXT, `bookingId` TEXT, `entitlementOptions` TEXT NOT NULL, `displayState` TEXT, `bookeeType` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `entitlementContent` (`entitlementId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`entitlementId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash that is compared on open to detect a schema mismatch.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b029b244b96e4c61bddf0af1314a1dae')")
    }

    /**
     * Drops only the two data tables, not room_master_table.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `entitlementMeta`")
        connection.execSQL("DROP TABLE IF EXISTS `entitlementContent`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Opening the database starts the invalidation tracker on this connection so table changes
        // reach observers.
        database.internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        // Checks foreign keys after a migration; neither table declares any.
        ForeignKeyUtil.dropForeignKeys(connection)
    }

    /**
     * Compares each expected table with the one actually read from the database and reports the
     * first mismatch with both descriptions.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsEntitlementMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The second argument is the position in the primary key, 1 for the key column and 0 for
        // the rest; the last argument marks NOT NULL.
        _columnsEntitlementMeta.put("id", TableInfo.Column("id", 1, 1, "TEXT", null, true))
        _columnsEntitlementMeta.put("sortingIndex", TableInfo.Column("sortingIndex", 0, 1, "INTEGER", null, true))
        _columnsEntitlementMeta.put("name", TableInfo.Column("name", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("info", TableInfo.Column("info", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("price", TableInfo.Column("price", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("providerIconUrl", TableInfo.Column("providerIconUrl", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("loadURL", TableInfo.Column("loadURL", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("errorURL", TableInfo.Column("errorURL", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("entitlementObjectType", TableInfo.Column("entitlementObjectType", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("loadingState", TableInfo.Column("loadingState", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("httpStatus", TableInfo.Column("httpStatus", 0, 1, "INTEGER", null, true))
        _columnsEntitlementMeta.put("purchasedAt", TableInfo.Column("purchasedAt", 0, 1, "INTEGER", null, true))
        _columnsEntitlementMeta.put("validFrom", TableInfo.Column("validFrom", 0, 1, "INTEGER", null, true))
        _columnsEntitlementMeta.put("validUntil", TableInfo.Column("validUntil", 0, 1, "INTEGER", null, true))
        _columnsEntitlementMeta.put("entitlementStatus", TableInfo.Column("entitlementStatus", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("bookingId", TableInfo.Column("bookingId", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("entitlementOptions", TableInfo.Column("entitlementOptions", 0, 1, "TEXT", null, true))
        _columnsEntitlementMeta.put("displayState", TableInfo.Column("displayState", 0, 1, "TEXT", null, false))
        _columnsEntitlementMeta.put("bookeeType", TableInfo.Column("bookeeType", 0, 1, "TEXT", null, false))
        val _foreignKeysEntitlementMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEntitlementMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEntitlementMeta: TableInfo = TableInfo("entitlementMeta", _columnsEntitlementMeta, _foreignKeysEntitlementMeta, _indicesEntitlementMeta)
        val _existingEntitlementMeta: TableInfo = TableInfo.Companion.read(connection, "entitlementMeta")
        // A column added, removed or retyped in createAllTables without the same change here makes
        // validation fail.
        if (!_infoEntitlementMeta.equals(_existingEntitlementMeta)) {
            return ValidationResult(false, "entitlementMeta(de.talnolor.data.ticketing.EntitlementMeta).\n" + " Expected:\n" + _infoEntitlementMeta + "\n" + " Found:\n" + _existingEntitlementMeta)
        }
        val _columnsEntitlementContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEntitlementContent.put("entitlementId", TableInfo.Column("entitlementId", 1, 1, "TEXT", null, true))
        _columnsEntitlementContent.put("value", TableInfo.Column("value", 0, 1, "TEXT", null, true))
        val _foreignKeysEntitlementContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEntitlementContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEntitlementContent: TableInfo = TableInfo("entitlementContent", _columnsEntitlementContent, _foreignKeysEntitlementContent, _indicesEntitlementContent)
        val _existingEntitlementContent: TableInfo = TableInfo.Companion.read(connection, "entitlementContent")
        if (!_infoEntitlementContent.equals(_existingEntitlementContent)) {
            return ValidationResult(false, "entitlementContent(de.talnolor.data.ticketing.EntitlementContent).\n" + " Expected:\n" + _infoEntitlementContent + "\n" + " Found:\n" + _existingEntitlementContent)
        }
        return ValidationResult(true, null)
    }
}
