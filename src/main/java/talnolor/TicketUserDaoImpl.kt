/*
 * Room-style data access for ticket users. Each one-shot call runs through
 * ForeignKeyUtil.performSuspending with a work object: reads pass the flags true, false and writes
 * pass false, true. Inserts go through a statement adapter, and observeAll builds a flow over the
 * ticket_user table.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import androidx.room.DatabaseConfiguration

import de.rendavia.mticket.model.ticketuser.TicketUserEntity

class TicketUserDaoImpl(private val db: DatabaseConfiguration) : TicketUserDao() {
    /**
     * Created once per DAO and reused by insertTicketUser for every insert.
     */
    private val insertAdapterOfTicketUserEntity: RowWriter<TicketUserEntity> = TicketUserInsertAdapter()

    /**
     * Returns null when the loader finds no row for ticketId.
     */
    override suspend fun getUser(ticketId: Long): TicketUserEntity? = ForeignKeyUtil.performSuspending(
        db,
        true,
        false,
        TicketUserLoader2(ticketId),
    )

    override suspend fun update(
        ticketId: Long,
        data: String,
        icon: Boolean,
    ) {
        ForeignKeyUtil.performSuspending(db, false, true, TicketUserUpdater(ticketId, data, icon))
    }

    override suspend fun delete(ticketId: Long) {
        ForeignKeyUtil.performSuspending(db, false, true, TicketUserDeleter(ticketId))
    }

    /**
     * The lambda receives the connection and delegates to the companion helper with this DAO.
     */
    override suspend fun insert(item: TicketUserEntity): Long = ForeignKeyUtil.performSuspending(db, false, true) { connection ->
        insertTicketUser(this, item, connection)
    }

    /**
     * Uses the ticket_user table name to tie the flow to that table.
     */
    override fun observeAll(): DataFlow<List<TicketUserEntity>> = createFlow(
        db = db,
        inTransaction = false,
        tableNames = arrayOf("ticket_user"),
        loadFrom = TicketUserLoader(),
    )

    /**
     * Binds one entity to the insert statement in column order id, data, icon.
     */
    class TicketUserInsertAdapter : RowWriter<TicketUserEntity>() {
        override fun bind(
            statement: SQLiteStatement,
            item: TicketUserEntity,
        ) {
            statement.bindLong(1, item.id)
            statement.bindText(2, item.data)
            // Stores the flag as 1 or 0.
            statement.bindLong(3, if (item.hasIcon) 1L else 0L)
        }

        // An id of 0 is bound as NULL, and INSERT OR IGNORE skips a row that would break a
        // constraint instead of failing.
        override fun sql(): String = "INSERT OR IGNORE INTO `ticket_user` (`id`,`data`,`icon`) VALUES (nullif(?, 0),?,?)"
    }

    companion object {
        fun insertTicketUser(
            `$receiver`: TicketUserDaoImpl,
            item: TicketUserEntity,
            _connection: SQLiteConnection,
        ): Long = `$receiver`.insertAdapterOfTicketUserEntity.insertAndGetId(_connection, item)
    }
}
