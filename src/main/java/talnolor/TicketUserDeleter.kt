/*
 * Deletes the ticket_user row whose id equals ticketId on the given connection, binding that id as
 * the single parameter and closing the statement even when binding or stepping throws.
 */
package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteConnection

class TicketUserDeleter(val ticketId: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM ticket_user WHERE id = ?")
        try {
            statement.bindLong(1, ticketId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
