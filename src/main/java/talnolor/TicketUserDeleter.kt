package talnolor

class TicketUserDeleter(val ticketId: Long) : (SqlConnection) -> Unit {
    override fun invoke(connection: SqlConnection) {
        val statement = connection.prepare("DELETE FROM ticket_user WHERE id = ?")
        try {
            statement.bindLong(1, ticketId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
