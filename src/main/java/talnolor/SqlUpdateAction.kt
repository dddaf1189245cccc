/*
 * Runs one SQL statement with text arguments and returns the connection's changed-row count.
 */
package talnolor

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class SqlUpdateAction(
    val sql: String,
    val args: ArrayList<String>
) : (SQLiteConnection) -> Int {
    override fun invoke(_connection: SQLiteConnection): Int {
        val statement = _connection.prepare(sql)
        try {
            var i = 1
            // Arguments bind as text at positions 1, 2, … in list order.
            args.forEach {
                statement.bindText(i++, it)
            }
            statement.step()
            return getTotalChangedRows(_connection)
        } finally {
            statement.close()
        }
    }
}
