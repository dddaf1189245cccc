/*
 * Runs one SQL statement with text arguments on a connection and returns UriUtils.countChanges for
 * it; the statement is closed even if binding or stepping throws.
 */
package talnolor

class BoundStatementAction(
    val sql: String,
    val bindArgs: List<String>
) : UnaryFunction<SqlConnection, Int> {
    override fun invoke(connection: SqlConnection): Int {
        val statement = connection.prepare(sql)
        try {
            // SQL parameters are 1-based
            bindArgs.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
            statement.step()
            // Counted only after step, so the result follows this statement's execution.
            return UriUtils.countChanges(connection)
        } finally {
            statement.close()
        }
    }
}
