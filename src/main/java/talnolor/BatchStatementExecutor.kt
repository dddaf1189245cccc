/*
 * Runs one SQL statement on the given connection with every argument bound as text, stepping it
 * once and always closing it.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class BatchStatementExecutor(@JvmField val sql: String, @JvmField val args: ArrayList<String>) : (SQLiteConnection) -> kotlin.Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement: SQLiteStatement = connection.prepare(sql)
        try {
            // Parameter positions are 1-based, so args[0] binds to index 1.
            var paramIndex: Int = 1
            for (arg in args) {
                statement.bindText(paramIndex, arg)
                paramIndex = (paramIndex + 1)
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
