package talnolor

import kotlin.Unit

class SetLongValueAction(val value: Long?, val index: Int) : (SqlStatement) -> Unit {
    override fun invoke(statement: SqlStatement) {
        // Binds at the 0-based index; SQLite parameters start at 1, and the value may be null.
        statement.bindLong(index + 1, value)
    }
}
