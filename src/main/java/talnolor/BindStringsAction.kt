package talnolor

import java.util.ArrayList

class BindStringsAction(private val sql: String, private val args: ArrayList<String>) :
    Function1<SqlConnection, Unit> {
    override fun invoke(_connection: SqlConnection) {
        val statement = _connection.prepare(sql)
        try {
            // SQL parameters are 1-based, so the first argument binds to index 1.
            args.forEachIndexed { i, value ->
                statement.bindString(i + 1, value)
            }
            statement.step()
        } finally {
            // Closed even when binding or stepping throws.
            statement.close()
        }
    }
}
