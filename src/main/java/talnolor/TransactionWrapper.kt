/*
 * Runs transaction and statement work over a SqlStatementFactory that also serves as the
 * connection. execute forwards to runInTransaction, which calls one of three database methods
 * chosen by the TransactionKind ordinal. It then runs the block with a new TransactionScopeImpl
 * and the caller's continuation, marks success if the block finishes without throwing, and always
 * calls endTransaction. runWithConnection prepares a statement, hands it to the block and closes
 * it on both the normal and the failing path; the inner scope forwards its calls back to that
 * method.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import androidx.room.TransactionScope

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TransactionWrapper(val delegate: SqlStatementFactory) : TransactionRunner, ConnectionProvider {

    override val connection: SQLiteConnection
        get() = delegate

    override suspend fun <T> execute(type: TransactionRunner.TransactionKind, block: TwoArgFunction): T {
        @Suppress("UNCHECKED_CAST")
        return runInTransaction(type, block) as T
    }

    override suspend fun inTransaction(): Boolean {
        return delegate.database.inTransaction()
    }

    override suspend fun <T> runWithConnection(sql: String, block: UnaryFunction): T {
        val statement = delegate.prepare(sql)
        val result: Any?
        try {
            result = block.invoke(statement)
        } catch (e: Throwable) {
            // Passes the caught error along when closing the statement, then rethrows it, so a
            // failing block still leads to the statement being closed.
            Closer.closeSuppressed(statement, e)
            throw e
        }
        Closer.closeSuppressed(statement, null)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    suspend fun runInTransaction(type: TransactionRunner.TransactionKind, block: TwoArgFunction): Any? {
        val database = delegate.database

        database.inTransaction()

        // Enter transaction
        when (type.ordinal) {
            // Ordinals 0, 1 and 2 each trigger a different database call; any other ordinal throws
            // IllegalBranchException before the block runs.
            0 -> database.closeSafely()
            1 -> database.endTransaction()
            2 -> database.closeDatabase()
            else -> throw IllegalBranchException()
        }

        try {
            // The block takes the transaction scope and the continuation of this call
            val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                block.invoke(TransactionScopeImpl<Any?>(), continuation)
            }
            // Reached only when the block completes without throwing, including after a suspension
            // resumes, so a failed block never marks the transaction successful.
            database.setTransactionSuccessful()
            return result
        } finally {
            // Exit transaction
            database.endTransaction()
            database.inTransaction()
        }
    }

    inner class TransactionScopeImpl<T> : TransactionScope<T>, ConnectionProvider {
        override val connection: SQLiteConnection
            get() = this@TransactionWrapper.delegate

        override suspend fun <T> runWithConnection(sql: String, block: UnaryFunction): T {
            return this@TransactionWrapper.runWithConnection(sql, block)
        }
    }
}
