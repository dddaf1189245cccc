/*
 * Clears the credit table with one prepared statement, closed in finally even if stepping throws.
 */
package talnolor

class DeleteCreditsFunction : Function1<SqlConnection, Unit> {

    override fun invoke(_connection: SqlConnection) {
        val stmt = _connection.prepare("DELETE FROM credit")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
