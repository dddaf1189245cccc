/*
 * Database operation that clears the template and its signature on every ticket row with the given
 * purchase id, and returns how many rows changed.
 */
package talnolor

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class ClearTicketTemplate(private val purchaseId: String) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(
            sql = "UPDATE ticket SET template = NULL, template_signature = " +
                    "NULL WHERE purchase_id = ?"
        )

        try {
            statement.bindText(
                index = 1,
                value = purchaseId
            )
            // The count is read straight after this step, so it reflects the update just run.
            statement.step()
            return getTotalChangedRows(connection)
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close()
        }
    }
}
