/*
 * Implements the semester DAO over Room by running one SQL statement per method inside
 * RoomDatabaseUtil.performSuspending. Writes pass the flags (false, true) and reads pass (true,
 * false). Inserts go through a private adapter that binds each entity's five columns. Both queries
 * map those same five columns back into SemesterEntity objects. Every prepared statement is closed
 * in a finally block, so a failing bind or step does not leave it open.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteStatement

import de.rendavia.mticket.model.semester.SemesterEntity
import kotlin.Unit

class SemesterDaoImpl(private val db: RoomDatabase) : SemesterDao {

    /**
     * A single adapter is created per DAO and reused for every insert.
     */
    private val insertionAdapter = SemesterInsertionAdapter()

    /**
     * The whole list is inserted inside one performSuspending call. Under INSERT OR ABORT, a
     * constraint conflict such as a repeated key aborts the statement instead of replacing the
     * row.
     */
    override suspend fun updateSemesterTable(semesterList: ArrayList<SemesterEntity>) {
        return RoomDatabaseUtil.performSuspending(db, false, true, { _connection ->
            insertionAdapter.insert(_connection, semesterList)
            Unit
        })
    }

    override suspend fun getSemestersByType(semesterType: Int): List<SemesterEntity> {
        val _sql: String = "SELECT * FROM semester WHERE semester_type = ?"
        return RoomDatabaseUtil.performSuspending(db, true, false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // semesterType is widened to Long because integer parameters are bound as 64-bit
                // values.
                _stmt.bindLong(1, semesterType.toLong())
                // Column indexes are resolved by name once, before stepping, and a missing column
                // throws instead of reading a wrong index.
                val _columnIndexOfSemesterId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "semester_id")
                val _columnIndexOfSemesterType: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "semester_type")
                val _columnIndexOfName: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfBegin: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "begin")
                val _columnIndexOfEnd: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end")
                val _result: MutableList<SemesterEntity> = mutableListOf()
                // step returns false after the last row, so no matching rows yield an empty list
                // rather than null.
                while (_stmt.step()) {
                    // semester_type is read as Long and narrowed back to Int, mirroring how it is
                    // bound on insert.
                    val _item = SemesterEntity(
                        _stmt.getLong(_columnIndexOfSemesterId),
                        _stmt.getLong(_columnIndexOfSemesterType).toInt(),
                        _stmt.getText(_columnIndexOfName),
                        _stmt.getLong(_columnIndexOfBegin),
                        _stmt.getLong(_columnIndexOfEnd)
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * A single step executes the DELETE, removing every row in the table.
     */
    override suspend fun clearSemesterTable() {
        val _sql: String = "DELETE FROM semester"
        return RoomDatabaseUtil.performSuspending(db, false, true, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        })
    }

    /**
     * Uses the same row mapping as getSemestersByType without the WHERE clause. Although the
     * return type allows null, this body always returns a list, which is empty when the table has
     * no rows.
     */
    override suspend fun getSemesters(): List<SemesterEntity>? {
        val _sql: String = "SELECT * FROM semester"
        return RoomDatabaseUtil.performSuspending(db, true, false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfSemesterId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "semester_id")
                val _columnIndexOfSemesterType: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "semester_type")
                val _columnIndexOfName: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfBegin: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "begin")
                val _columnIndexOfEnd: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end")
                val _result: MutableList<SemesterEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SemesterEntity
                    val _tmpSemesterId: Long
                    _tmpSemesterId = _stmt.getLong(_columnIndexOfSemesterId)
                    val _tmpSemesterType: Int
                    _tmpSemesterType = _stmt.getLong(_columnIndexOfSemesterType).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpBegin: Long
                    _tmpBegin = _stmt.getLong(_columnIndexOfBegin)
                    val _tmpEnd: Long
                    _tmpEnd = _stmt.getLong(_columnIndexOfEnd)
                    _item = SemesterEntity(_tmpSemesterId,_tmpSemesterType,_tmpName,_tmpBegin,_tmpEnd)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    private class SemesterInsertionAdapter : EntityInsertAdapter<SemesterEntity>() {
        /**
         * The column order here must match bind indexes 1 to 5 below.
         */
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `semester` (`semester_id`,`semester_type`,`name`,`begin`,`end`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: SemesterEntity) {
            // SQLite parameter indexes start at 1, not 0.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.semesterType.toLong())
            statement.bindText(3, entity.name)
            statement.bindLong(4, entity.begin)
            statement.bindLong(5, entity.end)
        }
    }
}
