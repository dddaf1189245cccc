package talnolor

import de.rendavia.mticket.messages.MessageEntity
import java.util.ArrayList

/**
 * Room-style DAO over the messages table; every write runs through ForeignKeyUtil against the same
 * database configuration.
 */
class MessageDaoImpl(
    val __db: DatabaseConfiguration,
) : MessageDao() {
    val __insertionAdapterOfMessageEntity: EntityInsertionAdapter<MessageEntity>

    init {
        __insertionAdapterOfMessageEntity = object : EntityInsertionAdapter<MessageEntity>() {
            // INSERT OR IGNORE means a row whose id already exists is left untouched, so insert
            // never overwrites stored history fields.
            override fun createQuery(): String = "INSERT OR IGNORE INTO `messages` (`id`,`from`,`to`,`type`,`interval`,`title`,`content`,`actions`,`historyLastShownTimestamp`,`historyLastShownSessionId`,`historyLastCancelTimestamp`,`historyLastCancelSessionId`,`historyNeverShowAgain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Bind indexes are 1-based and must follow the column order of the query above; adding
            // a column means shifting every later index.
            override fun bind(statement: SqliteStatement, entity: MessageEntity) {
                statement.bindString(1, entity.id)
                val from = entity.from
                // Nullable columns are bound as SQL NULL explicitly, since bindLong and bindString
                // take non-null values.
                if (from == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, from)
                }
                val to = entity.to
                if (to == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, to)
                }
                statement.bindString(4, entity.type)
                statement.bindString(5, entity.interval)
                val title = entity.title
                if (title == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, title)
                }
                statement.bindString(7, entity.content)
                val actions = entity.actions
                if (actions == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, actions)
                }
                val historyLastShownTimestamp = entity.historyLastShownTimestamp
                if (historyLastShownTimestamp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, historyLastShownTimestamp)
                }
                val historyLastShownSessionId = entity.historyLastShownSessionId
                if (historyLastShownSessionId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, historyLastShownSessionId)
                }
                val historyLastCancelTimestamp = entity.historyLastCancelTimestamp
                if (historyLastCancelTimestamp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, historyLastCancelTimestamp)
                }
                val historyLastCancelSessionId = entity.historyLastCancelSessionId
                if (historyLastCancelSessionId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, historyLastCancelSessionId)
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                val tmp: Int = if (entity.historyNeverShowAgain) 1 else 0
                statement.bindLong(13, tmp.toLong())
            }
        }
    }

    override suspend fun insert(message: MessageEntity): Unit =
        ForeignKeyUtil.performSuspending(
            this.__db,
            false,
            true,
            MessageInsertionAdapter(
                this,
                message
            )
        )

    /**
     * The inherited replaceAll runs inside one transaction, so observers never see the table half
     * cleared and half refilled.
     */
    public override suspend fun replaceAll(messages: ArrayList<MessageEntity>) {
        ForeignKeyUtil.performInTransaction(this.__db) {
            super@MessageDaoImpl.replaceAll(messages)
        }
    }

    public override suspend fun update(
        content: String,
        from: Long?,
        to: Long?,
        interval: String?,
        actions: String?,
        title: String?,
        type: String?,
        id: String,
    ) {
        ForeignKeyUtil.performSuspending(
            this.__db,
            false,
            true,
            UpdateMessageStatement(
                from,
                to,
                interval,
                actions,
                title,
                type,
                id,
                content
            )
        )
    }

    override suspend fun updateHistory(
        id: String,
        historyLastShownTimestamp: Long?,
        historyLastShownSessionId: String?,
        historyLastCancelTimestamp: Long?,
        historyLastCancelSessionId: String?,
        historyNeverShowAgain: Boolean,
    ) {
        ForeignKeyUtil.performSuspending(
            this.__db,
            false,
            true,
            UpdateHistoryBody(
                historyLastShownTimestamp,
                historyLastShownSessionId,
                historyLastCancelTimestamp,
                historyLastCancelSessionId,
                historyNeverShowAgain,
                id
            )
        )
    }

    override suspend fun deleteAll() {
        ForeignKeyUtil.performSuspending(
            this.__db,
            false,
            true,
            DeleteAllMessagesBody()
        )
    }

    override suspend fun deleteAllExcept(ids: ArrayList<String>) {
        // The placeholder count must equal ids.size, because each id is bound to one "?"; three
        // ids give "NOT IN (?,?,?)".
        val _stringBuilder = StringBuilderWrapper.create("DELETE FROM messages WHERE id NOT IN (")
        val _inputSize: Int = ids.size
        // one "?" per id
        PlaceholderAppender.appendPlaceholders(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        ForeignKeyUtil.performSuspending(
            this.__db,
            false,
            true,
            BatchStatementExecutor(
                _sql,
                ids
            )
        )
    }

    /**
     * The flow re-queries whenever the messages table is invalidated, so every write above
     * triggers a new emission.
     */
    override fun getAllMessages(): Flow<ArrayList<MessageEntity>> {
        return RoomFlowsKt.createFlow(
            this.__db,
            false,
            arrayOf("messages"),
            EntityLoader2(0)
        )
    }
}
