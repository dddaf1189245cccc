/*
 * Runs one SQL statement on a given connection, binding the arguments as strings to positions 1,
 * 2, … in list order, then steps once and always closes the statement.
 */
package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteConnection

class StatementBatch(
    private val statement: String,
    private val args: ArrayList<String>
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val list = args
        val stmt = _connection.prepare(statement)
        try {
            var index = 1
            for (arg in list) {
                stmt.bindString(index, arg)
                ++index
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
