/*
 * Maps MessageEntity objects to and from the messages table. A reusable insert adapter binds all
 * thirteen columns, while the update, history and delete methods either prepare their own
 * statement or hand one to a helper class. getAllMessages exposes the table as a Flow of lists.
 * Each single write passes __db to performSuspending flagged as a write, and replaceAll instead
 * wraps the parent class's own implementation in one transaction.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.rendavia.mticket.messages.MessageEntity
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

/**
 * Room-style DAO over the messages table; every write runs through Room's performSuspending on the
 * same database.
 */
internal class MessageDaoImpl(
    val __db: RoomDatabase,
) : MessageDao() {
    /**
     * Built once in init and reused by every insert call; it holds the INSERT text and the
     * per-column binding.
     */
    val __insertionAdapterOfMessageEntity: EntityInsertAdapter<MessageEntity>

    init {
        __insertionAdapterOfMessageEntity = object : EntityInsertAdapter<MessageEntity>() {
            // OR IGNORE makes a row that breaks a table constraint be skipped silently instead of
            // failing, so insert never overwrites an existing row.
            override fun createQuery(): String = "INSERT OR IGNORE INTO `messages` (`id`,`from`,`to`,`type`,`interval`,`title`,`content`,`actions`,`historyLastShownTimestamp`,`historyLastShownSessionId`,`historyLastCancelTimestamp`,`historyLastCancelSessionId`,`historyNeverShowAgain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
                // Parameter indexes are 1-based and follow the column list above: id is 1, from is
                // 2, and so on up to historyNeverShowAgain at 13. Reordering the columns means
                // changing both lists together.
                statement.bindText(1, entity.id)
                val from = entity.from
                // Nullable columns are bound as SQL NULL explicitly, since bindLong and bindText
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
                statement.bindText(4, entity.type)
                statement.bindText(5, entity.interval)
                val title = entity.title
                if (title == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, title)
                }
                statement.bindText(7, entity.content)
                val actions = entity.actions
                if (actions == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, actions)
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
                    statement.bindText(10, historyLastShownSessionId)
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
                    statement.bindText(12, historyLastCancelSessionId)
                }
                // The Boolean becomes 1 for true and 0 for false, the same encoding that
                // updateHistory writes.
                val tmp: Int = if (entity.historyNeverShowAgain) 1 else 0
                statement.bindLong(13, tmp.toLong())
            }
        }
    }

    /**
     * The two flags ask for a write (not read-only) connection inside a transaction before the
     * adapter runs.
     */
    override suspend fun insert(message: MessageEntity): kotlin.Unit =
        performSuspending(
            this.__db,
            false,
            true,
        ) { connection -> __insertionAdapterOfMessageEntity.insert(connection, message) }

    /**
     * Runs the parent class's replaceAll inside one transaction, so all its writes commit together
     * or roll back together if it throws.
     */
    public override suspend fun replaceAll(messages: ArrayList<MessageEntity>) {
        performInTransactionSuspending(this.__db) {
            super@MessageDaoImpl.replaceAll(messages)
        }
    }

    public override suspend fun update(
        content: String,
        from: Long?,
        to: Long?,
        interval: String,
        actions: String?,
        title: String?,
        type: String,
        id: String,
    ) {
        // Arguments go to UpdateMessageStatement in the order from, to, type, interval, title,
        // content, actions, id, which differs from this method's parameter order. Keep that
        // constructor's order when changing either side.
        performSuspending(
            this.__db,
            false,
            true,
            UpdateMessageStatement(
                from,
                to,
                type,
                interval,
                title,
                content,
                actions,
                id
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
        performSuspending(
            this.__db,
            false,
            true,
        ) { connection ->
            val statement = connection.prepare("UPDATE messages SET historyLastShownTimestamp = ?, historyLastShownSessionId = ?, historyLastCancelTimestamp = ?, historyLastCancelSessionId = ?, historyNeverShowAgain = ? WHERE id = ?")
            // The finally block closes the prepared statement even if a bind or the step throws.
            try {
                if (historyLastShownTimestamp == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, historyLastShownTimestamp)
                }
                if (historyLastShownSessionId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, historyLastShownSessionId)
                }
                if (historyLastCancelTimestamp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, historyLastCancelTimestamp)
                }
                if (historyLastCancelSessionId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, historyLastCancelSessionId)
                }
                // The flag is stored as 1 or 0, as the insert does.
                statement.bindLong(5, if (historyNeverShowAgain) 1L else 0L)
                // id binds to the WHERE clause; if no row has that id, the update changes nothing
                // and raises no error.
                statement.bindText(6, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(
            this.__db,
            false,
            true,
        ) { connection ->
            val statement = connection.prepare("DELETE FROM messages")
            try {
                // A single step runs the DELETE, which removes every row in the table.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun deleteAllExcept(ids: ArrayList<String>) {
        // The SQL is built on each call because the placeholder count depends on ids. Three ids
        // give DELETE FROM messages WHERE id NOT IN (?,?,?), and with no ids the parentheses stay
        // empty.
        val _stringBuilder = StringBuilder("DELETE FROM messages WHERE id NOT IN (")
        val _inputSize: Int = ids.size
        // one "?" per id
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // BatchStatementExecutor receives the built SQL and the ids, whose count must match the
        // placeholders one to one.
        performSuspending(
            this.__db,
            false,
            true,
            BatchStatementExecutor(
                _sql,
                ids
            )
        )
    }

    override fun getAllMessages(): Flow<ArrayList<MessageEntity>> {
        // The loader is created once per flow and reused each time the query reruns.
        val loader = EntityLoader2(0)
        // createFlow watches the messages table and reruns the loader after writes to it, so
        // collectors get a fresh list whenever the methods above change the table.
        return createFlow(
            this.__db,
            false,
            arrayOf("messages"),
        ) { connection ->
            @Suppress("UNCHECKED_CAST")
            loader.invoke(connection) as ArrayList<MessageEntity>
        }
    }
}
