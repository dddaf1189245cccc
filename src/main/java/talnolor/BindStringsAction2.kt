/*
 * Prepares the SQL on the given connection, binds each argument as text, runs one step, and closes
 * the statement even if binding or stepping fails.
 */
package talnolor

class BindStringsAction2(val sql: String, val args: ArrayList<Any?>) :
    (SQLiteConnection) -> Unit {
    override operator fun invoke(connection: SQLiteConnection) {
        val arrayList = args
        val bindStmt = connection.prepare(
            sql
        )
        try {
            for ((index1, item) in arrayList.withIndex()) {
                // SQLite parameters start at 1, so list index 0 binds to parameter 1.
                bindStmt.bindText(index1 + 1, item as String)
            }
            bindStmt.step()
        } finally {
            bindStmt.close()
        }
    }
}
