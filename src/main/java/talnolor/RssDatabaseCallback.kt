/*
 * Room open delegate for a three-table database at schema version 4. Room calls createAllTables on
 * a new database and dropAllTables on a destructive migration. It calls onPreMigrate and
 * onPostMigrate around migrations, onOpen once the database is usable, and onValidateSchema to
 * compare what is on disk with the expected item, channel and event tables. The CREATE statements
 * and the column maps in onValidateSchema describe the same tables, so a column change must be
 * made in both, together with a new version and identity hash.
 */
package talnolor

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import de.talnolor.data.rss.RssDatabase_Impl

/**
 * The second argument is the identity hash that createAllTables stores in room_master_table; Room
 * compares the stored hash with it to notice a schema that changed without a version bump.
 */
public class RssDatabaseCallback(val database: RssDatabase_Impl):
    RoomOpenDelegate(4, "cb980a5f13537c1d7eb6358b8bb1ec24",
        "ba8914115436b5e1cf59bf00d0d54294") {

    /**
     * IF NOT EXISTS makes each statement a no-op for a table that already exists, so an existing
     * table keeps its old shape.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // id is the sole primary key; readDate and the three image_ columns are the only nullable
        // columns, which onValidateSchema mirrors with notNull false.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `item` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `publishDate` INTEGER NOT NULL, `category` TEXT NOT NULL, `readDate` INTEGER, `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))")
        // In channel, link, description and the image_ columns may be null; all other columns are
        // NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `link` TEXT, `subscribable` INTEGER NOT NULL, `automaticDisplay` INTEGER NOT NULL, `description` TEXT, `publishDate` INTEGER NOT NULL, `listPosition` INTEGER NOT NULL, `pushId` TEXT NOT NULL, `hasSubscribed` INTEGER NOT NULL, `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))")
        // visitDate is the only nullable column of event.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `message` TEXT NOT NULL, `receivedDate` INTEGER NOT NULL, `visitDate` INTEGER, `pushId` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row for the fixed id, so running this again overwrites
        // the hash instead of adding rows.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb980a5f13537c1d7eb6358b8bb1ec24')")
    }

    /**
     * Only the three entity tables are dropped; room_master_table stays, and IF EXISTS keeps a
     * missing table from failing the drop.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `item`")
        connection.execSQL("DROP TABLE IF EXISTS `channel`")
        connection.execSQL("DROP TABLE IF EXISTS `event`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Hands this connection to the database's invalidation tracker so that table changes can be
     * reported to observers.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)

    }

    /**
     * Room's FTS sync triggers are removed before any migration step runs.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Checks the tables in the order item, channel, event and returns at the first mismatch with a
     * message showing the expected and found definitions; the result is valid only if all three
     * match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsItem: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // Column arguments are name, type, notNull, primary key position, default value and
        // origin; position 1 marks the first primary-key column and 0 a column outside the key.
        _columnsItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("publishDate", TableInfo.Column("publishDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("category", TableInfo.Column("category", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("image_externalUrl", TableInfo.Column("image_externalUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("image_data", TableInfo.Column("image_data", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Empty sets state that item is expected to have no foreign keys and no indices.
        val _foreignKeysItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesItem: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoItem: TableInfo = TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem)
        // Reads the table's current definition from the open connection for comparison.
        val _existingItem: TableInfo = TableInfo.read(connection, "item")
        if (_infoItem != _existingItem) {
            // trimMargin drops the blank first line and the text up to each margin bar, so the
            // message reads: entity line, newline, " Expected:", newline, expected info, newline,
            // " Found:", newline, found info.
            return RoomOpenDelegate.ValidationResult(false, """
            |item(de.talnolor.data.rss.RssItem).
            | Expected:
            |""".trimMargin() + _infoItem + """
            |
            | Found:
            |""".trimMargin() + _existingItem)
        }

        // channel follows the same pattern, with id as its only primary-key column.
        val _columnsChannel: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsChannel.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("link", TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("subscribable", TableInfo.Column("subscribable", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("automaticDisplay", TableInfo.Column("automaticDisplay", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("publishDate", TableInfo.Column("publishDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("listPosition", TableInfo.Column("listPosition", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("pushId", TableInfo.Column("pushId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("hasSubscribed", TableInfo.Column("hasSubscribed", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("image_externalUrl", TableInfo.Column("image_externalUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("image_data", TableInfo.Column("image_data", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChannel: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf<TableInfo.ForeignKey>()
        val _indicesChannel: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoChannel: TableInfo = TableInfo("channel", _columnsChannel, _foreignKeysChannel,
            _indicesChannel)
        val _existingChannel: TableInfo = TableInfo.read(connection, "channel")
        // A channel mismatch is reported only when item already matched.
        if (_infoChannel != _existingChannel) {
            return RoomOpenDelegate.ValidationResult(false, """
            |channel(de.talnolor.data.rss.RssChannel).
            | Expected:
            |""".trimMargin() + _infoChannel + """
            |
            | Found:
            |""".trimMargin() + _existingChannel)
        }

        // event is checked last, so its mismatch is reported only when item and channel matched.
        val _columnsEvent: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsEvent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("receivedDate", TableInfo.Column("receivedDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("visitDate", TableInfo.Column("visitDate", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pushId", TableInfo.Column("pushId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // event, too, is expected to have no foreign keys or indices.
        val _foreignKeysEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesEvent: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoEvent: TableInfo = TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: TableInfo = TableInfo.read(connection, "event")
        if (_infoEvent != _existingEvent) {
            return RoomOpenDelegate.ValidationResult(false, """
            |event(de.talnolor.data.rss.RssEvent).
            | Expected:
            |""".trimMargin() + _infoEvent + """
            |
            | Found:
            |""".trimMargin() + _existingEvent)
        }

        // Reached only after all three tables equal their on-disk definitions; a valid result
        // carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
