/*
 * A query-only statement that stores parameter bindings as deferred actions and replays them onto
 * a SqlProgram in bind. executeQuery runs the statement through the database and maps the cursor
 * once.
 */
package talnolor

class SqlStatement(
    override val sql: String,
    val database: SqlDatabase,
    bindingCount: Int
) : Describable, QueryStatement {
    /**
     * The list is pre-filled with bindingCount nulls so that any index can be set. bind throws
     * NullPointerException if any slot is still unset.
     */
    val bindings: ArrayList<((SqlProgram) -> Unit)?> =
        ArrayList<((SqlProgram) -> Unit)?>(bindingCount).apply {
            for (i in 0 until bindingCount) add(
                null
            )
        }

    override fun bind(statement: SqlProgram) {
        bindings.forEach { b ->
            b!!(statement)
        }
    }

    override fun close() {
        /* do nothing */
    }

    override fun bindString(index: Int, value: String?) {
        bindings[index] = StatementBinder2(value, index)
    }

    override fun bindLong(index: Int, value: Long?) {
        bindings[index] = SetLongValueAction(value, index)
    }

    override fun execute(): Long {
        throw UnsupportedOperationException()
    }

    override fun toString(): String = sql

    override fun <R> executeQuery(mapper: (CursorRow) -> QueryResult<R>): R {
        database.query(this).use { cursor ->
            return mapper(CursorRowAdapter(cursor)).value
        }
    }
}
