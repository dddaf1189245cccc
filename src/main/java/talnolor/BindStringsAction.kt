/*
 * Runs one SQL statement with every list string bound as text, steps it once, and closes it even
 * if binding or stepping throws.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import java.util.ArrayList
import kotlin.Unit

class BindStringsAction(private val sql: String, private val args: ArrayList<String>) :
    Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val statement = _connection.prepare(sql)
        try {
            // SQLite parameter indexes start at 1, so list element 0 binds to parameter 1.
            args.forEachIndexed { i, value ->
                statement.bindText(i + 1, value)
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
