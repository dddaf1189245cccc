/*
 * Runs one DELETE on the given connection, chosen by mode: 0 trims the invocation table and any
 * other value empties product_presets. Each statement is closed in finally, even when stepping
 * fails.
 */
package talnolor

internal class ConnectionCleanupAction(val mode: Int) : UnaryFunction<SqlConnection, Unit> {
    override fun invoke(_connection: SqlConnection) {

        when (mode) {
            0 -> {
                // Only keep the last 25 invocations
                val stmt = _connection.prepare("DELETE FROM invocation WHERE time NOT IN (SELECT time FROM invocation ORDER BY time DESC LIMIT 25)")
                try {
                    // Rows are matched by time, so rows that share a time with one of the newest
                    // 25 also survive, and more than 25 rows can remain.
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val stmt = _connection.prepare("DELETE FROM product_presets")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
