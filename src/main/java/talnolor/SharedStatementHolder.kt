/*
 * Hands out compiled SQL statements for getSql(), sharing one lazily compiled statement among
 * sequential users. An AtomicBoolean marks whether that shared statement is taken. Callers pair
 * acquire with release, off the main thread.
 */
package talnolor

import androidx.room.RoomDatabase

import java.util.concurrent.atomic.AtomicBoolean

internal abstract class SharedStatementHolder(
    private val database: RoomDatabase
) {
    private val inUse: AtomicBoolean = AtomicBoolean(false)

    private val lazyStatement = lazy { createStatement() }

    abstract fun getSql(): String

    fun acquire(): SqliteStatement {
        database.assertNotMainThread()
        // The first caller to flip the flag gets the shared statement. Callers arriving while it
        // is taken each get a freshly compiled one.
        return if (inUse.compareAndSet(false, true)) {
            lazyStatement.value
        } else createStatement()
    }

    fun release(statement: SqliteStatement) {
        // The flag resets only when the shared statement comes back. Any other statement is left
        // to the caller.
        if (statement === lazyStatement.value) {
            inUse.set(false)
        }
    }

    fun createStatement(): SqliteStatement {
        val sql: String = getSql()
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.getWritableDatabase().compileStatement(sql)
    }
}
