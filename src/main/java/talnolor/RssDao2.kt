package talnolor

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteStatement

import androidx.sqlite.SQLiteConnection

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssImage
import de.talnolor.data.rss.RssItem

class RssDao2(
    val database: LocalDatabase
) : RssDao {
    val converters = Converters()

    val rssItemAdapter = RssItemAdapter()
    val channelInsertAdapter = ChannelInsertAdapter()
    val itemInsertAdapter = ItemInsertAdapter()

    init {
        // Insert adapter for the event table; it is created but not kept
        object : RowWriter<RssEvent>() {
            override fun sql(): String {
                return "INSERT OR REPLACE INTO `event` (`id`,`message`,`receivedDate`,`visitDate`,`pushId`,`channelId`) VALUES (?,?,?,?,?,?)"
            }

            override fun bind(
                statement: SQLiteStatement,
                entity: RssEvent
            ) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.message)
                val receivedDate: Long? = converters.instantToTimestamp(entity.receivedTime)
                if (receivedDate == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, receivedDate)
                }
                val visitTime = entity.visitTime
                val visitDate: Long? = converters.instantToTimestamp(visitTime)
                if (visitDate == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, visitDate)
                }
                statement.bindString(5, entity.pushId)
                statement.bindString(6, entity.channelId)
            }
        }
    }

    override suspend fun getItemsByChannel(channelId: String) =
        database.performSuspendingTransaction(
            true,
            true,
            RssChannelLoader2(channelId, this)
        )

    override fun getChannels(): List<RssChannel> =
        database.performTransaction(
            true,
            false,
            RssChannelLoader(1)
        ) as List<RssChannel>

    override fun observeChannels() =
        FlowQueries.createFlow(
            database,
            false,
            arrayOf("channel"),
            ChannelExistsQuery()
        )

    override suspend fun updateChannelName(channelId: String, name: String) {
        database.performSuspendingTransaction(
            false,
            true,
            ChannelNameUpdate(
                1,
                name,
                channelId
            )
        )
    }

    override fun observeAllItems() =
        FlowQueries.createFlow(
            database,
            true,
            arrayOf("item", "channel"),
            RssChannelQuery(1)
        )

    override suspend fun deleteItemById(itemId: String) {
        database.performSuspendingTransaction(
            false,
            true,
            DeleteItemByIdQuery(itemId)
        )
    }

    override fun insertChannels(vararg channel: RssChannel) {
        database.performTransaction(
            false,
            true,
            SaveRssChannelsCallback(
                this,
                channel
            )
        )
    }

    override suspend fun deleteChannel(channelId: String) {
        database.performSuspendingTransaction(
            false,
            true,
            DispatchingAction(1, channelId)
        )
    }

    override fun insertItems(vararg item: RssItem) {
        database.performTransaction(
            false,
            true,
            RssItemSender(this, item)
        )
    }

    override fun deleteItems(vararg itemsToDelete: RssItem) {
        database.performTransaction(
            false,
            true,
            DeleteItemsCallback(1, this, itemsToDelete)
        )
    }

    override fun findChannelIdByPushId(pushId: String): String? =
        database.performTransaction(
            true,
            false,
            PushIdQuery(pushId)
        ) as String?

    override suspend fun setItemReadDate(itemId: String, readDate: Long) {
        database.performSuspendingTransaction(
            false,
            true,
            SetItemReadDateQuery(readDate, itemId)
        )
    }

    override suspend fun updateTimestamp(id: String, timestamp: Long) {
        database.performSuspendingTransaction(
            false,
            true,
            TimestampUpdateQuery(timestamp, id)
        )
    }

    /**
     * With an empty list the statement becomes "NOT IN ()", and what happens then depends on how
     * the database treats an empty list.
     */
    override fun deleteChannelsExcept(idsToKeep: ArrayList<String>) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("DELETE FROM channel WHERE id NOT IN (")
        // One placeholder goes in per id, so the ids are bound as parameters and never spliced
        // into the SQL text.
        PlaceholderUtil.appendPlaceholders(idsToKeep.size, stringBuilder)
        stringBuilder.append(")")
        val sql: String = stringBuilder.toString()
        database.performTransaction(
            false,
            true,
            ChannelsNotInQuery(sql, idsToKeep)
        )
    }

    override fun deleteItemsOfChannelsExcept(channelIdToKeep: ArrayList<String>) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("DELETE FROM item WHERE channelId NOT IN (")
        // Like the channel delete above, only the placeholder count depends on the input, and the
        // channel ids are bound afterwards.
        PlaceholderUtil.appendPlaceholders(channelIdToKeep.size, stringBuilder)
        stringBuilder.append(")")
        val sql: String = stringBuilder.toString()
        database.performTransaction(
            false,
            true,
            ItemsNotInChannelsQuery(sql, channelIdToKeep)
        )
    }

    override fun updateChannelIcon(channelId: String, icon: ByteArray?) {
        database.performTransaction(
            false,
            true,
            ChannelIconUpdate(icon, channelId)
        )
    }

    override fun updateItemImage(itemId: String, image: ByteArray?) {
        database.performTransaction(
            false,
            true,
            RtMessageUpdater(
                1,
                image,
                itemId
            )
        )
    }

    /**
     * The item and channel tables are registered with the invalidation tracker before the flow is
     * built, so changes to either table invalidate the paged data.
     */
    override fun pagedItems(): PagedItemsFlow<*> {
        val invalidationTracker = database.invalidationTracker
        val tableNames = arrayOf("item", "channel")
        val computeFunction = NavigationInstantFunction()
        invalidationTracker.c.g(tableNames)
        val liveDataContainer = invalidationTracker.h
        return PagedItemsFlow(
            liveDataContainer.database,
            liveDataContainer,
            tableNames,
            computeFunction
        )
    }

    override fun observeChannel(channelId: String) =
        FlowQueries.createFlow(
            database,
            true,
            arrayOf("item", "channel"),
            ChannelRequestBlock(
                1,
                channelId,
                this
            )
        )

    override fun observeItem(itemId: String) =
        FlowQueries.createFlow(
            database,
            false,
            arrayOf("item"),
            ItemByIdQuery(1, itemId)
        )

    fun readItemsByChannel(connection: SQLiteConnection, map: AnimatorList<String, MutableList<RssItem>>) {
        val keySet = map.keys
        // An empty map returns before any SQL is built, so an empty IN list is never prepared.
        if (keySet.isEmpty()) {
            return
        }
        // Large key sets are read in batches
        if (map.size > 999) {
            MapBatches.chunkMap(
                map,
                true,
                ChunkReadLoader(this, connection)
            )
            return
        }
        val queryBuilder =
            StringBuilderWrapper.create("SELECT `id`,`channelId`,`title`,`link`,`description`,`publishDate`,`category`,`readDate`,`image_url`,`image_externalUrl`,`image_data` FROM `item` WHERE `channelId` IN (")
        PlaceholderUtil.appendPlaceholders(keySet.size, queryBuilder)
        queryBuilder.append(")")
        val sql: String = queryBuilder.toString()
        val statement = connection.prepare(sql)
        var index = 1
        // Bind positions start at 1 and follow the key set's iteration order.
        for (key: String in keySet) {
            statement.bindString(index, key)
            index++
        }
        try {
            // The lookup is by name, but the fields below are read by fixed position 0 to 10,
            // which matches the SELECT column order.
            val channelIdIndex: Int = getColumnIndex(statement, "channelId")
            // When the result has no channelId column, the method returns without adding anything
            // to the lists.
            if (channelIdIndex == -1) {
                return
            }
            while (statement.step()) {
                val list = map.get(statement.getText(channelIdIndex))
                // A row whose channelId is not a key of the map is skipped.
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
                    var readDate: Long? = null
                    if (!statement.isNull(7)) {
                        readDate = statement.getLong(7)
                    }
                    var rssImage: RssImage? = null
                    // An image is built only when at least one of the three image columns is
                    // non-null; a row with all three null gets a null image.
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
            // Closing in finally releases the prepared statement even when reading a row throws or
            // the early return above is taken.
            statement.close()
        }
    }

    /**
     * Parameter positions 1 to 11 follow the column order in the SQL, and INSERT OR REPLACE
     * overwrites any row that has the same key.
     */
    class ItemInsertAdapter : RowWriter<RssItem>() {
        override fun sql(): String {
            return "INSERT OR REPLACE INTO `item` (`id`,`channelId`,`title`,`link`,`description`,`publishDate`,`category`,`readDate`,`image_url`,`image_externalUrl`,`image_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: RssItem
        ) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.channelId)
            statement.bindString(3, entity.title)
            statement.bindString(4, entity.link)
            statement.bindString(5, entity.description)
            statement.bindLong(6, entity.publishDate)
            statement.bindString(7, entity.category)
            val readDate: Long? = entity.readDate
            if (readDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, readDate)
            }
            // A null image writes NULL into all three image columns, which the reader above turns
            // back into a null image.
            val rssImage: RssImage? = entity.image
            if (rssImage != null) {
                val url: String? = rssImage.url
                if (url == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, url)
                }
                val externalUrl: String? = rssImage.externalUrl
                if (externalUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, externalUrl)
                }
                val data: ByteArray? = rssImage.data
                if (data == null) {
                    statement.bindNull(11)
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

    /**
     * Booleans are stored as 1 or 0, and listPosition is widened to Long; positions 1 to 14 follow
     * the column list.
     */
    class ChannelInsertAdapter : RowWriter<RssChannel>() {
        override fun sql(): String {
            return "INSERT OR REPLACE INTO `channel` (`id`,`name`,`url`,`link`,`subscribable`,`automaticDisplay`,`description`,`publishDate`,`listPosition`,`pushId`,`hasSubscribed`,`image_url`,`image_externalUrl`,`image_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: RssChannel
        ) {
            statement.bindString(
                1,
                entity.id
            )
            statement.bindString(
                2,
                entity.name
            )
            statement.bindString(
                3,
                entity.url
            )
            val link: String? = entity.link
            if (link == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, link)
            }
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
                statement.bindString(7, description)
            }
            statement.bindLong(
                8,
                entity.publishDate
            )
            statement.bindLong(
                9,
                entity.listPosition.toLong()
            )
            statement.bindString(
                10,
                entity.pushId
            )
            statement.bindLong(
                11,
                if (entity.hasSubscribed) 1L else 0L
            )
            // A null icon writes NULL into all three image columns.
            val rssImage: RssImage? = entity.icon
            if (rssImage != null) {
                val url: String? = rssImage.url
                if (url == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, url)
                }
                val externalUrl: String? = rssImage.externalUrl
                if (externalUrl == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, externalUrl)
                }
                val data: ByteArray? = rssImage.data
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

    class RssItemAdapter : EntityDeletionAdapter<RssItem>()
}
