/*
 * Backs the `invocation` table with three operations: clearing it, inserting one event, and
 * observing all events newest first. Both writes go through Room's performSuspending on a writable
 * connection inside a transaction. The insert reuses one InvocationInsertAdapter, whose bound
 * parameter positions follow its INSERT statement. getAll wraps its query in a Room flow tied to
 * the `invocation` table, so the list is queried again after changes to that table.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.rendavia.mticket.peer.invocation.InvocationEventEntity

class InvocationDao(__db: RoomDatabase) : InvocationEventDao {

    val database: RoomDatabase = __db

    /**
     * Created once per DAO and reused for every insert, since the adapter holds no per-call state.
     */
    val insertAdapter: InvocationInsertAdapter = InvocationInsertAdapter()

    override suspend fun deleteAll() {
        androidx.room.util.performSuspending(
            database,
            false,
            true,
            { connection: SQLiteConnection ->
                val stmt: SQLiteStatement = connection.prepare("DELETE FROM `invocation`")
                try {
                    // A single step executes the DELETE; it produces no rows, so its result is
                    // ignored.
                    stmt.step()
                } finally {
                    stmt.close()
                }
            },
        )
    }

    override suspend fun insert(invocationEvent: InvocationEventEntity) {
        androidx.room.util.performSuspending(
            database,
            false,
            true,
            { connection -> insertAdapter.insert(connection, invocationEvent) },
        )
    }

    override fun getAll(): kotlinx.coroutines.flow.Flow<List<InvocationEventEntity>> {
        // Descending `time` puts the most recent event first.
        val sql = "SELECT * FROM `invocation` ORDER BY `time` DESC"
        return androidx.room.coroutines.createFlow(
            database,
            false,
            arrayOf("invocation"),
            { connection: SQLiteConnection ->
                val stmt: SQLiteStatement = connection.prepare(sql)
                try {
                    val _result: MutableList<InvocationEventEntity> = mutableListOf()
                    while (stmt.step()) {
                        val _item: InvocationEventEntity
                        val _tmpTime: Long
                        // Columns are read by fixed positions 0 to 5, which assumes the table's
                        // declared column order is time, kind, method, args, result, exception.
                        _tmpTime = stmt.getLong(0)
                        val _tmpKind: Int
                        _tmpKind = stmt.getLong(1).toInt()
                        val _tmpMethod: String
                        _tmpMethod = stmt.getText(2)
                        val _tmpArgs: String
                        _tmpArgs = stmt.getText(3)
                        val _tmpResult: String
                        _tmpResult = stmt.getText(4)
                        val _tmpException: String?
                        if (stmt.isNull(5)) {
                            _tmpException = null
                        } else {
                            _tmpException = stmt.getText(5)
                        }
                        _item =
                            InvocationEventEntity(
                                time = _tmpTime,
                                kind = _tmpKind,
                                method = _tmpMethod,
                                args = _tmpArgs,
                                result = _tmpResult,
                                exception = _tmpException,
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    stmt.close()
                }
            })
    }

    class InvocationInsertAdapter() : EntityInsertAdapter<InvocationEventEntity>() {
        override fun bind(statement: SQLiteStatement, entity: InvocationEventEntity) {
            // Parameter indices are 1-based and follow the column list in createQuery.
            statement.bindLong(1, entity.time)
            statement.bindLong(2, entity.kind.toLong())
            statement.bindText(3, entity.method)
            statement.bindText(4, entity.args)
            statement.bindText(5, entity.result)
            val _tmpException = entity.exception
            if (_tmpException == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpException)
            }
        }

        /**
         * OR REPLACE makes an insert that clashes with an existing row on a unique or primary key
         * replace that row instead of failing.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `invocation` (`time`,`kind`,`method`,`args`,`result`,`exception`) VALUES (?,?,?,?,?,?)"
    }
}
