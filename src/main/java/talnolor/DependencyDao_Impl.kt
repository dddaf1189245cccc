/*
 * Runs the dependency table's reads and writes against the work database. Insert wraps the
 * insertion adapter in a transaction. Each query binds the given id as its only argument, reads
 * the cursor, and closes the cursor and releases the statement in a finally block.
 */
package talnolor

import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Dependency

internal class DependencyDao_Impl(private val database: WorkDatabase_Impl) : DependencyDao {
    private val insertionAdapter = DependencyInsertionAdapter(database)

    override fun insert(dependency: Dependency) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // setTransactionSuccessful is reached only when insert does not throw, and endTransaction
        // runs in finally either way.
        try {
            this.insertionAdapter.insert(dependency)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun hasDependents(id: String): Boolean {
        // True when the id has no prerequisite whose workspec state is anything but 2, including
        // when it has no prerequisites at all.
        val _statement = QueryStatement.obtain(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        var _argIndex = 1
        // Argument indices start at 1, so the single placeholder is index 1.
        _statement.bindString(_argIndex, id)
        database.assertNotSuspendingTransaction()
        val _cursor = RoomDatabaseUtil.query(database, _statement, false)
        try {
            val _result: Boolean
            // A COUNT query yields one row, so the false branch only covers an empty cursor.
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun hasDependencies(id: String): Boolean {
        // True when at least one row lists the id as a prerequisite.
        val _statement = QueryStatement.obtain(1, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
        var _argIndex = 1
        _statement.bindString(_argIndex, id)
        database.assertNotSuspendingTransaction()
        val _cursor = RoomDatabaseUtil.query(database, _statement, false)
        try {
            val _result: Boolean
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun findDependents(id: String): ArrayList<String?> {
        val _statement = QueryStatement.obtain(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        var _argIndex = 1
        _statement.bindString(_argIndex, id)
        database.assertNotSuspendingTransaction()
        val _cursor = RoomDatabaseUtil.query(database, _statement, false)
        try {
            val _result: ArrayList<String?>
            // Sized to the row count. No matching rows give an empty list, and NULL column values
            // become null entries.
            _result = ArrayList<String?>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
