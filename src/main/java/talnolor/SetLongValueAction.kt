package talnolor

import kotlin.Unit

class SetLongValueAction(val value: Long?) : (SqlStatement) -> Unit {
    override fun invoke(statement: SqlStatement) {
        // Always binds to parameter index 3, and the value may be null.
        statement.bindLong(3, value)
    }
}
