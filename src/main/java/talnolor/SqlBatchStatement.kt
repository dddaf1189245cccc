package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Binds every entry of [args] as a text parameter of [sql] and executes the statement once.
 */
class SqlBatchStatement(val sql: String, val args: ArrayList<String>) : Function1<SQLiteConnection, Unit> {
    override fun invoke(it: SQLiteConnection) {
        val stmt: SQLiteStatement = it.prepare(sql)
        try {
            // SQLite parameter indices start at 1, so args[0] binds to the first placeholder.
            var paramIndex: Int = 1
            for (arg in args) {
                stmt.bindText(paramIndex, arg)
                paramIndex = paramIndex.inc()
            }
            // Runs the statement one time; any result rows beyond the first are not read.
            stmt.step()
        } finally {
            // Closed in finally so the statement is released even when binding or stepping throws.
            stmt.close()
        }
    }
}
