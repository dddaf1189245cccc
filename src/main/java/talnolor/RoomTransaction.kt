/*
 * Kind selects the action. With 0, first is used as an EntitlementDao that fills the given
 * RelationMap over the connection in second. With any other kind, the SQL in first runs once on
 * the given connection, and the statement is closed even when a step fails.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import kotlin.Unit

class RoomTransaction(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : UnaryFunction<Any, Unit> {

    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val tmpMap = it as RelationMap
                (first as EntitlementDao).fillEntitlementContents(second as SQLiteConnection, tmpMap)
            }
            else -> {
                // Every element must be a String; two values bind to indices 1 and 2.
                val values = second as ArrayList<*>
                val connection = it as SQLiteConnection
                val statement = connection.prepare(first as String)
                try {
                    // Bind parameters are 1-based
                    var index = 1
                    for (value in values) {
                        statement.bindText(index, value as String)
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
