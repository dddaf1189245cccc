/*
 * A single function object whose behaviour is chosen by kind. Kind 0 turns a Boolean into "1" or
 * "0", and kind 1 cancels a SearchAction. Any other kind deletes every row of the semester table
 * on the given SQLite connection. A value of the wrong type for the kind throws
 * ClassCastException.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

class SwitchingFunction1(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                return if (value as Boolean) "1" else "0"
            }
            1 -> {
                (value as SearchController.SearchAction).onCancel()
                return Unit
            }
            else -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM semester")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
