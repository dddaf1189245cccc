/*
 * Runs one SQL UPDATE that overwrites every column of the messages row whose id matches, using the
 * values captured at construction.
 */
package talnolor

import kotlin.Unit
import androidx.sqlite.SQLiteConnection

class UpdateMessageStatement(
    private val from: Long?,
    private val to: Long?,
    private val type: String,
    private val interval: String,
    private val title: String?,
    private val content: String,
    private val actions: String?,
    private val id: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // from and to are backquoted because FROM and TO are SQL keywords; the eight placeholders
        // are bound in order, with id last for the WHERE clause.
        val statement = connection.prepare("UPDATE messages SET `from` = ?, `to` = ?, type = ?, interval = ?, title = ?, content = ?, actions = ? WHERE id = ?")
        try {
            // Nullable columns bind SQL NULL when their value is null; an id that matches no row
            // leaves the table unchanged.
            if (from == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, from)
            }
            if (to == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, to)
            }
            statement.bindText(3, type)
            statement.bindText(4, interval)
            if (title == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, title)
            }
            statement.bindText(6, content)
            if (actions == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, actions)
            }
            statement.bindText(8, id)
            statement.step()
        } finally {
            // Closed in finally so the prepared statement is released even if a bind or step
            // throws.
            statement.close()
        }
    }
}
