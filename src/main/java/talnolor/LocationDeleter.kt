package talnolor

internal class LocationDeleter(
    private val locationId: String
) : (SqlConnection) -> Unit {
    override fun invoke(conn: SqlConnection) {
        // The id is bound as a parameter, not spliced into the SQL text.
        val stmt = conn.prepare("DELETE FROM location WHERE id = ?")
        try {
            stmt.bindText(index = 1, text = locationId)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
