/*
 * Room-style DAO for work names. A delete runs a deleter inside a database transaction. A lookup
 * binds the work spec id into a one-parameter select and collects the name column into a list.
 */
package talnolor

import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkName

public class WorkNameDaoImpl(private val database: WorkDatabase_Impl) : WorkNameDao {


    private val workNameDeleter: WorkNameDeleter =
        WorkNameDeleter(database)

    override fun deleteName(name: WorkName) {
        // The transaction is ended in finally and is marked successful only after the delete
        // returns, so a failing delete is not committed.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            workNameDeleter.handle(name)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getNamesForWorkSpecId(id: String): ArrayList<String> {
        val statement = SqlQuery.acquire(
            1,
            "SELECT name FROM workname WHERE work_spec_id=?"
        )
        statement.bindString(1, id)
        database.assertNotSuspendingTransaction()
        val _cursor = RoomDatabaseUtil.query(
            database,
            statement,
            false
        )
        return try {
            // Sized to the row count; an id with no matching rows gives an empty list.
            val _result = ArrayList<String>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            _result
        } finally {
            // The cursor and the statement are released even when reading throws.
            _cursor.close()
            statement.release()
        }
    }
}
