/*
 * Binds a nullable string at a zero-based index, shifted to SQLite's one-based parameters, or
 * binds null.
 */
package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteStatement

class StatementBinder2(private val value: String?, private val index: Int): (SQLiteStatement) -> Unit {
    override fun invoke(statement: SQLiteStatement) {
        statement.run {
            value?.let { bindString(index + 1, it) } ?: bindNull(index + 1)
        }
    }
}
