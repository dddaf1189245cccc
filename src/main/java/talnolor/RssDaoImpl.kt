/*
 * Stores RSS channels, their items and push events in a Room database through hand-written SQL,
 * routing each read or write through performBlocking, performSuspending, createFlow or
 * invalidation-tracker LiveData so it runs on a database connection. Rows become RssChannel and
 * RssItem by column name in readChannel and readItem, and by column position in
 * readItemsByChannel, a batched lookup that fills a map keyed by channel id. Insert adapters bind
 * entities position by position for INSERT OR REPLACE, and the delete adapter removes items by id.
 * Booleans are stored as 1 or 0, and an image is spread over three nullable columns.
 */
package talnolor

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

import androidx.sqlite.SQLiteConnection

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssImage
import de.talnolor.data.rss.RssItem

/**
 * The database is the only shared state; the statements below are closed in finally blocks, so one
 * that throws while stepping still releases its statement.
 */
class RssDaoImpl(
    val database: RoomDatabase
) : RssDao {
    /**
     * Used by deleteItems to delete each passed item by its id.
     */
    val rssItemAdapter = RssItemAdapter()
    /**
     * Neither insert adapter is used directly in this class; being public, they are reachable by
     * SaveRssChannelsCallback and RssItemSender, which both receive this DAO.
     */
    val channelInsertAdapter = ChannelInsertAdapter()
    val itemInsertAdapter = ItemInsertAdapter()

    init {
        // Insert adapter for the event table; it is created but not kept
        object : EntityInsertAdapter<RssEvent>() {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `event` (`id`,`message`,`receivedDate`,`visitDate`,`pushId`,`channelId`) VALUES (?,?,?,?,?,?)"
            }

            override fun bind(
                statement: SQLiteStatement,
                entity: RssEvent
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.message)
                statement.bindLong(3, entity.receivedDate)
                // visitDate is the only nullable value bound here; a null becomes SQL NULL, and
                // the other five values are bound as given.
                val visitDate: Long? = entity.visitDate
                if (visitDate == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, visitDate)
                }
                statement.bindText(5, entity.pushId)
                statement.bindText(6, entity.channelId)
            }
        }
    }

    /**
     * Suspending read-only call inside one transaction, so every query the loader issues runs in
     * the same transaction.
     */
    override suspend fun getItemsByChannel(channelId: String) =
        performSuspending(
            database,
            true,
            true,
            RssChannelWithItemsLoader(channelId, this)
        )

    /**
     * Blocking read-only query outside a transaction; channels come back in ascending
     * listPosition, and an empty table gives an empty list.
     */
    override fun getChannels(): List<RssChannel> =
        performBlocking(
            database,
            true,
            false
        ) { connection ->
            val statement = connection.prepare("SELECT * FROM channel ORDER BY listPosition")
            try {
                val channels = ArrayList<RssChannel>()
                while (statement.step()) {
                    channels.add(readChannel(statement))
                }
                channels
            } finally {
                statement.close()
            }
        }

    /**
     * The flow reruns ChannelExistsQuery, outside a transaction, each time the channel table is
     * invalidated; changes to items alone do not trigger it.
     */
    override fun observeChannels() =
        createFlow(
            database,
            false,
            arrayOf("channel"),
            ChannelExistsQuery()
        )

    /**
     * Write inside a transaction; an unknown channelId updates no row and raises no error.
     */
    override suspend fun updateChannelName(channelId: String, name: String) {
        performSuspending(
            database,
            false,
            true
        ) { connection ->
            val statement = connection.prepare("UPDATE channel SET name = ? WHERE id = ?")
            try {
                statement.bindText(1, name)
                statement.bindText(2, channelId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Re-queried inside a transaction on every change to item or channel; the list from
     * RssChannelQuery(1) is cast unchecked, so a wrong element type would surface only when an
     * element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeAllItems(): Flow<List<RssChannelWithUnreadCount>> =
        createFlow(
            database,
            true,
            arrayOf("item", "channel")
        ) { connection -> RssChannelQuery(1)(connection) as List<RssChannelWithUnreadCount> }

    /**
     * Write inside a transaction; an id that matches no row deletes nothing.
     */
    override suspend fun deleteItemById(itemId: String) {
        performSuspending(
            database,
            false,
            true
        ) { connection ->
            val statement = connection.prepare("DELETE FROM item WHERE id = ?")
            try {
                statement.bindText(1, itemId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override fun insertChannels(vararg channel: RssChannel) {
        // Blocking write in a transaction; SaveRssChannelsCallback receives this DAO and the
        // vararg array as passed.
        performBlocking(
            database,
            false,
            true,
            SaveRssChannelsCallback(
                this,
                channel
            )
        )
    }

    /**
     * Removes the push events kept for the channel.
     */
    override suspend fun deleteChannel(channelId: String) {
        // Only the event table is touched; the channel row and its items remain.
        performSuspending(
            database,
            false,
            true
        ) { connection ->
            val statement = connection.prepare("DELETE FROM event WHERE channelId = ?")
            try {
                statement.bindText(1, channelId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override fun insertItems(vararg item: RssItem) {
        // Blocking write in a transaction; RssItemSender receives this DAO and the vararg array as
        // passed.
        performBlocking(
            database,
            false,
            true,
            RssItemSender(this, item)
        )
    }

    override fun deleteItems(vararg itemsToDelete: RssItem) {
        performBlocking(
            database,
            false,
            true
        ) { connection -> rssItemAdapter.handleMultiple(connection, itemsToDelete) }
    }

    /**
     * Returns null when no channel has the push id or its id column is NULL; with several matches,
     * LIMIT 1 keeps whichever row SQLite returns first.
     */
    override fun findChannelIdByPushId(pushId: String): String? =
        performBlocking(
            database,
            true,
            false
        ) { connection ->
            val statement = connection.prepare("SELECT id FROM channel WHERE pushId = ? LIMIT 1")
            try {
                statement.bindText(1, pushId)
                if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
            } finally {
                statement.close()
            }
        }

    override suspend fun setItemReadDate(itemId: String, readDate: Long) {
        performSuspending(
            database,
            false,
            true
        ) { connection ->
            val statement = connection.prepare("UPDATE item SET readDate = ? WHERE id = ?")
            try {
                // Stored as given; pagedItems still counts an item as unread when this date is
                // earlier than its publishDate.
                statement.bindLong(1, readDate)
                statement.bindText(2, itemId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Stamps the push events of the channel as visited at [timestamp].
     */
    override suspend fun updateTimestamp(id: String, timestamp: Long) {
        // VisitDateUpdate takes the timestamp before the id, the reverse of this method's
        // parameter order.
        performSuspending(
            database,
            false,
            true,
            VisitDateUpdate(timestamp, id)
        )
    }

    override fun deleteChannelsExcept(idsToKeep: ArrayList<String>) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("DELETE FROM channel WHERE id NOT IN (")
        // One placeholder per id: ["a", "b"] yields DELETE FROM channel WHERE id NOT IN (?,?) with
        // "a" bound at 1 and "b" at 2, so every other channel row is removed.
        appendPlaceholders(stringBuilder, idsToKeep.size)
        stringBuilder.append(")")
        val sql: String = stringBuilder.toString()
        performBlocking(
            database,
            false,
            true
        ) { connection -> deleteWithIds(connection, sql, idsToKeep) }
    }

    override fun deleteItemsOfChannelsExcept(channelIdToKeep: ArrayList<String>) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("DELETE FROM item WHERE channelId NOT IN (")
        // Same pattern as deleteChannelsExcept but on item.channelId: items of listed channels
        // survive and all other items are deleted.
        appendPlaceholders(stringBuilder, channelIdToKeep.size)
        stringBuilder.append(")")
        val sql: String = stringBuilder.toString()
        performBlocking(
            database,
            false,
            true
        ) { connection -> deleteWithIds(connection, sql, channelIdToKeep) }
    }

    /**
     * Runs a delete whose placeholders take the ids in list order, from position 1.
     */
    private fun deleteWithIds(connection: SQLiteConnection, sql: String, ids: List<String>) {
        val statement = connection.prepare(sql)
        try {
            // SQLite placeholder positions start at 1, so the first id fills the first ? of the
            // NOT IN list.
            var index = 1
            for (id in ids) {
                statement.bindText(index, id)
                index++
            }
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * A null icon sets image_data to NULL; image_url and image_externalUrl are left as they are.
     */
    override fun updateChannelIcon(channelId: String, icon: ByteArray?) {
        performBlocking(
            database,
            false,
            true
        ) { connection -> updateImageData(connection, "UPDATE channel SET image_data = ? WHERE id = ?", icon, channelId) }
    }

    /**
     * Same as updateChannelIcon, applied to the item table.
     */
    override fun updateItemImage(itemId: String, image: ByteArray?) {
        performBlocking(
            database,
            false,
            true
        ) { connection -> updateImageData(connection, "UPDATE item SET image_data = ? WHERE id = ?", image, itemId) }
    }

    /**
     * Shared by both image updates: position 1 takes the blob or NULL and position 2 the row id,
     * matching the order of both SQL strings.
     */
    private fun updateImageData(connection: SQLiteConnection, sql: String, data: ByteArray?, id: String) {
        val statement = connection.prepare(sql)
        try {
            if (data == null) {
                statement.bindNull(1)
            } else {
                statement.bindBlob(1, data)
            }
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * The count of unread items (no read date, or read before they were published) of the stored
     * channels; changes to either table invalidate the live data.
     */
    override fun pagedItems(): LiveData<Int> {
        val invalidationTracker = database.invalidationTracker
        val tableNames = arrayOf("item", "channel")
        // The false argument keeps the count query outside a transaction; the 0 fallback covers a
        // step that yields no row, and the count is narrowed to Int.
        return invalidationTracker.createLiveData(tableNames, false) { connection ->
            val statement = connection.prepare(
                "SELECT count(item.id) FROM item INNER JOIN channel ON item.channelId = channel.id WHERE item.readDate IS NULL OR item.readDate < item.publishDate"
            )
            try {
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Same loader as getItemsByChannel, rerun in a transaction after every change to item or
     * channel.
     */
    override fun observeChannel(channelId: String) =
        createFlow(
            database,
            true,
            arrayOf("item", "channel"),
            RssChannelWithItemsLoader(
                channelId,
                this
            )
        )

    /**
     * Emits the item, or null when no row has that id, again after every change to the item table.
     */
    override fun observeItem(itemId: String) =
        createFlow(
            database,
            false,
            arrayOf("item")
        ) { connection ->
            val statement = connection.prepare("SELECT * FROM item WHERE id = ?")
            try {
                statement.bindText(1, itemId)
                if (statement.step()) readItem(statement) else null
            } finally {
                statement.close()
            }
        }

    /**
     * Reads the channel in the statement's current row, found by column name.
     */
    private fun readChannel(statement: SQLiteStatement): RssChannel {
        val imageUrlIndex = getColumnIndexOrThrow(statement, "image_url")
        val imageExternalUrlIndex = getColumnIndexOrThrow(statement, "image_externalUrl")
        val imageDataIndex = getColumnIndexOrThrow(statement, "image_data")
        val linkIndex = getColumnIndexOrThrow(statement, "link")
        val descriptionIndex = getColumnIndexOrThrow(statement, "description")
        // An image exists only if at least one of its three columns is non-null: url NULL,
        // externalUrl "x", data NULL gives RssImage(null, "x", null), while three NULLs give no
        // image.
        val image = if (!statement.isNull(imageUrlIndex) || !statement.isNull(imageExternalUrlIndex) || !statement.isNull(imageDataIndex)) {
            RssImage(
                if (statement.isNull(imageUrlIndex)) null else statement.getText(imageUrlIndex),
                if (statement.isNull(imageExternalUrlIndex)) null else statement.getText(imageExternalUrlIndex),
                if (statement.isNull(imageDataIndex)) null else statement.getBlob(imageDataIndex)
            )
        } else null
        return RssChannel(
            statement.getText(getColumnIndexOrThrow(statement, "id")),
            statement.getText(getColumnIndexOrThrow(statement, "name")),
            statement.getText(getColumnIndexOrThrow(statement, "url")),
            if (statement.isNull(linkIndex)) null else statement.getText(linkIndex),
            statement.getLong(getColumnIndexOrThrow(statement, "subscribable")).toInt() != 0,
            statement.getLong(getColumnIndexOrThrow(statement, "automaticDisplay")).toInt() != 0,
            if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex),
            statement.getLong(getColumnIndexOrThrow(statement, "publishDate")),
            statement.getLong(getColumnIndexOrThrow(statement, "listPosition")).toInt(),
            image,
            statement.getText(getColumnIndexOrThrow(statement, "pushId")),
            statement.getLong(getColumnIndexOrThrow(statement, "hasSubscribed")).toInt() != 0
        )
    }

    /**
     * Reads the item in the statement's current row, found by column name.
     */
    private fun readItem(statement: SQLiteStatement): RssItem {
        val readDateIndex = getColumnIndexOrThrow(statement, "readDate")
        val imageUrlIndex = getColumnIndexOrThrow(statement, "image_url")
        val imageExternalUrlIndex = getColumnIndexOrThrow(statement, "image_externalUrl")
        val imageDataIndex = getColumnIndexOrThrow(statement, "image_data")
        val image = if (!statement.isNull(imageUrlIndex) || !statement.isNull(imageExternalUrlIndex) || !statement.isNull(imageDataIndex)) {
            RssImage(
                if (statement.isNull(imageUrlIndex)) null else statement.getText(imageUrlIndex),
                if (statement.isNull(imageExternalUrlIndex)) null else statement.getText(imageExternalUrlIndex),
                if (statement.isNull(imageDataIndex)) null else statement.getBlob(imageDataIndex)
            )
        } else null
        // The constructor gets no read date; readDate is set afterward only when the column holds
        // a value.
        val item = RssItem(
            statement.getText(getColumnIndexOrThrow(statement, "id")),
            statement.getText(getColumnIndexOrThrow(statement, "channelId")),
            statement.getText(getColumnIndexOrThrow(statement, "title")),
            statement.getText(getColumnIndexOrThrow(statement, "link")),
            statement.getText(getColumnIndexOrThrow(statement, "description")),
            statement.getLong(getColumnIndexOrThrow(statement, "publishDate")),
            image,
            statement.getText(getColumnIndexOrThrow(statement, "category"))
        )
        // Without a stored read date the item keeps its default (none).
        if (!statement.isNull(readDateIndex)) {
            item.readDate = statement.getLong(readDateIndex)
        }
        return item
    }

    /**
     * Appends to each list in map the items whose channelId is a key of map; the caller supplies
     * the keys and lists, and this method only adds to them.
     */
    fun readItemsByChannel(connection: SQLiteConnection, map: MutableMap<String, MutableList<RssItem>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Large key sets are read in batches
        if (map.size > 999) {
            recursiveFetchMap(
                map,
                true
            ) { readItemsByChannel(connection, it) }
            return
        }
        val queryBuilder =
            StringBuilder("SELECT `id`,`channelId`,`title`,`link`,`description`,`publishDate`,`category`,`readDate`,`image_url`,`image_externalUrl`,`image_data` FROM `item` WHERE `channelId` IN (")
        appendPlaceholders(queryBuilder, keySet.size)
        queryBuilder.append(")")
        val sql: String = queryBuilder.toString()
        val statement = connection.prepare(sql)
        var index = 1
        // Keys are bound in the map's key iteration order, one per placeholder.
        for (key: String in keySet) {
            statement.bindText(index, key)
            index++
        }
        try {
            val channelIdIndex: Int = getColumnIndex(statement, "channelId")
            // Without a channelId column no row can be matched to a list, so the method returns;
            // finally still closes the statement.
            if (channelIdIndex == -1) {
                return
            }
            while (statement.step()) {
                // Rows whose channelId is not a key are skipped; positions 0 to 10 below follow
                // the SELECT column order.
                val list = map.get(statement.getText(channelIdIndex))
                if (list != null) {
                    val id =
                        statement.getText(0)
                    val channelId =
                        statement.getText(1)
                    val title =
                        statement.getText(2)
                    val link =
                        statement.getText(3)
                    val description =
                        statement.getText(4)
                    val publishDate = statement.getLong(5)
                    val category =
                        statement.getText(6)
                    // Without a stored read date the item keeps its default (none).
                    var readDate: Long = RssItem().readDate
                    if (!statement.isNull(7)) {
                        readDate = statement.getLong(7)
                    }
                    var rssImage: RssImage? = null
                    // Same rule as readItem: an image is built only when any of columns 8 to 10 is
                    // non-null.
                    if (!statement.isNull(8) ||
                        !statement.isNull(9) ||
                        !statement.isNull(10)
                    ) {
                        val imageUrl: String?
                        if (statement.isNull(8)) {
                            imageUrl = null
                        } else {
                            imageUrl =
                                statement.getText(8)
                        }
                        val externalUrl: String?
                        if (statement.isNull(9)) {
                            externalUrl = null
                        } else {
                            externalUrl =
                                statement.getText(9)
                        }
                        val imageData: ByteArray?
                        if (statement.isNull(10)) {
                            imageData = null
                        } else {
                            imageData =
                                statement.getBlob(10)
                        }
                        rssImage = RssImage(imageUrl, externalUrl, imageData)
                    }
                    list.add(
                        RssItem(
                            id,
                            channelId,
                            title,
                            link,
                            description,
                            publishDate,
                            rssImage,
                            category,
                            readDate
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Writes all eleven item columns; an existing row with the same id is replaced as a whole, not
     * merged.
     */
    class ItemInsertAdapter : EntityInsertAdapter<RssItem>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `item` (`id`,`channelId`,`title`,`link`,`description`,`publishDate`,`category`,`readDate`,`image_url`,`image_externalUrl`,`image_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: RssItem
        ) {
            // The entity's text fields are nullable; a null goes in as NULL and the NOT NULL
            // columns refuse it.
            bindTextOrNull(statement, 1, entity.id)
            bindTextOrNull(statement, 2, entity.channelId)
            bindTextOrNull(statement, 3, entity.title)
            bindTextOrNull(statement, 4, entity.link)
            bindTextOrNull(statement, 5, entity.description)
            statement.bindLong(6, entity.publishDate)
            bindTextOrNull(statement, 7, entity.category)
            // A null readDate stays NULL; position 8 matches readDate's place in the INSERT column
            // list.
            val readDate: Long? = entity.readDate
            if (readDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, readDate)
            }
            // An image fills positions 9 to 11; without one all three are NULL, which readItem and
            // readItemsByChannel read back as no image.
            val rssImage: RssImage? = entity.image
            if (rssImage != null) {
                val url: String? = rssImage.url
                if (url == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, url)
                }
                val externalUrl: String? = rssImage.externalUrl
                if (externalUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, externalUrl)
                }
                val data: ByteArray? = rssImage.getData()
                if (data == null) {
                    statement.bindNull(11)
                    // These returns only end bind after the last position; nothing is left to
                    // bind.
                    return
                } else {
                    statement.bindBlob(11, data)
                    return
                }
            } else {
                statement.bindNull(9)
                statement.bindNull(10)
                statement.bindNull(11)
            }
        }
    }

    class ChannelInsertAdapter : EntityInsertAdapter<RssChannel>() {
        override fun createQuery(): String {
            // Fourteen positions; any channel with the same id is replaced as a whole.
            return "INSERT OR REPLACE INTO `channel` (`id`,`name`,`url`,`link`,`subscribable`,`automaticDisplay`,`description`,`publishDate`,`listPosition`,`pushId`,`hasSubscribed`,`image_url`,`image_externalUrl`,`image_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: RssChannel
        ) {
            statement.bindText(
                1,
                entity.id
            )
            statement.bindText(
                2,
                entity.name
            )
            statement.bindText(
                3,
                entity.url
            )
            val link: String? = entity.link
            if (link == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, link)
            }
            // Booleans are bound as 1 or 0, read back by readChannel as nonzero or zero.
            statement.bindLong(
                5,
                if (entity.subscribable) 1L else 0L
            )
            statement.bindLong(
                6,
                if (entity.automaticDisplay) 1L else 0L
            )
            val description: String? = entity.description
            if (description == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, description)
            }
            statement.bindLong(
                8,
                entity.publishDate
            )
            // listPosition is widened from Int to Long for binding; readChannel narrows it back
            // with toInt.
            statement.bindLong(
                9,
                entity.listPosition.toLong()
            )
            statement.bindText(
                10,
                entity.pushId
            )
            statement.bindLong(
                11,
                if (entity.hasSubscribed) 1L else 0L
            )
            // Positions 12 to 14 follow the same null rules as the image in ItemInsertAdapter.
            val rssImage: RssImage? = entity.image
            if (rssImage != null) {
                val url: String? = rssImage.url
                if (url == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, url)
                }
                val externalUrl: String? = rssImage.externalUrl
                if (externalUrl == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, externalUrl)
                }
                val data: ByteArray? = rssImage.getData()
                if (data == null) {
                    statement.bindNull(14)
                    return
                } else {
                    statement.bindBlob(14, data)
                    return
                }
            } else {
                statement.bindNull(12)
                statement.bindNull(13)
                statement.bindNull(14)
            }
        }
    }

    /**
     * Deletes items by their primary key, id.
     */
    class RssItemAdapter : EntityDeleteOrUpdateAdapter<RssItem>() {
        override fun createQuery(): String {
            return "DELETE FROM `item` WHERE `id` = ?"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: RssItem
        ) {
            // Only the id is bound, so the delete removes the row with that id whatever the other
            // fields hold; a null id binds NULL, and id = NULL matches no row.
            bindTextOrNull(statement, 1, entity.id)
        }
    }

    companion object {
        /**
         * Used by ItemInsertAdapter and RssItemAdapter for nullable text, since bindText takes
         * only a non-null String.
         */
        fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) {
                statement.bindNull(index)
            } else {
                statement.bindText(index, value)
            }
        }
    }
}
