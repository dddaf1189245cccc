/*
 * Binds the statement string at slot 0 and then each argument in order.
 */
package talnolor

import kotlin.Unit

class StatementArgsBinder(
        private val statement: String,
        private val arguments: ArrayList<String?>
) : (SqlStatement) -> Unit {

    override fun invoke(execute: SqlStatement) {
        execute.bindString(0, statement)
        // Each argument is shifted up by one slot, so the first argument goes to index 1.
        arguments.forEachIndexed { index, arg ->
            execute.bindString(index + 1, arg)
        }
    }
}
