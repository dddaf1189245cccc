/*
 * Reads and writes rows of the WorkManager Preference table through the WorkDatabase_Impl it is
 * given. insert runs the adapter inside a transaction that is marked successful only if the insert
 * returns normally. getLongValue returns long_value from the first row whose key matches, or null
 * when no row matches or the column is SQL NULL.
 */
package talnolor

import android.database.Cursor
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference

class PreferenceDao_Impl(
    __db: WorkDatabase_Impl,
) : PreferenceDao {
    @JvmField
    val __db: WorkDatabase_Impl

    @JvmField
    val insertionAdapter: PreferenceInsertAdapter

    init {
        this.__db = __db
        insertionAdapter = PreferenceInsertAdapter(__db)
    }

    override fun insert(preference: Preference) {
        val db: RoomDatabase = __db
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getLongValue(key: String): Long? {
        val _statement: QueryStatement = QueryStatement.obtain(
            1,
            "SELECT long_value FROM Preference where `key`=?",
        )
        _statement.bindString(1, key)
        val db: RoomDatabase = __db
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = RoomDatabaseUtil.query(db, _statement, false)

        try {
            return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getLong(0) else null
        } finally {
            // The cursor is closed and the statement released on every path, including when
            // reading throws.
            _cursor.close()
            _statement.release()
        }
    }
}
