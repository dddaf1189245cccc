/*
 * Reports whether the channel table has at least one row by stepping a single EXISTS query, and
 * closes the statement on every path.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

class ChannelExistsQuery : (SQLiteConnection) -> Boolean {
    override fun invoke(connection: SQLiteConnection): Boolean {
        val statement = connection.prepare("SELECT EXISTS (SELECT * FROM channel LIMIT 1)")
        try {
            var exists = false
            if (statement.step()) {
                // EXISTS yields 1 or 0, so any nonzero value means true; a query that returns no
                // row also leaves false.
                if (statement.getLong(0).toInt() != 0) {
                    exists = true
                }
            }
            return exists
        } finally {
            statement.close()
        }
    }
}
