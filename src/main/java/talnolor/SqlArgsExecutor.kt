/*
 * Executes one SQL statement on the given connection, binding every list element as text at
 * 1-based positions, stepping once, and always closing the statement.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import java.util.ArrayList

class SqlArgsExecutor(
    @JvmField val sql: String,
    @JvmField val args: ArrayList<*>,
) : Action1<Any?, Any?> {
    override fun invoke(connectionArg: Any?): Any? {
        val args = this.args
        val connection = connectionArg as SQLiteConnection
        val stmt = connection.prepare(sql)
        try {
            val size = args.size
            var idx = 1
            var i = 0
            while (i < size) {
                val arg = args[i]
                i++
                stmt.bindText(idx, arg as String)
                idx++
            }
            stmt.step()
        } finally {
            stmt.close()
        }
        return UnitResult.INSTANCE
    }
}
