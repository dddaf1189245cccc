/*
 * Runs one SQL statement, binding each arg as a string to the placeholders in order.
 */
package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteConnection

internal class StatementBinder(private val sql: String, private val args: java.util.ArrayList<String>) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            // SQLite bind indexes start at 1.
            var i = 1
            for (arg in args) {
                statement.bindString(i, arg)
                i++
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
