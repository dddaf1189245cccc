/*
 * Given an SQLiteConnection, sets readDate on the item row with the matching id, closing the
 * prepared statement even if binding or stepping throws.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

public class ItemReadDateUpdate(private val readDate: Long, private val itemId: String) :
    UnaryFunction<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val connection = p1 as SQLiteConnection
        connection.prepare("UPDATE item SET readDate = ? WHERE id = ?").let {
            try {
                // Bind indexes start at 1 and follow the placeholders' order.
                it.bindLong(1, readDate)
                it.bindText(2, itemId)
                it.step()
            } finally {
                it.close()
            }
        }
        return Unit
    }
}
