/*
 * Writes new values into one row of the favorite table. Each call binds the captured values and
 * the row id to the six placeholders, runs the update once and closes the statement. A null next
 * action type or next action is stored as SQL NULL.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

class FavoriteUpdateAction(
    private val name: String,
    private val id: Int,
    private val productIdentifier: String,
    private val favoriteFieldSummary: String,
    private val nextActionType: String?,
    private val nextAction: String?,
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        // Placeholder indexes start at 1 and follow the column order of this statement text, so id
        // is bound last at index 6.
        val statement = connection.prepare("UPDATE favorite SET name = ?, product_identifier = ?, favorite_field_summary = ?, next_action_type = ?, next_action = ? WHERE id = ?")
        try {
            statement.bindText(1, name)
            statement.bindText(2, productIdentifier)
            statement.bindText(3, favoriteFieldSummary)
            nextActionType?.let { nat ->
                statement.bindText(4, nat)
            } ?: statement.bindNull(4)
            nextAction?.let { na ->
                statement.bindText(5, na)
            } ?: statement.bindNull(5)
            statement.bindInt(6, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
