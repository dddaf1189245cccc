/*
 * Deletes every row of the holidays table through the passed SQLite connection, and closes the
 * prepared statement even when stepping throws.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

class ClearHolidaysAction : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val statement = _connection.prepare("DELETE FROM holidays")
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }
}
