package talnolor

class BatchStatementExecutor(@JvmField val sql: String, @JvmField val args: ArrayList<String>) : (DbConnection) -> Unit {
    override fun invoke(connection: DbConnection) {
        val statement: DbStatement = connection.prepare(sql)
        try {
            // SQL parameters are 1-based, so the first arg binds to index 1.
            var paramIndex: Int = 1
            for (arg in args) {
                statement.bindText(paramIndex, arg)
                paramIndex = (paramIndex + 1)
            }
            statement.step()
        } finally {
            // The statement is closed even when binding or step throws.
            statement.close()
        }
    }
}
